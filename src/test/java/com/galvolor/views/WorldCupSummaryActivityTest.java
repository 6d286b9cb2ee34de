package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.testsupport.ServerRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The series points table (menu "series") from GetPointtable, rows in position order, with its ad banner. */
@RunWith(ServerRunner.class)
public class WorldCupSummaryActivityTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}


	/**
	 * This is a depth-first walk in layout order, so each list follows the on-screen order of the
	 * rows.
	 */
	private void collect(android.view.View view, int id, List<String> out) {
		if (view.getId() == id) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, out);
			}
		}
	}

	@Test
	public void thePointsTableListsTheTeamsByPosition() {
		app = new LoggedIn().as(1, "100001");
		WorldCupSummaryActivity table = app.open(WorldCupSummaryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WorldCupSummaryActivity.class));
		app.settle();

		List<String> teams = new ArrayList<String>();
		List<String> points = new ArrayList<String>();
		List<String> played = new ArrayList<String>();
		collect(WorldCupSummaryActivity.worldCupLayout, R.id.team_name_txt, teams);
		collect(WorldCupSummaryActivity.worldCupLayout, R.id.points_value_txt, points);
		collect(WorldCupSummaryActivity.worldCupLayout, R.id.played_value_txt, played);
		// the league header, then the four teams: the finished fixtures 204, 205 and 209 were won by River Rangers,
		// Coast Comets and Valley Vipers (who lead on net run rate)
		assertEquals("Coastal T20 League", teams.get(0));
		// Five entries means the league header plus four teams.
		assertEquals(5, teams.size());
		assertEquals("Valley Vipers", teams.get(1));
		// Three fixtures each gave their winner 2 points, so three teams have 2 and one has 0.
		assertEquals(java.util.Arrays.asList("2", "2", "2", "0"), points);
		// The played counts sum to 6, that is 3 finished fixtures times 2 teams each.
		assertEquals(java.util.Arrays.asList("1", "2", "2", "1"), played);
		assertNotNull(table.findViewById(R.id.adView));
	}
}
