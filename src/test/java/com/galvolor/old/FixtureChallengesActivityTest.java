/*
 * Checks that a long press on a fixture row in the schedule gallery stores the fixture id in
 * UserSession and opens that fixture's challenge list, which then shows the seeded challenges. The
 * dashboard opens first so that its load stores the user's challenges locally. The gallery row
 * itself is built by hand from a one-row cursor rather than from the dashboard's own gallery.
 */
package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.old.challenge.ChallengeAdapter;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.LoggedIn;
import com.galvolor.views.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A long press on a fixture of a schedule gallery lists that fixture's challenges. */
@RunWith(ServerRunner.class)
public class FixtureChallengesActivityTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		// Ends the signed-in session so the next test starts without it.
		app.leave();
	}


	@Test
	public void aLongPressOnAFixtureListsItsChallenges() {
		app = new LoggedIn().as(1, "100001");
		// the gallery dashboard stores Sam Taylor's challenges
		Activity screen = app.open(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
		app.settle();

		// a schedule gallery row of fixture 201, as the Fixture table gives it, long-pressed
		MatrixCursor fixtures = new MatrixCursor(new String[] { "FixtureID", "ScheduleDate", "FirstTeamName", "SecondTeamName",
				"fixturestarttime", "fixturestatusid", "FirstTeamID", "SecondTeamID", "FirstTeamPicture", "SecondTeamPicture", "Location" });
		fixtures.addRow(new Object[] { "201", "2030-01-01", "Harbour Hawks", "River Rangers", "10:00", 0, "11", "12", "", "", "Harbour Oval" });
		View row = new ChallengeAdapter(screen, fixtures, 0, screen.getString(R.string.menu_item_schedule), 1, -1, new ArrayList())
				.getView(0, null, new LinearLayout(screen));
		row.findViewById(R.id.clickable_layout).performLongClick();
		// The fixture id reaches the next screen through the UserSession singleton, and it is
		// checked here before the list opens.
		assertEquals("201", UserSession.getInstance().getFixtureId());
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FixtureChallengesActivity.class.getName(), open.getComponent().getClassName());

		Activity list = app.open(FixtureChallengesActivity.class, open);
		app.settle();
		// Alex Morgan's challenge to Sam and Sam's to Chris Lee
		assertTrue(FixtureChallengesActivity.challengesAdapter.getCount() >= 2);
		List<String> texts = AppHost.visibleTexts(list);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alex Morgan", "Harbour Hawks vs River Rangers")));
		// Only the location and the comma are checked, because the text continues after the comma.
		assertTrue(texts.toString(), texts.toString().contains("Harbour Oval, "));
	}
}
