/*
 * Opens each of the three schedule screens while signed in, checks the seeded fixture texts, and
 * taps the first list row of each to see which screen it starts. The lists are reached through
 * static fields on the fragments. Each list is therefore read right after its own screen opens,
 * before the next screen is built.
 */
package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.LoggedIn;
import com.galvolor.views.ScorecardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The ongoing, recent and upcoming schedule screens (pager + fragment) and their row taps. */
@RunWith(ServerRunner.class)
public class ScheduleScreensTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}

	private Activity open(Class<? extends Activity> screen) {
		// Builds the screen through the signed-in app helper, then settles so the fixture load is
		// drawn before the texts are read.
		Activity activity = app.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
		app.settle();
		return activity;
	}

	/** Taps the first row (position 0 is the pull-to-refresh header) and returns the screen it opens. */
	private Intent tapFirstRow(ListView rows) {
		// Position 1 is the first data row because the header sits at 0. The id is read from the
		// list, so the listener gets the same id a real tap would pass.
		rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void eachScheduleScreenListsItsFixturesAndOpensTheirScreens() {
		app = new LoggedIn().as(1, "100001");

		Activity ongoing = open(OngoingSchedulesActivity.class);
		assertTrue(AppHost.visibleTexts(ongoing).toString(), AppHost.visibleTexts(ongoing).containsAll(Arrays.asList("Harbour Hawks", "Valley Vipers")));
		// getRefreshableView gives the ListView inside the fragment's pull-to-refresh wrapper,
		// which is the view whose item taps the screen handles.
		assertEquals(FullScoreCardActivity.class.getName(), tapFirstRow(OngoingSchedulesFragment.scheduleList.getRefreshableView()).getComponent().getClassName());

		Activity recent = open(RecentSchedulesActivity.class);
		assertTrue(AppHost.visibleTexts(recent).toString(), AppHost.visibleTexts(recent).contains("River Rangers won by 12 runs"));
		assertEquals(FullScoreCardActivity.class.getName(), tapFirstRow(FinishedSchedulesFragment.schedulesList.getRefreshableView()).getComponent().getClassName());

		Activity upcoming = open(UpcomingSchedulesActivity.class);
		assertTrue(AppHost.visibleTexts(upcoming).toString(), AppHost.visibleTexts(upcoming).containsAll(Arrays.asList("Harbour Hawks", "River Rangers")));
		Intent issue = tapFirstRow(IssueChallengeFragment.challengeList.getRefreshableView());
		assertEquals(ScorecardActivity.class.getName(), issue.getComponent().getClassName());
		// An upcoming row opens the scorecard in submit mode, marked by the challenge extra.
		assertEquals("submit", issue.getStringExtra("challenge"));
	}
}
