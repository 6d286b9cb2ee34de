package com.galvolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.testsupport.ServerRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The shared scorecard path: which fixtures get a cached score file, and what the parser hands the screens. */
@RunWith(ServerRunner.class)
public class ScorecardControllerTest {

	@Test
	public void cachesLiveAndFinishedScorecardsAndParsesEachInningsForTheScreens() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ScorecardController scorecards = ScorecardController.getInstance(screen);
		// Cached score files go to FixtureScoreFile under the app cache dir, named after the
		// fixture id plus ".txt".
		File folder = new File(CommonUtilities.getAppCacheDir(screen), "FixtureScoreFile");

		// the last argument but one is the fixture's status: 2 finished is cached, 0 upcoming is not
		for (String[] fixture : new String[][] {{"205", "2"}, {"201", "0"}}) {
			// The session's fixture id is set to the fixture being fetched before each call.
			UserSession.getInstance().setFixtureId(fixture[0]);
			scorecards.performGetScoreCard(1, fixture[0], false, new ArrayList<String>(Arrays.asList(fixture[0])), fixture[1], UserSession.getInstance());
			// The fetch takes chained background and main-thread steps; three rounds drain them.
			for (int i = 0; i < 3; i++) {
				background.runAll();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		assertTrue(new File(folder, "205.txt").exists());
		assertFalse(new File(folder, "201.txt").exists());

		// The parser writes its results into static lists on CommonUtilities, which keep their
		// values between calls.
		scorecards.parseLiveScorecard(scorecards.readFile(new File(folder, "205.txt").getAbsolutePath()));
		// a batsman who has not batted goes to the yet-to-bat list, not the batting lists
		assertEquals(Arrays.asList("Mason Clark"), CommonUtilities.team1YetToBatPlayerNameList);
		// Five batsmen have batted. The yet-to-bat player is not counted here.
		assertEquals(5, CommonUtilities.team1BattingPlayerNameList.size());
		// each wicket's over and score, in batting order
		assertEquals(Arrays.asList(12.1, 3.1, 15.3, 17.2), CommonUtilities.team2FallOfWicketOverList);
		assertEquals(Arrays.asList("101", "24", "131", "146"), CommonUtilities.team2FallOfWicketScoreList);
		assertEquals(Arrays.asList("Coast Comets", "Harbour Hawks"), Arrays.asList(CommonUtilities.inning2BattingTeamName, CommonUtilities.inning2BowlingTeamName));
	}

	@Test
	public void anInningsWithNoBowlingRowYetIsStillCached() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ScorecardController scorecards = ScorecardController.getInstance(screen);
		// fixture 205 as the server gives it, its second innings just begun: no bowler's row yet
		JSONObject reply = new JSONObject(WebServiceClient.postRequest(screen, "getLiveScoreCardWithFixtureId", "{\"FixtureId\":\"205\"}"));
		// Innings 2's BowlingLine is replaced with an empty object, as it looks before any
		// bowler's row.
		reply.getJSONObject("getLiveScoreCardWithFixtureIdResult").getJSONObject("Data").getJSONObject("list").getJSONObject("Sport")
				.getJSONObject("14").getJSONObject("Match").getJSONObject("Innings").getJSONObject("2").put("BowlingLine", new JSONObject());

		// The parse must still return the fixture under key "205".
		assertTrue(scorecards.parseLiveScorecard(reply.toString()).containsKey("205"));
	}
}
