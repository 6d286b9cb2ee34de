/*
 * Drives two challenge-answer screens in Robolectric: the details screen a push opens, and the
 * older accept/deny screen reached from the upcoming challenges list. Each test signs in through
 * LoggedIn, creates a challenge with LoggedIn.issue, and opens a screen with an intent built the
 * way the app builds it. It then clicks buttons and reads the challenge row back through
 * ChallengeController to check its StatusID. settle() has to run after any step that queues
 * background work, because the row changes only once that work and the main looper have drained.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.old.AcceptDenyChallengeActivity;
import com.galvolor.old.PlayerItem;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The screen a "challenged you" push opens (LocalNotifier, tag I): accept, reject, later. */
@RunWith(ServerRunner.class)
public class AcceptRejectChallengeDetailsTest {

	/**
	 * Replaced by setUp before each test, and settle() forwards to it.
	 */
	private LoggedIn sam;

	@Before
	public void setUp() {
		// The user id here matches the second argument of every LoggedIn.issue call below.
		sam = new LoggedIn().as(1, "100001");
	}

	private void settle() {
		sam.settle();
	}

	private Intent nextStarted() {
		// Each call consumes one started intent, so it returns the next screen launched after the
		// previous call.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opened the way LocalNotifier opens it for a push of tag I. */
	private Activity openFromPush(String challengeId) {
		// The push payload is a 22-slot string array. Only slot 2 carries the challenge id, and
		// every other slot holds an empty string, not null.
		String[] msg = new String[22];
		Arrays.fill(msg, "");
		msg[2] = challengeId;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptRejectChallengeDetails.class);
		intent.putExtra("challenge", "submit");
		intent.putExtra("tag", "I");
		intent.putExtra("notification", true);
		intent.putExtra("msg_array", msg);
		intent.putExtra("AppGetterSetters", UserSession.getInstance());
		intent.putExtra("challenge_type_name", "Accept_Challenge");
		// setup() runs create, start and resume, so the screen begins loading here; settle lets
		// that finish before the caller reads any view.
		Activity screen = Robolectric.buildActivity(AcceptRejectChallengeDetails.class, intent).setup().get();
		settle();
		return screen;
	}

	@Test
	public void showsTheChallengeAndRejectSendsStatusFour() throws Exception {
		// The third argument, 95, comes back in the point label asserted below as "95 F$
		// Challenge".
		String id = LoggedIn.issue("102", "100001", 95);
		Activity screen = openFromPush(id);
		assertEquals("Alex Morgan", ((TextView) screen.findViewById(R.id.challenger_name)).getText().toString());
		assertEquals("95 F$ Challenge", ((TextView) screen.findViewById(R.id.point_value_txt)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.timer_days_txt)).getText().length() > 0);

		screen.findViewById(R.id.reject_challenge_btn).performClick();
		// Rejection goes through a confirmation dialog, and the status change is checked only
		// after its yes button.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		settle();

		Cursor c = ChallengeController.getInstance(screen).getChallengeById(id);
		c.moveToFirst();
		// StatusID 4 is the value a rejected challenge must hold after the yes click.
		assertEquals(4, c.getInt(c.getColumnIndex("StatusID")));
		c.close();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void acceptOpensThePlayerPickerAndLaterCloses() throws Exception {
		Activity screen = openFromPush(LoggedIn.issue("102", "100001", 85));
		screen.findViewById(R.id.accept_challenge_btn).performClick();
		Intent toTeam = nextStarted();
		// Accept launches the player picker straight away, passing the challenger's name in
		// friendNameList and leaving fixture 201 in the session singleton.
		assertEquals(TeamPlayersActivity.class.getName(), toTeam.getComponent().getClassName());
		assertEquals("[Alex Morgan]", toTeam.getStringArrayListExtra("friendNameList").toString());
		assertEquals("201", UserSession.getInstance().getFixtureId());

		screen.findViewById(R.id.later_challenge_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	/** The old accept/deny screen on a row of the upcoming challenges, handed on as OpenChallengeItemClickListener does. */
	private Activity openOld(String id) {
		// A bare host activity supplies the context for the controller and the string resource.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ChallengeController challenges = ChallengeController.getInstance(host);
		// The issued row must be in local data before populateChallengeFromCursor reads it, so
		// page 1 of the upcoming challenges is fetched and settled first.
		challenges.getUpcomingChallenges(1, 10, challenges.getUserId(), true, false, "");
		settle();
		// Copies the cursor's row into the session object at position 0. The session's token is
		// then handed on as challenge_type_name.
		UserSession session = CommonUtilities.populateChallengeFromCursor(host, UserSession.getInstance(), 0,
				challenges.getChallengeById(id), host.getString(R.string.upcoming_challenges));
		Intent intent = new Intent(host, AcceptDenyChallengeActivity.class);
		intent.putExtra("challenge_type_name", session.getToken());
		intent.putExtra("challenge", "submit");
		intent.putExtra("AppGetterSetters", session);
		return Robolectric.buildActivity(AcceptDenyChallengeActivity.class, AppHost.delivered(intent)).setup().get();
	}

	@Test
	public void theOldAcceptDenyScreenShowsItsButtonsAndRejectSendsStatusFour() throws Exception {
		String id = LoggedIn.issue("102", "100001", 75);
		Activity screen = openOld(id);
		ChallengeController challenges = ChallengeController.getInstance(screen);
		assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Harbour Hawks vs River Rangers", "ACCEPT", "REJECT", "LATER")));

		screen.findViewById(R.id.reject_challenge_btn).performClick();
		// This older screen's dialog confirms with yes_txt, not yes_click.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
		settle();
		Cursor c = challenges.getChallengeById(id);
		c.moveToFirst();
		assertEquals(4, c.getInt(c.getColumnIndex("StatusID")));
		c.close();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theOldAcceptGoesOnToTheAcceptConfirmation() throws Exception {
		String id = LoggedIn.issue("102", "100001", 65);
		Activity screen = openOld(id);
		screen.findViewById(R.id.accept_challenge_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
		// Yes on the accept dialog leads on to the player picker, reached through AppHost.follow.
		Activity picker = AppHost.follow(screen, 300);
		settle();
		GridView grid = (GridView) picker.findViewById(R.id.gridView1);
		// Every adapter position is checked by player name. A click is made on a fresh tile view
		// built for each of the three named players.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (Arrays.asList("Liam Carter", "Kyle Dunn", "Ethan Hale").contains(((PlayerItem) grid.getAdapter().getItem(i)).getPlayerName())) {
				grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_layout).performClick();
			}
		}
		picker.findViewById(R.id.next_btn_layout).performClick();
		Activity confirm = AppHost.follow(picker, 300);
		assertEquals(ConfirmChallenge.class, confirm.getClass());
		confirm.findViewById(R.id.next_btn_layout).performClick();
		settle();
		Cursor c = ChallengeController.getInstance(confirm).getChallengeById(id);
		c.moveToFirst();
		// StatusID 1 is what the row holds once the confirmation's next button has been pressed
		// and the work has settled.
		assertEquals(1, c.getInt(c.getColumnIndex("StatusID")));
		c.close();
	}
}
