/*
 * Robolectric tests for ScorecardActivity and its ScorecardAdapter. Each test logs in as a fixed
 * user, builds a challenge session the way the challenge lists do, and launches the activity with
 * that session in its intent. It then runs background AsyncTasks and the main looper until settled
 * before checking rows, tab state, visibility, toasts and started intents. AsyncTasks are sent to
 * a paused executor, so they run only inside settle. ScorecardActivity's static selectedTab and
 * scoreCardList are shared across every screen a test opens, and selectedTab is reset before each
 * test.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolor.adapters.ScorecardAdapter;
import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ScoreRow;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.old.SelectExistingFunTeamActivity;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The challenge scorecard (fantasy points of both fun teams, both tabs) and the challenge details' edit lock. */
@RunWith(ServerRunner.class)
public class ScorecardActivityTest {

	/**
	 * Holds AsyncTask work until runAll, so background and main-thread work interleave in a fixed
	 * order.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void logIn() {
		// Installed before login so that the login's own tasks are queued here too.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// a new process opens the scorecard on its first tab
		ScorecardActivity.selectedTab = 0;
		// A bare activity serves as context and host for the login call.
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "", "Sam", "Taylor");
		settle();
		// Intents started during login are cleared, so later getNextStartedActivity calls see only
		// those from the test's own clicks.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/**
	 * Four rounds: runAll runs the tasks queued so far, and idle runs the main-thread callbacks
	 * they post, which may queue more tasks. A chain deeper than four rounds would still be
	 * pending afterwards.
	 */
	private void settle() {
		for (int i = 0; i < 4; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A challenge row as the challenge lists hold it, copied into the session as the list's tap does. */
	private static UserSession challenge(String id, String fixture, String challengerTeam, String recipientTeam, String date, String time) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("FixtureID", fixture);
		row.put("Challengeid", id);
		row.put("ChallengerFunteamId", challengerTeam);
		row.put("RecipientFunteamId", recipientTeam);
		row.put("FixtureDate", date);
		row.put("actual_fixturestarttime", time);
		row.put("team1Name", "Harbour Hawks");
		row.put("team2Name", "Valley Vipers");
		row.put("ChallengerUserName", "Sam Taylor");
		row.put("RecipientUserName", "Alex Morgan");
		row.put("ChallengerUserID", "101");
		row.put("RecipientUserID", "102");
		// Each of the powerplay and innings fields is set to "0", so none is absent from the row.
		for (String key : new String[] {"ChallengerPowerplayStart", "ChallengerPowerplayDuration", "RecipientPowerplayStart",
				"RecipientPowerplayDuration", "PowerplayAdjustmentOver", "Recipientinnings", "Challengerinnings"}) {
			row.put(key, "0");
		}
		row.put("minpowerplayover", "1");
		row.put("maxpowerplayover", "20");
		row.put("Powerplayduration", "5");
		row.put("fixturetypeid", "1");
		// A one-row list: the third argument 0 below selects this row.
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(row);
		UserSession session = CommonUtilities.populateChallengeFromMap(RuntimeEnvironment.getApplication(), UserSession.getInstance(), 0, rows);
		// The location is set after population, on the session the call returned.
		session.setFixtureLocation("Harbour Oval");
		return session;
	}

	private ScorecardActivity open(String type, UserSession session) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScorecardActivity.class);
		// The type is one of the string resources for ongoing, finished or upcoming challenges,
		// and the session travels as the AppGetterSetters extra. setup() drives the activity
		// through create, start and resume.
		intent.putExtra("challenge_type_name", type);
		intent.putExtra("challenge", "submit");
		intent.putExtra("AppGetterSetters", session);
		return Robolectric.buildActivity(ScorecardActivity.class, intent).setup().get();
	}

	@Test
	public void ongoingChallengeShowsEachFunTeamWithItsPlayersFantasyPoints() {
		// the seeded challenge on the live fixture 203: Sam's team 7005 against Alex's team 7006
		ScorecardActivity screen = open(RuntimeEnvironment.getApplication().getString(R.string.ongoing_challenges),
				challenge("5003", "203", "7005", "7006", "2026-12-13", "23:00"));
		settle();

		assertEquals("Harbour Hawks vs Valley Vipers", ((TextView) screen.findViewById(R.id.team1_team2_vs_text)).getText().toString());
		// Rows are flattened to strings by FullScoreCardActivityTest's helper. The first heading
		// at index 1 and the second at index 5 leave indexes 2 to 4 for the first side's rows.
		List<String> rows = FullScoreCardActivityTest.rows((ListView) ScorecardActivity.scoreCardList.getRefreshableView());
		// each side's heading is its fun team's name, followed by that team's players
		assertEquals(1, rows.indexOf("Sam's XI"));
		assertEquals(5, rows.indexOf("Alex's XI"));
		// The row format is name, batting, bowling, fielding and total points, then the dismissal
		// and innings; here 64 + 0 + 0 gives the total of 64.
		assertTrue(rows.toString(), rows.contains("Liam Carter 64 0 0 64 c Cole Barker b Evan Lowe 54(38), 4's-6, 6's-2 -"));
		assertTrue(rows.toString(), rows.contains("Adam Hayes 48 0 0 48 c Ethan Hale b Lucas Reid 41(30), 4's-5, 6's-1 -"));
		// the rows get room on screen, and the full scorecard button shows and opens that screen
		assertTrue(ScorecardActivity.scoreCardList.getRefreshableView().getHeight() > 0);
		View full = screen.findViewById(R.id.full_score_card);
		assertEquals(View.VISIBLE, full.getVisibility());
		full.performClick();
		assertEquals(FullScoreCardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// the second tab rebuilds Sam's players' innings from the parsed first-innings lists
		screen.findViewById(R.id.Radio_button_two).performClick();
		settle();
		assertEquals(1, ScorecardActivity.selectedTab);
		rows = FullScoreCardActivityTest.rows((ListView) ScorecardActivity.scoreCardList.getRefreshableView());
		// 10 batting + 20 bowling + 0 fielding gives a total of 30.
		assertTrue(rows.toString(), rows.contains("Dean Marsh 10 20 0 30 not out 9(12), 4's-1, 6's-0 -"));
	}

	@Test
	public void secondTabShowsNoDismissalFromAnEarlierFixture() {
		// Gavin Moss is in the recipient's fun team of finished challenges 5001 (fixture 205) and 5002 (fixture 204)
		String finished = RuntimeEnvironment.getApplication().getString(R.string.finished_challenges);
		// The first screen is left on the second tab, and selectedTab is not reset before the
		// second open.
		ScorecardActivity first = open(finished, challenge("5001", "205", "7001", "7002", "2026-12-01", "10:00"));
		settle();
		first.findViewById(R.id.Radio_button_two).performClick();
		settle();
		open(finished, challenge("5002", "204", "7003", "7004", "2026-12-04", "10:00"));
		settle();
		List<String> rows = FullScoreCardActivityTest.rows((ListView) ScorecardActivity.scoreCardList.getRefreshableView());
		// Both checks search the joined string, so a match can span any row.
		assertTrue(rows.toString(), rows.toString().contains("Gavin Moss"));
		// his dismissal in fixture 205 is not shown on fixture 204's scorecard
		assertTrue(rows.toString(), !rows.toString().contains("b Lucas Reid 58(40)"));
	}

	@Test
	public void aMissingFantasyStatShowsADashBesideItsNeighbours() {
		ScorecardActivity screen = open(RuntimeEnvironment.getApplication().getString(R.string.ongoing_challenges),
				challenge("5003", "203", "7005", "7006", "2026-12-13", "23:00"));
		// The fourth argument, batting points, is the literal string "null".
		ArrayList<ScoreRow> rows = new ArrayList<ScoreRow>();
		// the server sent no batting points for this player: JSON null reads as "null"
		rows.add(new ScoreRow("1101", "20", "Liam Carter", "null", "20", "0", "not out", "-", "", "FuntasyScoreCard", "", "", "", ""));
		// With no recycled view and no parent, getView inflates a fresh row.
		View row = new ScorecardAdapter(screen, rows, UserSession.getInstance(), "").getView(0, null, null);
		// Only the missing batting stat becomes "-"; bowling 20 and fielding 0 pass through, and
		// the total stays 20.
		assertEquals("-", ((TextView) row.findViewById(R.id.funtasy_player_bat_score)).getText().toString());
		assertEquals("20", ((TextView) row.findViewById(R.id.funtasy_player_bowl_score)).getText().toString());
		assertEquals("0", ((TextView) row.findViewById(R.id.funtasy_player_field_score)).getText().toString());
		assertEquals("20", ((TextView) row.findViewById(R.id.funtasy_player_total_score)).getText().toString());
	}

	@Test
	public void editIsOfferedUntilFiveMinutesBeforeTheStartAndRefusedAfter() {
		String upcoming = RuntimeEnvironment.getApplication().getString(R.string.upcoming_challenges);
		// the server's times are UTC
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US), time = new SimpleDateFormat("HH:mm", Locale.US);
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		time.setTimeZone(TimeZone.getTimeZone("UTC"));
		// later is now plus 72 × 3,600,000 ms (three days) and started is now minus one hour, so
		// the five-minute cutoff lies between the two.
		Date later = new Date(System.currentTimeMillis() + 72 * 3600000L), started = new Date(System.currentTimeMillis() - 3600000L);

		// The recipient fun team id is empty.
		ScorecardActivity open = open(upcoming, challenge("5004", "201", "7007", "", day.format(later), time.format(later)));
		settle();
		open.findViewById(R.id.edit_challenge_btn).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Edit mode is passed under the challenge_mode_key extra.
		assertEquals(SelectExistingFunTeamActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_edit),
				next.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_key)));

		// Same challenge, but with a start time an hour in the past.
		ScorecardActivity locked = open(upcoming, challenge("5004", "201", "7007", "", day.format(started), time.format(started)));
		settle();
		locked.findViewById(R.id.edit_challenge_btn).performClick();
		// Idling the main looper lets the toast posted by the click show before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.locked_msg_cannot_edit_challenge), ShadowToast.getTextOfLatestToast());
		// A null intent shows the refused edit started no activity.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
