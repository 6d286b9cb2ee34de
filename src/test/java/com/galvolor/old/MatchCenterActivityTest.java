/*
 * Walks the match center from the login screen while signed out. The three galleries load their
 * feeds, and a tap on each gallery's third item opens its full schedule list. A tap on the first
 * item opens a scorecard or, for an upcoming fixture, asks for sign-in. The test then signs in
 * part way through and taps again, so the same gallery item routes differently by session state.
 * next takes the started intents one at a time from the application queue, in the order the taps
 * start them.
 */
package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.LoggedIn;
import com.galvolor.views.ScorecardActivity;

import org.brickred.customui.CustomUI;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The match center from the login screen, its live/recent/upcoming galleries and their taps. */
@RunWith(ServerRunner.class)
public class MatchCenterActivityTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}


	private Intent next() {
		// Removes and returns the oldest started intent not yet taken, so each tap's intent must
		// be read before the next tap's.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void galleriesShowTheFeedsAndTapsOpenScorecardsOrLogin() {
		app = new LoggedIn();
		// Clears the stored session, so both the login screen and the upcoming-fixture tap behave
		// as signed out.
		LoginController.getInstance(RuntimeEnvironment.getApplication()).clearSession();
		CustomUI login = app.open(CustomUI.class, new Intent(RuntimeEnvironment.getApplication(), CustomUI.class));
		// The match center link on the login screen is reachable without signing in.
		login.findViewById(R.id.match_center_txt).performClick();
		Intent open = next();
		assertEquals(MatchCenterActivity.class.getName(), open.getComponent().getClassName());
		MatchCenterActivity center = app.open(MatchCenterActivity.class, open);
		app.settle();

		// live 203, 207 and 208, recent 204, 205 and 209, upcoming 201, 202 and 206
		assertTrue(AppHost.visibleTexts(center).toString(), AppHost.visibleTexts(center).containsAll(
				Arrays.asList("Harbour Hawks", "Valley Vipers", "River Rangers", "Coast Comets", "Coast Comets won by 6 wickets")));
		// Each gallery holds three fixtures, matching the seed lists named above.
		assertEquals(3, MatchCenterActivity.liveGallery.getAdapter().getCount());
		assertEquals(3, MatchCenterActivity.recentGallery.getAdapter().getCount());
		assertEquals(3, MatchCenterActivity.upcomingGallery.getAdapter().getCount());

		// each gallery's third item opens its schedule list
		MatchCenterActivity.liveGallery.performItemClick(null, 2, 2);
		assertEquals(OngoingSchedulesActivity.class.getName(), next().getComponent().getClassName());
		MatchCenterActivity.recentGallery.performItemClick(null, 2, 2);
		assertEquals(RecentSchedulesActivity.class.getName(), next().getComponent().getClassName());
		MatchCenterActivity.upcomingGallery.performItemClick(null, 2, 2);
		assertEquals(UpcomingSchedulesActivity.class.getName(), next().getComponent().getClassName());

		MatchCenterActivity.liveGallery.performItemClick(null, 0, 0);
		Intent live = next();
		assertEquals(FullScoreCardActivity.class.getName(), live.getComponent().getClassName());
		// The scorecard learns which kind of fixture it shows through challenge_type_name,
		// compared here with the same string resources.
		assertEquals(center.getString(R.string.ongoing_schedules), live.getStringExtra("challenge_type_name"));
		MatchCenterActivity.recentGallery.performItemClick(null, 0, 0);
		assertEquals(center.getString(R.string.finished_schedules), next().getStringExtra("challenge_type_name"));

		// signed out, an upcoming fixture asks for the login; signed in, it opens the challenge screen
		MatchCenterActivity.upcomingGallery.performItemClick(null, 0, 0);
		Intent signIn = next();
		assertEquals(CustomUI.class.getName(), signIn.getComponent().getClassName());
		// Reading with a default of 0 means a missing shouldStayHere extra fails the check.
		assertEquals(1, signIn.getIntExtra("shouldStayHere", 0));
		// Signs in on the same app object without reopening the center, so the second tap shows
		// the handler reading the session at tap time.
		app.as(1, "100001");
		MatchCenterActivity.upcomingGallery.performItemClick(null, 0, 0);
		Intent issue = next();
		assertEquals(ScorecardActivity.class.getName(), issue.getComponent().getClassName());
		// The tapped upcoming fixture's id is left in UserSession for the scorecard screen to
		// read.
		assertEquals("201", com.galvolor.common.UserSession.getInstance().getFixtureId());
	}
}
