/*
 * Walks the recent games screen end to end without LoggedIn. It installs its own paused AsyncTask
 * executor, reports RecentGames as the top task, logs in with login type 1 and clears the intents
 * that login started. After RecentGames is built, it alternates background runs and main looper
 * idles three times so chained fetches and their UI updates finish. It then checks the card texts,
 * taps the first recent row and builds the details screen from the started intent, and taps share
 * to check the Bragging intent and its message.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.List;

/** Recent games (menu) as Sam: RecentChallenges.txt → one card per fixture; a row opens its details, share opens Bragging. */
@RunWith(ServerRunner.class)
public class RecentGamesTest {

	@Test
	public void showsTheEndedChallengesAndOpensDetailsAndBragging() {
		// Installed before the login, so every AsyncTask the login and the screens queue waits
		// here until runAll.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Application app = RuntimeEnvironment.getApplication();
		// the device reports the app's task on top, which the challenge file fetch checks
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, RecentGames.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "", "", "Sam", "Taylor");
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// Drops the intents the login started, so the first getNextStartedActivity below returns
		// the row's details intent.
		shadowOf(app).clearNextStartedActivities();

		Activity games = Robolectric.buildActivity(RecentGames.class).setup().get();
		// Three rounds are used because a background run can post main-thread work, and an idle
		// can queue further background tasks.
		for (int i = 0; i < 3; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}

		List<String> texts = AppHost.visibleTexts(games);
		assertTrue(texts.toString(), texts.contains("T20"));
		assertTrue(texts.toString(), texts.contains("Lose 100 F$"));
		assertTrue(texts.toString(), texts.contains("Won 50 F$"));

		View cards = games.findViewById(R.id.ongoing_challenge_layout);
		// findViewById returns the first matching view in the tree, so this taps the first recent
		// card.
		cards.findViewById(R.id.recent_challenges_list_item_layout).performClick();
		Intent details = shadowOf(app).getNextStartedActivity();
		assertEquals(RecentChallengeDetails.class.getName(), details.getComponent().getClassName());
		// Fixture 205 is the one that card shows in the server data. The challenge id only has to
		// be non-empty.
		assertEquals("205", details.getStringExtra("fixtureID"));
		assertTrue(details.getStringExtra("challengeID").length() > 0);
		Activity board = Robolectric.buildActivity(RecentChallengeDetails.class, details).setup().get();
		for (int i = 0; i < 3; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the fun-team board: both teams' players
		assertTrue(AppHost.visibleTexts(board).containsAll(java.util.Arrays.asList("Liam Carter", "Gavin Moss")));

		cards.findViewById(R.id.fb_share_img_layout).performClick();
		// The details intent was already consumed, so this returns the intent the share tap
		// started.
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Bragging.class.getName(), share.getComponent().getClassName());
		assertEquals("Alex Morgan defeated Sam Taylor in Harbour Hawks vs Coast Comets Match", share.getStringExtra("fbsharemsg"));
	}
}
