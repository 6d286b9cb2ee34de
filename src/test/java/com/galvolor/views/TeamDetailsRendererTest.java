/*
 * Checks the squad section of the fixture details screen, the player profile it leads to, and the
 * fallback for a player with no details. The first test starts the details screen with the extras
 * a fixture list tap would put on it. It drains background work, finds a player row by its List
 * tag, then opens the resulting PlayerDetails intent to check the stats table and its batting and
 * bowling toggle. The second test runs PlayerInfoTask directly. Both tests install a paused
 * AsyncTask executor and drain it by hand, followed by main-looper idling.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.old.PlayerDetails;
import com.galvolor.old.tasks.PlayerInfoTask;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The squads of fixture 201 on its details screen, and a tap on a player opens his profile. */
@RunWith(ServerRunner.class)
public class TeamDetailsRendererTest {

	/**
	 * Depth-first search of the descendants of group, not group itself, for the first view whose
	 * List tag begins with name; returns null if none does. This picks one row out of many built
	 * from the same layout, which an id lookup could not.
	 */
	private View rowOf(ViewGroup group, String name) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// The tag is checked before descending, so a matching row is returned without
			// searching inside it.
			if (child.getTag() instanceof List && name.equals(((List<?>) child.getTag()).get(0))) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = rowOf((ViewGroup) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void squadsShowOnTheFixtureAndAPlayerTapOpensHisProfile() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// as the fixture list (ScheduleItemClickListener2) opens the details of fixture 201
		UserSession.getInstance().setFixtureId("201");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class);
		intent.putExtra("FixtureID", "201");
		intent.putExtra("team1Name", "Harbour Hawks");
		intent.putExtra("team2Name", "River Rangers");
		intent.putExtra("team1ID", "11");
		intent.putExtra("team2ID", "12");
		intent.putExtra("FixtureDate", "2030-01-01");
		intent.putExtra("actual_fixturestarttime", "10:00");
		Activity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
		// Runs the squad fetch, then idles the main looper so its results are in the views before
		// the texts are read.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		List<String> texts = AppHost.visibleTexts(details);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Liam Carter", "Sean Porter", "River Rangers")));

		// Found by the player name as first tag value; if no row matched, jack would be null and
		// the click would throw.
		View jack = rowOf((LinearLayout) details.findViewById(R.id.schedules_details_layout), "Jack Turner");
		jack.performClick();
		// The tap starts background work, and PlayerDetails is queued only after that work and the
		// main looper have run.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PlayerDetails.class.getName(), next.getComponent().getClassName());

		Activity profile = Robolectric.buildActivity(PlayerDetails.class, next).setup().get();
		assertEquals("Jack Turner", ((TextView) profile.findViewById(R.id.player_name_txt)).getText().toString());
		assertEquals("River Rangers", ((TextView) profile.findViewById(R.id.team_played_for_txt)).getText().toString());
		LinearLayout table = (LinearLayout) profile.findViewById(R.id.player_details_layout);
		// The stats table has nine child rows; row 0 holds the section title and the T20Is column
		// heading.
		assertEquals(9, table.getChildCount());
		assertEquals("Batting", ((TextView) table.getChildAt(0).findViewById(R.id.batting_text)).getText().toString());
		assertEquals("T20Is", ((TextView) table.getChildAt(0).findViewById(R.id.t20_text)).getText().toString());

		// The bowling tab relabels the same rows in place, so the same table is checked again, and
		// the two tab indicator images swap visibility.
		profile.findViewById(R.id.bowling_layout).performClick();
		assertEquals("Bowling", ((TextView) table.getChildAt(0).findViewById(R.id.batting_text)).getText().toString());
		assertEquals("Wickets", ((TextView) table.getChildAt(4).findViewById(R.id.batting_text)).getText().toString());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.bowling_image_view).getVisibility());
		assertEquals(View.INVISIBLE, profile.findViewById(R.id.batting_image_view).getVisibility());
	}

	@Test
	public void anUnknownPlayerShowsNotAvailableInsteadOfTheProfile() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UserSession session = UserSession.getInstance();
		// With player id "0" there are no details, so the task shows a toast instead of starting
		// the profile.
		session.setPlayerId("0");
		session.setUserId("Nobody Known");

		new PlayerInfoTask(host, session).execute(host);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Player details not available", ShadowToast.getTextOfLatestToast());
		// null means no profile screen was queued.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
