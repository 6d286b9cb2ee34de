/*
 * Checks the fixture list screen against the seeded feed. It covers the teams the online feed
 * shows, the extras a row tap puts on the next screen, and which screen that tap opens depending
 * on the ScreenType extra. It also checks that fixtures still show after both networks are marked
 * disconnected. setUp logs in before each test and tearDown releases the session. open() builds
 * and settles a list screen, and tapFirstFixture() returns the intent a row tap queues.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.galvolor.old.TeamPlayersActivity;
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

/** The fixture list (feed, cache) and its row taps, as the menu and the Play button open it. */
@RunWith(ServerRunner.class)
public class ScheduleListActivityTest {
	private LoggedIn app;

	@Before
	public void setUp() {
		app = new LoggedIn().as(1, "100001");
	}

	@After
	public void tearDown() {
		app.leave();
	}

	/**
	 * The screen type decides where a row tap goes: "ScheduleList" leads to details and
	 * "PlayFuntasy" to player picking, as the first test asserts.
	 */
	private ScheduleListActivity open(String screenType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class);
		intent.putExtra("ScreenType", screenType);
		ScheduleListActivity list = app.open(ScheduleListActivity.class, intent);
		app.settle();
		return list;
	}

	/** Taps the first fixture row (the list's position 0 is its pull-to-refresh header) and returns the screen it opens. */
	private Intent tapFirstFixture() {
		ListView rows = ScheduleListActivity.challengeList.getRefreshableView();
		rows.performItemClick(null, 1, 0);
		// Each call takes one pending intent off the queue; it returns null if the tap started
		// nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theFeedListsTheFixturesAndATapOpensDetailsOrPlayerPicking() {
		ScheduleListActivity list = open("ScheduleList");
		assertTrue(AppHost.visibleTexts(list).toString(),
				AppHost.visibleTexts(list).containsAll(Arrays.asList("Harbour Hawks", "River Rangers", "Valley Vipers", "Coast Comets")));

		Intent details = tapFirstFixture();
		assertEquals(ScheduleDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details intent carries the fixture id, the second team's name and the venue.
		assertEquals("201", details.getStringExtra("FixtureID"));
		assertEquals("River Rangers", details.getStringExtra("team2Name"));
		assertEquals("Harbour Oval", details.getStringExtra("FixtureLocation"));

		// A second screen opened as "PlayFuntasy" keeps the same feed but changes what the row tap
		// opens.
		open("PlayFuntasy");
		Intent pick = tapFirstFixture();
		assertEquals(TeamPlayersActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals("201", pick.getStringExtra("FixtureID"));
	}

	@Test
	public void offlineTheCachedFeedIsShown() {
		// This first open runs while still online, before the networks are cut.
		open("ScheduleList");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile are marked disconnected, so neither reports a connection.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}

		ScheduleListActivity list = open("ScheduleList");
		assertTrue(AppHost.visibleTexts(list).containsAll(Arrays.asList("Harbour Hawks", "Coast Comets")));
	}
}
