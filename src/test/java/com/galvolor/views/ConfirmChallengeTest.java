/*
 * Drives the challenge-issuing flow through Robolectric activities against the ServerRunner's
 * server, logged in by setUp as user 100001. pickPlayers opens the player picker and returns the
 * friend picker's intent, and openStake builds the stake screen from that intent. Each test then
 * passes the intent a screen queued, read with nextStarted, to the next screen it builds.
 * AsyncTasks run only when settle drains the paused executor, so a server reply reaches the
 * screens only after a settle call. Results are checked through views, dialogs, toasts, the
 * screens' static fields and the challenges that ChallengeController stores.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.StubAccount;
import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.old.PlayerItem;
import com.galvolor.old.SelectChallengeTypeActivity;
import com.galvolor.old.SubmitChallengeActivity;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Issue a challenge to a friend on fixture 201: players, stake, confirm, submit. */
@RunWith(ServerRunner.class)
public class ConfirmChallengeTest {

	/**
	 * Holds every AsyncTask queued during a test, and none of them runs until settle calls runAll,
	 * which keeps the order of background work and main-thread callbacks fixed.
	 */
	private PausedExecutorService background;

	@Before
	public void setUp() {
		background = new PausedExecutorService();
		// This override must come before any screen starts a task; otherwise the login below would
		// run on the default executor and its callbacks could arrive outside settle.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "", "Sam", "Taylor");
		settle();
		// Pops and discards the intents the login queued, so the first nextStarted call in a test
		// returns an activity that the test itself started.
		while (nextStarted() != null) {
			// the login opens the dashboard
		}
		// the dashboard caches the upcoming fixtures that ConfirmChallenge reads the match date from
		MatchRepository.getInstance(host).saveFixtureFile(0, CommonUtilities.unescapeJsonString(
				CommonUtilities.fetchUrlContent(host, "http://schedules.example/schedules/upcomingschedules.txt")));
	}

