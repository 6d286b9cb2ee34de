/*
 * Exercises the upcoming, ongoing and recent tabs of MyChallengesActivity for the user logged in
 * with social id 100001, against the game server. Challenges are first created with LoggedIn.issue
 * as direct server calls. The screen is then opened and settled so its fetch lists them, and rows
 * are found by a depth-first search keyed on row layout id and a text prefix. Each action follows
 * the intent chain a user would take, with every next screen built from the intent the previous
 * one started. Outcomes are checked through dialogs, toasts and the StatusID and TotalBetPoints
 * columns of the local challenge store.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.data.ChallengeController;
import com.galvolor.old.PlayerItem;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The upcoming tab's accept, reject and cancel, and the ongoing and recent tabs, for Sam (101). */
@RunWith(ServerRunner.class)
public class MyChallengesActivityTest {

	/**
	 * Recreated before every test, so each test starts from a fresh logout, a fresh login and
	 * deleted challenge cache files.
	 */
	private LoggedIn sam;

	@Before
	public void setUp() {
		sam = new LoggedIn().as(1, "100001");
	}

	private void settle() {
		sam.settle();
	}

	/**
	 * Pops the oldest intent the application has started and not yet handed out, or returns null.
	 * Each call consumes one intent, so calls must follow the clicks in the same order.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Activity openMyChallenges() {
		Activity screen = Robolectric.buildActivity(MyChallengesActivity.class).setup().get();
		settle();
		return screen;
	}

	/** The row (rowId) of the upcoming list whose text view textId starts with prefix. */
	private View row(View view, int rowId, int textId, String prefix) {
		// Searches depth-first with children in order, so the first matching row wins. An empty
		// prefix matches every row with that id. A row of that id that lacks the textId view
		// throws NullPointerException.
		if (view.getId() == rowId && ((TextView) view.findViewById(textId)).getText().toString().startsWith(prefix)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = row(((ViewGroup) view).getChildAt(i), rowId, textId, prefix);
				if (found != null) {
					return found;
				}
			}
		}
		// Returns null when nothing matches. Callers that chain findViewById or performClick on
		// the result then fail with NullPointerException rather than a failed assertion.
		return null;
	}

	/** Taps the named players in the picker's grid. */
	private void pick(Activity picker, String... names) {
		// Each matching item gets a fresh view from the adapter (null convertView), and its
		// grid_item_layout is clicked, so the tap goes through the listener the adapter binds, not
		// through an on-screen child. Names not in the list are skipped silently, and a name
		// listed twice is tapped twice.
		GridView grid = (GridView) picker.findViewById(R.id.gridView1);
		for (String name : names) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (((PlayerItem) grid.getAdapter().getItem(i)).getPlayerName().equals(name)) {
					grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_layout).performClick();
				}
			}
		}
	}

	private int status(String challengeId) {
		Cursor c = ChallengeController.getInstance(RuntimeEnvironment.getApplication()).getChallengeById(challengeId);
		// Returns the StatusID of the first row, or -1 when the store has no row for the id. The
		// cursor is closed in both cases.
		int status = c.moveToFirst() ? c.getInt(c.getColumnIndex("StatusID")) : -1;
		c.close();
		return status;
	}

	@Test
	public void acceptsAFriendsChallengeWithAPickedTeam() throws Exception {
		// A 70 point challenge from user 102 to social id 100001, using the default fixture and
		// team that LoggedIn.issue supplies.
		String id = LoggedIn.issue("102", "100001", 70);
		Activity screen = openMyChallenges();
		// The trailing space in "70 " keeps a value such as 700 from matching, since "700 F$" does
		// not start with "70 ".
		View row = row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.issued_by_other_challenge_layout, R.id.points_value, "70 ");
		assertNotNull("Alex's 70 point challenge listed", row);
		assertEquals("Alex Morgan", ((TextView) row.findViewById(R.id.challenger_name)).getText().toString());

		row.findViewById(R.id.accept_challenge).performClick();
		// Accepting sends nothing yet. It only starts the team picker in accept mode, and the mode
		// extra is checked below.
		Intent toTeam = nextStarted();
		assertEquals(TeamPlayersActivity.class.getName(), toTeam.getComponent().getClassName());
		assertEquals(screen.getString(R.string.challenge_mode_accept), toTeam.getStringExtra(screen.getString(R.string.challenge_mode_key)));

		Activity picker = Robolectric.buildActivity(TeamPlayersActivity.class, toTeam).setup().get();
		settle();
		pick(picker, "Noah Brooks", "Mason Clark", "Aaron Shaw");
		picker.findViewById(R.id.next_btn_layout).performClick();
		// Next on the picker, after three players are picked, starts the confirm screen, which is
		// built from that intent.
		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		// the picker cached the upcoming fixtures, which give the match date and the popup's teams
		assertTrue(((TextView) confirm.findViewById(R.id.scheduled_date_time_txt)).getText().toString().startsWith("Match Scheduled on "));
		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();

		assertEquals(screen.getString(R.string.you_have_accepted), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
		assertEquals("Harbour Hawks Vs River Rangers", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.team1Name)).getText().toString());
		// After the accept, the local store records status 1 for the challenge.
		assertEquals(1, status(id));

		// in the same session a reject goes through, though the app sends the accepted team along
		String other = LoggedIn.issue("103", "100001", 75, "202", "1301", "1403", "1405");
		// A new screen is opened so that its fetch lists the fixture 202 challenge issued just
		// above.
		screen = openMyChallenges();
		row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.issued_by_other_challenge_layout, R.id.points_value, "75 ")
				.findViewById(R.id.reject_challenge).performClick();
		// A reject first asks for confirmation. Clicking yes_click on the latest dialog sends it,
		// and the store then shows status 4.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		settle();
		assertEquals(screen.getString(R.string.challenge_rejected_successfully), ShadowToast.getTextOfLatestToast());
		assertEquals(4, status(other));

		// the accepted challenge's details name Sam's players, and EDIT TEAM changes them
		row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.accepted_challenge_layout, R.id.point_value, "70 ").performClick();
		// The tap on the accepted row started the details screen. Its first recipient player must
		// be the first player picked earlier.
		Activity details = Robolectric.buildActivity(UpcomingChallengeDetails.class, nextStarted()).setup().get();
		settle();
		assertEquals("Noah Brooks", ((TextView) details.findViewById(R.id.recipient_player1_name_txt)).getText().toString());
		details.findViewById(R.id.edit_challenge_btn_layout).performClick();
		picker = Robolectric.buildActivity(TeamPlayersActivity.class, nextStarted()).setup().get();
		settle();
		// These picks are made on the picker reopened by EDIT TEAM. The popup text below shows
		// that the confirm step took the edit path rather than the accept path.
		pick(picker, "Noah Brooks", "Liam Carter");
		picker.findViewById(R.id.next_btn_layout).performClick();
		Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get().findViewById(R.id.next_btn_layout).performClick();
		settle();
		assertEquals("You have edited the challenge against", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
	}

	@Test
	public void rejectsAFriendsChallengeAndCancelsOwnAfterConfirming() throws Exception {
		String denied = LoggedIn.issue("102", "100001", 90);
		// This user (101) issues one challenge to social id 100003, so the list holds both an
		// incoming row and an outgoing row.
		String mine = LoggedIn.issue("101", "100003", 110);
		Activity screen = openMyChallenges();

		row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.issued_by_other_challenge_layout, R.id.points_value, "90 ")
				.findViewById(R.id.reject_challenge).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		settle();
		assertEquals(screen.getString(R.string.challenge_rejected_successfully), ShadowToast.getTextOfLatestToast());
		assertEquals(4, status(denied));

		// Outgoing rows use their own layout id, points view and cancel button, but the same yes
		// dialog as a reject.
		row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.issued_by_me_challenge_layout, R.id.recipient_points_value, "110 ")
				.findViewById(R.id.issued_by_me_reject_challenge).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		settle();
		assertEquals(screen.getString(R.string.challenge_deleted_successfully), ShadowToast.getTextOfLatestToast());
		// A cancelled own challenge is stored with status 6, distinct from status 4 for a rejected
		// one.
		assertEquals(6, status(mine));
	}

	@Test
	public void aChallengeWhoseFixtureStartsWithinFiveMinutesIsLocked() {
		Activity screen = openMyChallenges();
		List<String> tag = new ArrayList<String>();
		// The tag has 17 filler entries, followed by the fixture date at index 17 and its 12-hour
		// time at index 18.
		for (int i = 0; i < 17; i++) {
			tag.add("1");
		}
		// Two minutes ahead of now. For example, at 10:00 AM the time entry becomes 10:02 AM,
		// which falls within the five minutes the test name gives.
		Date soon = new Date(System.currentTimeMillis() + 2 * 60 * 1000);
		tag.add(new SimpleDateFormat("yyyy-MM-dd").format(soon));
		tag.add(new SimpleDateFormat("hh:mm a").format(soon));
		View accept = new View(screen);
		accept.setTag(tag);
		// The listener is attached to a plain View that carries the tag, so no list row and no
		// server data are involved.
		accept.setOnClickListener(new UpcomingChallengeAcceptClickListener(null));
		accept.performClick();

		assertEquals("Challenge is locked", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.team_selection_alert_popup_message_txt)).getText().toString());
		// Nothing was started: the lock ends the flow before the team picker.
		assertEquals(null, nextStarted());
	}

	@Test
	public void theOngoingAndRecentTabsListStartedAndEndedChallenges() {
		Activity screen = openMyChallenges();
		screen.findViewById(R.id.ongoing_layout).performClick();
		settle();
		// the tab shows the cached feed at once; the 12 second ticker shows the fetched one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		// Thirteen seconds passes the 12 second ticker once, and this settle runs the fetch it
		// started and the UI update that fetch posts.
		settle();
		assertNotNull(row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.ongoing_challenge_list_item_layout, R.id.team1_name_txt, ""));

		screen.findViewById(R.id.recent_challenge_layout).performClick();
		settle();
		assertNotNull(row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.recent_challenges_list_item_layout, R.id.challenger_name_txt, ""));
	}

	@Test
	public void editsTheStakeOfAnIssuedChallengeThroughItsDetails() throws Exception {
		String id = LoggedIn.issue("101", "100003", 120);
		Activity screen = openMyChallenges();
		row(screen.findViewById(R.id.ongoing_challenge_layout), R.id.issued_by_me_challenge_layout, R.id.recipient_points_value, "120 ")
				.performClick();
		Intent toDetails = nextStarted();
		// The details intent carries the challenge id under the key challengeID.
		assertEquals(id, toDetails.getStringExtra("challengeID"));
		Activity details = Robolectric.buildActivity(UpcomingChallengeDetails.class, toDetails).setup().get();
		settle();
		assertEquals("120 F$ Challenge", ((TextView) details.findViewById(R.id.point_value_txt)).getText().toString());

		details.findViewById(R.id.edit_challenge_btn_layout).performClick();
		Intent toTeam = nextStarted();
		// A challenge that is issued but not yet accepted opens the picker in its own edit mode,
		// separate from the accept mode.
		assertEquals(screen.getString(R.string.challenge_mode_edit_not_accepted), toTeam.getStringExtra(screen.getString(R.string.challenge_mode_key)));
		Activity picker = Robolectric.buildActivity(TeamPlayersActivity.class, toTeam).setup().get();
		settle();
		// getNames holds the picker's current selection. Three players are tapped only if the
		// reopened picker does not already hold three.
		if (TeamPlayersActivity.getNames().size() != 3) {
			pick(picker, "Liam Carter", "Kyle Dunn", "Ethan Hale");
		}
		picker.findViewById(R.id.next_btn_layout).performClick();
		IssueChallengeSelectPointActivity stake = Robolectric.buildActivity(IssueChallengeSelectPointActivity.class, nextStarted()).setup().get();
		// The stake screen opens on the challenge's current 120 points.
		assertEquals("120", stake.totalSelectPointText.getText().toString());
		stake.plusPointText.performClick();
		stake.findViewById(R.id.next_btn_layout).performClick();
		Activity confirm = Robolectric.buildActivity(ConfirmChallenge.class, nextStarted()).setup().get();
		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();

		assertEquals("You have edited the challenge against", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
		Cursor c = ChallengeController.getInstance(screen).getChallengeById(id);
		c.moveToFirst();
		// One plus tap and a save store 220, so a single plus adds 100 here: 120 + 100 = 220.
		assertEquals(220, c.getInt(c.getColumnIndex("TotalBetPoints")));
		c.close();
	}
}
