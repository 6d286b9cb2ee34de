/*
 * Robolectric tests that drive NewDashBoard against seeded data: each test logs in through the
 * LoggedIn helper with a login type and social id, opens the dashboard and settles its pending
 * work, then checks visible texts, started intents or the challenge store's cached file. The
 * dashboard's static fields (challengeStore, isRefreshPending, refreshScrollView) are read and
 * written directly once the dashboard has opened. setUp builds a fresh helper before every test
 * and tearDown calls leave after it.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The dashboard after login (live challenge cards, or the upcoming fixtures), Play, and its offline cache. */
@RunWith(ServerRunner.class)
public class NewDashBoardTest {
	/**
	 * One helper per test: login, activity launch and settling all go through it.
	 */
	private LoggedIn app;

	@Before
	public void setUp() {
		app = new LoggedIn();
	}

	@After
	public void tearDown() {
		// Runs after every test, failed ones included, as @After guarantees.
		app.leave();
	}

	/**
	 * Called after each action whose effect is asserted, so that work queued by that action is
	 * finished first.
	 */
	private void settle() {
		app.settle();
	}

	/** Logs in, then opens the dashboard as LoginController.onLoginSuccess does. */
	private NewDashBoard dashboardAs(int loginType, String socialId) {
		// The dashboard is opened only after the login call returns, and settle then lets its
		// loading finish before any caller reads its views.
		app.as(loginType, socialId);
		NewDashBoard dashboard = app.open(NewDashBoard.class, new Intent(RuntimeEnvironment.getApplication(), NewDashBoard.class));
		settle();
		return dashboard;
	}

	/**
	 * Preorder depth-first search: each child is tested itself, then searched into, before the
	 * next sibling. It returns the first view whose tag is a List starting with the given value,
	 * or null if there is none, which callers turn into an assertNotNull failure.
	 */
	private View rowTagged(ViewGroup group, String first) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Calling equals on first means a null first element in a tag gives false rather than
			// an exception; tags that are not Lists are skipped.
			if (child.getTag() instanceof List && first.equals(((List<?>) child.getTag()).get(0))) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = rowTagged((ViewGroup) child, first);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void liveCardShowsTheStartedChallengeAndPlayOpensTheFixtureList() {
		// Login type 1 with social id 100001 is the same pair ScorecardActivityTest logs in with.
		NewDashBoard dashboard = dashboardAs(1, "100001");

		List<String> texts = AppHost.visibleTexts(dashboard);
		// fixture 203 is live: Sam Taylor's challenge against Alex Morgan has started
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Harbour Hawks", "Valley Vipers", "Sam Taylor", "Alex Morgan")));

		// The click only records an intent on the shadow application; getNextStartedActivity takes
		// it off that queue.
		dashboard.findViewById(R.id.play_funtasy_btn_layout).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ScheduleListActivity.class.getName(), next.getComponent().getClassName());
		// The ScreenType extra must be exactly "PlayFuntasy".
		assertEquals("PlayFuntasy", next.getStringExtra("ScreenType"));
	}

	@Test
	public void aGuestSeesTheOpenChallengeCardAndWithoutChallengesTheFixtures() {
		// Login type 4 with an empty social id.
		NewDashBoard dashboard = dashboardAs(4, "");
		// Chris Lee's open challenge on fixture 202 is offered to everyone
		List<String> texts = AppHost.visibleTexts(dashboard);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Valley Vipers", "Coast Comets", "Chris Lee")));
		// a fixtures fetch started before the card was drawn ends after it: the card stays, the loader hides
		new UpcomingSchedulesTask(0).execute();
		settle();
		assertTrue(AppHost.visibleTexts(dashboard).contains("Chris Lee"));
		// The loader must be GONE even though the late fetch did not redraw the list.
		assertEquals(View.GONE, dashboard.findViewById(R.id.imageView1).getVisibility());

		// once no challenge is stored, the next list refresh shows the upcoming fixtures instead
		NewDashBoard.challengeStore.removeChallenge("202");
		// The pending flag is raised by hand before the static refresh is called.
		NewDashBoard.isRefreshPending = true;
		NewDashBoard.refreshPendingList();
		settle();
		texts = AppHost.visibleTexts(dashboard);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Harbour Hawks", "River Rangers", "Valley Vipers", "Coast Comets")));

		// Fixture rows carry a List tag whose first element is the fixture id, so row 201 can be
		// found among the nested children of the cards layout.
		View fixture = rowTagged((ViewGroup) dashboard.findViewById(R.id.ongoing_challenge_layout), "201");
		assertNotNull(fixture);
		fixture.performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
		// The fixture id and the first team's name are passed on to the details screen.
		assertEquals("201", next.getStringExtra("FixtureID"));
		assertEquals("Harbour Hawks", next.getStringExtra("team1Name"));
	}

	@Test
	public void aPullWhileTheAppIsInTheBackgroundKeepsTheCachedFile() {
		NewDashBoard dashboard = dashboardAs(1, "100001");
		// Captured whole so the file can be compared string for string after the pull.
		String cached = NewDashBoard.challengeStore.readChallengeFile(1);
		assertTrue(cached.contains("Sam Taylor"));

		// another app is on top: the challenge file is not fetched, and the cache stays for offline use
		ActivityManager manager = (ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE);
		// With an empty task list, a query of running tasks finds none belonging to this app.
		shadowOf(manager).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
		// The listener is built around this dashboard and given the static scroll view, as a pull
		// gesture on it would be.
		new NewDashBoardPullToRefreshListener(dashboard).onRefresh(NewDashBoard.refreshScrollView);
		settle();
		// Equality of the whole string shows the file was neither cleared nor rewritten.
		assertEquals(cached, NewDashBoard.challengeStore.readChallengeFile(1));
	}

	@Test
	public void offlineAPullRedrawsTheCardsFromTheCachedFile() {
		NewDashBoard dashboard = dashboardAs(1, "100001");
		ViewGroup cards = (ViewGroup) dashboard.findViewById(R.id.ongoing_challenge_layout);
		// Emptying the cards first means any card found afterwards was drawn by the refresh.
		cards.removeAllViews();

		ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile are reported as disconnected, so no connection type is left up.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		new NewDashBoardPullToRefreshListener(dashboard).onRefresh(NewDashBoard.refreshScrollView);
		settle();

		assertTrue(AppHost.visibleTexts(dashboard).containsAll(Arrays.asList("Sam Taylor", "Alex Morgan")));
	}
}