	/**
	 * Each round runs the queued background tasks and then the main looper's pending messages. A
	 * reply handled on the main thread may queue another task, so each round lets one more link of
	 * such a chain finish, and work chained more than five deep stays pending.
	 */
	private void settle() {
		for (int i = 0; i < 5; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The player picker as the fixture list opens it, with three players tapped and Next pressed. */
	private Intent pickPlayers(String... names) {
		// These values go into the shared UserSession singleton, the same object that openStake
		// and oldChallengeTypeChooser later pass as the AppGetterSetters extra.
		UserSession session = UserSession.getInstance();
		session.setFixtureId("201");
		session.setTeam1Id("11");
		session.setTeam2Id("12");
		session.setTeam1Name("Harbour Hawks");
		session.setTeam2Name("Valley Vipers");
		// the fixture's powerplay limits, max over 20 and 5 overs long, as the fixture list's tap sets them
		session.setMaxPowerplayOver(20);
		session.setTeamId(5);
		// the dashboard's fixture tap clears the cached powerplay
		CommonUtilities.cachedPowerplayStartOver = CommonUtilities.cachedPowerplayDuration = CommonUtilities.cachedPowerplayInnings = "0";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayersActivity.class);
		intent.putExtra("FixtureID", "201");
		intent.putExtra("team1ID", "11");
		intent.putExtra("team2ID", "12");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_key),
				RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_non_edit));
		ActivityController<TeamPlayersActivity> picker = Robolectric.buildActivity(TeamPlayersActivity.class, intent).setup();
		// Lets the picker's player fetch finish, so its grid adapter holds the squads before tap
		// searches it.
		settle();
		tap(picker.get(), names);
		picker.get().findViewById(R.id.next_btn_layout).performClick();
		// the friend picker covers it, so the device stops it
		picker.pause().stop();
		// Pops the intent that Next queued, which is the friend picker in every caller here, or
		// null if nothing was started.
		return nextStarted();
	}

	/** Taps the named players' tiles on a picker's grid. */
	private void tap(Activity picker, String... names) {
		GridView grid = (GridView) picker.findViewById(R.id.gridView1);
		for (String name : names) {
			// Names are tapped in the order given, and every tile whose name matches is tapped,
			// not only the first. Because of this, a deselect can come before a select, as in the
			// edit-team test.
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (((PlayerItem) grid.getAdapter().getItem(i)).getPlayerName().equals(name)) {
					// Asks the adapter for the tile at position i without a recycled view and
					// clicks its layout, so the tile does not have to be laid out on the screen.
					grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_layout).performClick();
				}
			}
		}
	}

	/** The stake screen, opened with the extras the friend picker's Next puts in. */
	private IssueChallengeSelectPointActivity openStake(Intent toFriends, String friendSocialId, String friendName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueChallengeSelectPointActivity.class);
		// The three friend lists run in parallel with one entry each, so the stake screen sees
		// exactly one recipient, described at index 0 of every list.
		intent.putStringArrayListExtra("friendNameList", new ArrayList<String>(Arrays.asList(friendName)));
		intent.putStringArrayListExtra("friendIDList", new ArrayList<String>(Arrays.asList(friendSocialId)));
		intent.putStringArrayListExtra("friendProfilePicList", new ArrayList<String>(Arrays.asList("")));
		intent.putExtra("isOpenChallengeSelect", "false");
		// Copies the player lists from the friend picker's intent, so the stake screen gets the
		// players that pickPlayers tapped.
		intent.putStringArrayListExtra("selectedPlayerNameList", toFriends.getStringArrayListExtra("selectedPlayerNameList"));
		intent.putStringArrayListExtra("selectedPlayerImageURlList", toFriends.getStringArrayListExtra("selectedPlayerImageURlList"));
		intent.putStringArrayListExtra("selectedPlayerRoleList", toFriends.getStringArrayListExtra("selectedPlayerRoleList"));
		intent.putExtra("AppGetterSetters", UserSession.getInstance());
		// The key changes case here: the picker's intent carries FixtureID, while the stake screen
		// is given fixtureID.
		intent.putExtra("fixtureID", toFriends.getStringExtra("FixtureID"));
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_key),
				RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_non_edit));
		return Robolectric.buildActivity(IssueChallengeSelectPointActivity.class, intent).setup().get();
	}

	@Test
	public void issuesAChallengeToAFriendAndItShowsInTheUpcomingList() {
		Intent toFriends = pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		assertEquals(SelectFriendActivity.class.getName(), toFriends.getComponent().getClassName());

		IssueChallengeSelectPointActivity stake = openStake(toFriends, "100002", "Alex Morgan");
		// The balance is read before staking so the remaining check works for any starting
		// balance. For example, with a balance of 1000, one plus click gives a total of 200 and
		// leaves 800.
		int balance = Integer.parseInt(stake.balancePointText.getText().toString());
		stake.plusPointText.performClick();
		assertEquals("200", stake.totalSelectPointText.getText().toString());
		assertEquals(String.valueOf(balance - 200), stake.remainingPointsText.getText().toString());
		stake.findViewById(R.id.next_btn_layout).performClick();
		Intent toConfirm = nextStarted();
		assertEquals(ConfirmChallenge.class.getName(), toConfirm.getComponent().getClassName());

		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, toConfirm).setup().get();
		assertEquals("Liam Carter", ((TextView) confirm.findViewById(R.id.player1_name_txt)).getText().toString());
		assertEquals("200", ((TextView) confirm.findViewById(R.id.points_value)).getText().toString());
		assertTrue(((TextView) confirm.findViewById(R.id.scheduled_date_time_txt)).getText().toString().startsWith("Match Scheduled on "));
		confirm.findViewById(R.id.next_btn_layout).performClick();
		// Runs the submit request and the list request that follows it, so the popup, the feed
		// post and the stored row checked below exist only after this call.
		settle();

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.challenge_popup_message_txt);
		assertEquals("You have challenged", message.getText().toString());
		// Sam's Facebook setting is on, so the challenge is posted to his feed
		assertEquals("Sam has challenged Alex Morgan for the Harbour Hawks vs Valley Vipers match",
				StubAccount.posts.get(StubAccount.posts.size() - 1).getString("message"));

		// The list request after the submit stores the new challenge for My challenges
		Cursor rows = ChallengeController.getInstance(confirm).queryChallenges("201", "1,3");
		// found becomes true if any row matches all three fields; other challenges already stored
		// for fixture 201 leave it unchanged.
		boolean found = false;
		while (rows.moveToNext()) {
			found |= rows.getString(rows.getColumnIndex("ChallengerUserID")).equals("101")
					&& rows.getString(rows.getColumnIndex("RecipientUserName")).equals("Alex Morgan")
					&& rows.getInt(rows.getColumnIndex("TotalBetPoints")) == 200;
		}
		rows.close();
		assertTrue("new challenge stored", found);
	}

	@Test
	public void aPowerplayPickedOnTheWheelsGoesWithTheChallenge() {
		Intent toFriends = pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		openStake(toFriends, "100002", "Alex Morgan").findViewById(R.id.next_btn_layout).performClick();
		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		confirm.findViewById(R.id.powerplay_layout).performClick();
		Activity wheels = Robolectric.buildActivity(PowerplayActivity.class, nextStarted()).setup().get();
		// the start wheel's overs, the end wheel's last overs and Done are on the screen
		assertTrue(AppHost.visibleTexts(wheels).containsAll(Arrays.asList("1", "2", "5", "6", "Done")));
		assertTrue(wheels.findViewById(R.id.update_btn_layout).getGlobalVisibleRect(new Rect()));

		// Innings 2 is chosen before the start wheel is turned. Item 2 is the third over, so with
		// a 5-over span Done reports innings 2, overs 3 to 7 (3 + 5 - 1 = 7).
		wheels.findViewById(R.id.inning2_layout).performClick();
		PowerplayActivity.startOverWheel.setCurrentItem(2);
		wheels.findViewById(R.id.update_btn_layout).performClick();
		assertEquals("2, 3-7", ConfirmChallenge.powerplayText.getText().toString());
		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();

		Cursor rows = ChallengeController.getInstance(confirm).queryChallenges("201", "1,3");
		// Only the stored start over is checked here: "3", the over picked on the wheel.
		boolean found = false;
		while (rows.moveToNext()) {
			found |= rows.getString(rows.getColumnIndex("RecipientUserName")).equals("Alex Morgan")
					&& rows.getString(rows.getColumnIndex("ChallengerPowerplayStart")).equals("3");
		}
		rows.close();
		assertTrue("challenge stored with its powerplay", found);

		// the next challenge's powerplay screen opens on innings 1, over 1, and Done stores that
		openStake(pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale"), "100003", "Chris Lee").findViewById(R.id.next_btn_layout).performClick();
		confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		confirm.findViewById(R.id.powerplay_layout).performClick();
		wheels = Robolectric.buildActivity(PowerplayActivity.class, nextStarted()).setup().get();
		// The innings-2 marker is hidden, which shows that the new wheels open on innings 1
		// instead of keeping the previous challenge's choice.
		assertEquals(View.INVISIBLE, wheels.findViewById(R.id.inning2_image).getVisibility());
		wheels.findViewById(R.id.update_btn_layout).performClick();
		// With the defaults, the powerplay is innings 1 starting at over 1, so the 5-over span
		// ends at over 5.
		assertEquals("1, 1-5", ConfirmChallenge.powerplayText.getText().toString());
	}

	@Test
	public void theOldCreateTeamScreenListsTheSquadsAndNextGoesToTheFriends() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueChallengeCreateTeam.class);
		intent.putExtra("FixtureID", "201");
		intent.putExtra("team1Name", "Harbour Hawks");
		intent.putExtra("team2Name", "River Rangers");
		intent.putExtra("team1ID", "11");
		intent.putExtra("team2ID", "12");
		Activity screen = Robolectric.buildActivity(IssueChallengeCreateTeam.class, intent).setup().get();
		// Runs the squad fetch; until it finishes, the wheels hold no players.
		settle();
		// "All" is ticked, so the wheels show the fixture's players once its squads are fetched
		assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Noah Brooks", "Mason Clark", "Owen Price")));

		// the wheels start on three Harbour Hawks players; a River Rangers bowler keeps two a side
		IssueChallengeCreateTeam.bowlerWheel.setCurrentItem(2);
		screen.findViewById(R.id.next_btn_layout).performClick();
		Intent toFriends = nextStarted();
		assertEquals(SelectFriendActivity.class.getName(), toFriends.getComponent().getClassName());
		assertEquals("[Noah Brooks, Kyle Dunn, Owen Price]", toFriends.getStringArrayListExtra("selectedPlayerNameList").toString());

		// a second open, with the squads now stored and a team filter left behind, shows all the fixture's players
		screen.findViewById(R.id.team1_filter_layout).performClick();
		// No settle runs before this check, so the new instance must show players of both teams
		// from the stored squads, even though the earlier screen's team1 filter tap was left
		// behind.
		screen = Robolectric.buildActivity(IssueChallengeCreateTeam.class, intent).setup().get();
		assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Noah Brooks", "Kyle Dunn", "Owen Price")));
	}

	@Test
	public void aStakeAboveTheBalanceShowsNotSufficientBalanceAndStays() {
		Intent toFriends = pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		IssueChallengeSelectPointActivity stake = openStake(toFriends, "100002", "Alex Morgan");
		int balance = Integer.parseInt(stake.balancePointText.getText().toString());
		// Each plus click raises the stake, so the loop stops on the first click that pushes
		// remaining below zero. It ends only if plus never stops at the balance.
		while (Integer.parseInt(stake.remainingPointsText.getText().toString()) >= 0) {
			stake.plusPointText.performClick();
		}
		assertEquals(String.valueOf(balance - Integer.parseInt(stake.totalSelectPointText.getText().toString())),
				stake.remainingPointsText.getText().toString());
		stake.findViewById(R.id.next_btn_layout).performClick();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_img).performClick();
		// No activity was queued: Next with a stake above the balance keeps the user on this
		// screen, and dismissing the popup does not move on.
		assertEquals(null, nextStarted());
	}

	@Test
	public void aTeamTheServerRefusesShowsTheRulesViolationPopup() {
		Intent toFriends = pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		// three players of one side: the picker never sends this, the server refuses it
		CommonUtilities.cachedFunTeamXml = "<Player><playerID>1101</playerID><PlayerRoleId>1</PlayerRoleId></Player>"
				+ "<Player><playerID>1102</playerID><PlayerRoleId>1</PlayerRoleId></Player>"
				+ "<Player><playerID>1103</playerID><PlayerRoleId>3</PlayerRoleId></Player>";
		// The stake screen is opened after the cached team is replaced, so it and the confirm
		// screen carry the three players set above instead of those pickPlayers tapped.
		IssueChallengeSelectPointActivity stake = openStake(toFriends, "100003", "Chris Lee");
		stake.findViewById(R.id.next_btn_layout).performClick();
		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.team_selection_alert_popup_message_txt);
		assertEquals("Pick at most 2 players from one team", message.getText().toString());
		// Next is enabled again after the refusal, so the user can change the team and submit
		// again.
		assertTrue(ConfirmChallenge.nextBtnLayout.isEnabled());
	}

	@Test
	public void editTeamOnTheConfirmScreenSendsTheEditedTeam() {
		openStake(pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale"), "100002", "Alex Morgan").findViewById(R.id.next_btn_layout).performClick();
		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		confirm.findViewById(R.id.edit_team_text).performClick();
		Activity edit = Robolectric.buildActivity(EditTeam.class, nextStarted()).setup().get();
		settle();
		// the keeper Ethan Hale (1103) gives way to Dylan Ford (1203)
		tap(edit, "Ethan Hale", "Dylan Ford");
		// Next on the edit screen hands the edited team back to the confirm screen that is already
		// running, and its third slot updates without a new confirm activity.
		edit.findViewById(R.id.next_btn_layout).performClick();
		assertEquals("Dylan Ford", ((TextView) confirm.findViewById(R.id.player3_name_txt)).getText().toString());

		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();
		assertEquals("You have challenged", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.challenge_popup_message_txt)).getText().toString());
		// appData is the confirm screen's static session. After the submit, its fun-team XML holds
		// Dylan Ford's 1203 and no longer Ethan Hale's 1103.
		assertTrue(ConfirmChallenge.appData.getFunTeamXml().contains("<playerID>1203</playerID>"));
		assertTrue(!ConfirmChallenge.appData.getFunTeamXml().contains("<playerID>1103</playerID>"));
	}
	/** The old challenge type chooser, opened for a new challenge on the session's fixture. */
	private Activity oldChallengeTypeChooser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectChallengeTypeActivity.class);
		intent.putExtra("challenge", "submit");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_key),
				RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_non_edit));
		intent.putExtra("AppGetterSetters", UserSession.getInstance());
		return Robolectric.buildActivity(SelectChallengeTypeActivity.class, intent).setup().get();
	}

	@Test
	public void theOldFriendsButtonOpensTheSubmitScreenForAFriendsChallenge() {
		pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		oldChallengeTypeChooser().findViewById(R.id.friends_challenge_btn).performClick();
		Intent next = nextStarted();
		assertEquals(SubmitChallengeActivity.class.getName(), next.getComponent().getClassName());
		// The chooser records the friends choice as challenge type id "3" in the session it
		// forwards as the AppGetterSetters extra.
		assertEquals("3", ((UserSession) next.getSerializableExtra("AppGetterSetters")).getChallengeTypeId());
	}

	@Test
	public void theOldSubmitScreenShowsTheReplyAndOpensTheDashboard() {
		pickPlayers("Liam Carter", "Kyle Dunn", "Ethan Hale");
		oldChallengeTypeChooser().findViewById(R.id.open_challenge_btn).performClick();
		Activity screen = Robolectric.buildActivity(SubmitChallengeActivity.class, nextStarted()).setup().get();
		// Confirm only opens an AlertDialog; its positive button sends the challenge, and settle
		// then delivers the reply that shows the toast and opens the dashboard.
		screen.findViewById(R.id.confirm_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();

		assertEquals(screen.getString(R.string.challenge_submitted_successfully), ShadowToast.getTextOfLatestToast());
		assertEquals(NewDashBoard.class.getName(), nextStarted().getComponent().getClassName());
	}
}
