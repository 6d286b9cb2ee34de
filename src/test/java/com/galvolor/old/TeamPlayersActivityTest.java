/*
 * Exercises the player-picking screen for a fixture whose squads come from the game server. The
 * screen fills a grid, filters it with team and role tabs, and takes a batsman, a bowler and a
 * wicket-keeper under its selection rules. It records the picks both as the fun-team XML in
 * UserSession and as static name and role lists on the activity. open sets the session values and
 * intent extras the screen reads, and squad loads run on a paused executor, so settle is needed
 * before the grid is read. Next routes by the challenge mode extra.
 */
package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.ConfirmChallenge;
import com.galvolor.views.IssueChallengeSelectPointActivity;
import com.galvolor.views.SelectFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Picking three players for fixture 201 (Harbour Hawks "11" v "12"), squads from getCurrenTeam. */
@RunWith(ServerRunner.class)
public class TeamPlayersActivityTest {

	/**
	 * Recreated for each test and installed before any screen is built, so background loads run
	 * only when settle calls runAll.
	 */
	private PausedExecutorService background;

	@Before
	public void setUp() {
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Opens the screen the way the fixture list does in PlayFuntasy mode (ScheduleItemClickListener2). */
	private Activity open(String fixtureId, int modeRes) {
		UserSession session = UserSession.getInstance();
		// The session carries the fixture, team ids and team names before the screen is built, in
		// the same way the fixture list sets them.
		session.setFixtureId(fixtureId);
		session.setTeam1Id("11");
		session.setTeam2Id("12");
		session.setTeam1Name("Harbour Hawks");
		session.setTeam2Name("River Rangers");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayersActivity.class);
		intent.putExtra("FixtureID", fixtureId);
		intent.putExtra("team1ID", "11");
		intent.putExtra("team2ID", "12");
		String res = RuntimeEnvironment.getApplication().getString(modeRes);
		// The mode is stored under a key taken from a string resource, with the mode resource's
		// own string as the value.
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.challenge_mode_key), res);
		Activity screen = Robolectric.buildActivity(TeamPlayersActivity.class, intent).setup().get();
		settle();
		return screen;
	}

	private void settle() {
		// Runs the queued background tasks once, then the main-thread callbacks they posted. Any
		// work those callbacks queue would need another call.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> gridNames(Activity screen) {
		ListAdapter adapter = ((GridView) screen.findViewById(R.id.gridView1)).getAdapter();
		List<String> names = new ArrayList<String>();
		// A null adapter, before the grid is filled, gives an empty list instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((PlayerItem) adapter.getItem(i)).getPlayerName());
		}
		return names;
	}

	private void tap(Activity screen, String name) {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1);
		// The player is looked up by name in the grid as currently filtered, so a tab that hides
		// the player fails the assertion below.
		int position = gridNames(screen).indexOf(name);
		assertTrue(name + " in grid", position >= 0);
		// Builds the tile through the adapter and clicks its inner layout, since the grid is not
		// laid out.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_item_layout).performClick();
		// The tap is handled on the main looper only, and background tasks stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String latestPopupTitle() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Reads the title of the most recent dialog, so after a tap that shows no popup it still
		// returns the earlier dialog's title.
		return ((TextView) dialog.findViewById(R.id.team_selection_alert_popup_title_txt)).getText().toString();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void picksThreePlayersAndGoesOnToTheFriendPicker() {
		Activity screen = open("201", R.string.challenge_mode_non_edit);
		// The full grid for fixture 201 holds twelve players across both teams.
		assertEquals(12, gridNames(screen).size());

		tap(screen, "Liam Carter");
		tap(screen, "Kyle Dunn");
		tap(screen, "Ethan Hale");

		// Each pick becomes a Player element with its id and role id, in tap order. Role ids 1, 2
		// and 3 line up with the roles bat, bowl and WktKeeper forwarded below.
		assertEquals("<Player><playerID>1101</playerID><PlayerRoleId>1</PlayerRoleId></Player>"
				+ "<Player><playerID>1205</playerID><PlayerRoleId>2</PlayerRoleId></Player>"
				+ "<Player><playerID>1103</playerID><PlayerRoleId>3</PlayerRoleId></Player>",
				UserSession.getInstance().getFunTeamXml());
		// The summary slots show each name shortened to its first initial and surname.
		assertEquals("L Carter", ((TextView) screen.findViewById(R.id.batsman_name_txt)).getText().toString());
		assertEquals("K Dunn", ((TextView) screen.findViewById(R.id.bowler_name_txt)).getText().toString());

		screen.findViewById(R.id.next_btn_layout).performClick();
		Intent next = nextStarted();
		assertEquals(SelectFriendActivity.class.getName(), next.getComponent().getClassName());
		// Names and roles travel as parallel array lists in tap order, so index 0 of each belongs
		// to the first pick.
		assertEquals("[Liam Carter, Kyle Dunn, Ethan Hale]", next.getStringArrayListExtra("selectedPlayerNameList").toString());
		assertEquals("[bat, bowl, WktKeeper]", next.getStringArrayListExtra("selectedPlayerRoleList").toString());
		assertEquals("201", next.getStringExtra("FixtureID"));
	}

	@Test
	public void teamAndRoleTabsFilterTheGrid() {
		Activity screen = open("201", R.string.challenge_mode_non_edit);

		screen.findViewById(R.id.team_1_bat_layout).performClick();
		// A role tab on its own keeps both teams and shows four batsmen. Adding the first team
		// narrows that to two, and switching the role tab keeps the team filter in place.
		assertEquals(4, gridNames(screen).size());
		screen.findViewById(R.id.team_1_layout).performClick();
		assertEquals("[Liam Carter, Noah Brooks]", gridNames(screen).toString());
		screen.findViewById(R.id.team_1_bat_ball_layout).performClick();
		assertEquals("[Ethan Hale, Owen Price]", gridNames(screen).toString());
		screen.findViewById(R.id.team_1_layout).performClick();
		// After the team tab is clicked a second time, the all tab brings back all twelve players.
		screen.findViewById(R.id.team_1_all_layout).performClick();
		assertEquals(12, gridNames(screen).size());
	}

	@Test
	public void selectionRulesRefuseASecondBatsmanAndThreeFromOneTeam() {
		Activity screen = open("201", R.string.challenge_mode_non_edit);

		tap(screen, "Liam Carter");
		tap(screen, "Lucas Reid");
		// The third pick is a second batsman, so it is refused with a popup.
		tap(screen, "Noah Brooks");
		assertEquals("CAN'T SELECT MORE THAN ONE BATSMAN", latestPopupTitle());
		// the refused pick is undone, not the earlier batsman's role
		assertEquals("[bat, bowl]", TeamPlayersActivity.getPlayerRoleList().toString());
		// Both the role list and the XML keep the first two picks only.
		assertEquals("<Player><playerID>1101</playerID><PlayerRoleId>1</PlayerRoleId></Player>"
				+ "<Player><playerID>1105</playerID><PlayerRoleId>2</PlayerRoleId></Player>", UserSession.getInstance().getFunTeamXml());

		tap(screen, "Owen Price");
		// A third pick from the same team as the first two is refused, and the names stay at two.
		assertEquals("CAN'T SELECT ALL THREE 3 PLAYERS FROM ONE TEAM", latestPopupTitle());
		assertEquals("[Liam Carter, Lucas Reid]", TeamPlayersActivity.getNames().toString());

		// Next with two players is refused
		screen.findViewById(R.id.next_btn_layout).performClick();
		// Next requires exactly three picks.
		assertEquals("PLEASE SELECT THREE PLAYERS", latestPopupTitle());

		// a tap on the summary avatar drops the bowler, a second tile tap drops the batsman
		screen.findViewById(R.id.bowler_selected_imageview).performClick();
		tap(screen, "Liam Carter");
		// Once both picks are removed, the XML is the empty string.
		assertEquals("[]", TeamPlayersActivity.getNames().toString());
		assertEquals("", UserSession.getInstance().getFunTeamXml());
	}

	@Test
	public void nextRoutesByMode() {
		// accept and edit_not_accepted callers leave the challenger's session values in place
		UserSession.getInstance().setRecipientUserId("102");
		UserSession.getInstance().setActiveFunteamId("");
		String[] expected = {ConfirmChallenge.class.getName(), IssueChallengeSelectPointActivity.class.getName()};
		int[] modes = {R.string.challenge_mode_accept, R.string.challenge_mode_edit_not_accepted};
		// With the same three picks, accept mode must lead to ConfirmChallenge and
		// edit_not_accepted mode to IssueChallengeSelectPointActivity.
		for (int m = 0; m < modes.length; m++) {
			Activity screen = open("201", modes[m]);
			tap(screen, "Noah Brooks");
			tap(screen, "Mason Clark");
			tap(screen, "Aaron Shaw");
			screen.findViewById(R.id.next_btn_layout).performClick();
			assertEquals(expected[m], nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void editModeComesThroughSelectExistingFunTeamAndPreloadsTheFunTeam() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Signs in so that the fun-team sync below has a user, and settle completes the login's
		// background work.
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "", "Sam", "Taylor");
		settle();
		// Empties the started-activity queue that login left, so nextStarted below returns the
		// forwarded intent.
		while (nextStarted() != null) {
		}
		// Sam's seed team 7001 on fixture 205 (Harbour Hawks v Coast Comets), synced as the scorecard does
		FunTeamsController.getInstance(host).getFunTeams("101", "7001", "205", false, "1", 10, "scorecard");
		settle();
		UserSession session = UserSession.getInstance();
		session.setFixtureId("205");
		session.setTeam1Id("11");
		session.setTeam2Id("14");
		session.setChallengerUserId("101");
		session.setRecipientUserId("102");
		session.setChallengerFunteamId("7001");
		session.setActiveFunteamId("7001");

		// as ScorecardActivity.openSelectTeam opens it
		Intent intent = new Intent(host, SelectExistingFunTeamActivity.class);
		intent.putExtra(host.getString(R.string.challenge_submit_screen_status), host.getString(R.string.challenge_screen));
		intent.putExtra(host.getString(R.string.challenge_mode_key), host.getString(R.string.challenge_mode_edit));
		Activity pass = Robolectric.buildActivity(SelectExistingFunTeamActivity.class, intent).setup().get();
		// In edit mode, SelectExistingFunTeamActivity finishes during its own setup and only
		// forwards the intent.
		assertTrue(pass.isFinishing());
		Intent forwarded = nextStarted();
		assertEquals(host.getString(R.string.challenge_mode_edit), forwarded.getStringExtra(host.getString(R.string.challenge_mode_key)));
		// The forwarded intent, which keeps the edit mode, is built straight into the player
		// screen.
		Activity screen = Robolectric.buildActivity(TeamPlayersActivity.class, forwarded).setup().get();
		settle();

		// The preloaded team shows its name and its three seeded players as the current picks.
		assertEquals("Sam's XI", ((TextView) screen.findViewById(R.id.fun_team_name_txt)).getText().toString());
		assertEquals(3, TeamPlayersActivity.getNames().size());
		assertTrue(TeamPlayersActivity.getNames().containsAll(java.util.Arrays.asList("Liam Carter", "Joel Nash", "Lucas Reid")));
		screen.findViewById(R.id.next_btn_layout).performClick();
		Intent next = nextStarted();
		assertEquals(ConfirmChallenge.class.getName(), next.getComponent().getClassName());
		// Here the fixture id travels under the key fixtureID, unlike the FixtureID extra that
		// open uses.
		assertEquals("205", next.getStringExtra("fixtureID"));
	}

	@Test
	public void aFixtureWithoutSquadsShowsNotAvailableAndOkClosesTheScreen() {
		// Fixture 299 has no squads in the seed data, so the screen shows a message dialog in
		// place of a grid.
		Activity screen = open("299", R.string.challenge_mode_non_edit);

		assertEquals("Team Players not available", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.team_selection_alert_popup_message_txt)).getText().toString());
		// The dialog's button uses the next_btn_layout id, and clicking it finishes the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.next_btn_layout).performClick();
		assertTrue(screen.isFinishing());
	}
}
