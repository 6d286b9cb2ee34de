package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.old.AcceptDenyChallengeActivity;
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

/** D7: the screen a "challenged you" push opens (LocalNotifier, tag I): accept, reject, later. */
@RunWith(ServerRunner.class)
public class AcceptRejectChallengeDetailsTest {

	private LoggedIn sam;

	@Before
	public void setUp() {
		sam = new LoggedIn().as(1, "100001");
	}

	private void settle() {
		sam.settle();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opened the way LocalNotifier opens it for a push of tag I. */
	private Activity openFromPush(String challengeId) {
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
		Activity screen = Robolectric.buildActivity(AcceptRejectChallengeDetails.class, intent).setup().get();
		settle();
		return screen;
	}

	@Test
	public void showsTheChallengeAndRejectSendsStatusFour() throws Exception {
		String id = LoggedIn.issue("102", "100001", 95);
		Activity screen = openFromPush(id);
		assertEquals("Alex Morgan", ((TextView) screen.findViewById(R.id.challenger_name)).getText().toString());
		assertEquals("95 F$ Challenge", ((TextView) screen.findViewById(R.id.point_value_txt)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.timer_days_txt)).getText().length() > 0);

		screen.findViewById(R.id.reject_challenge_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		settle();

		Cursor c = ChallengeController.getInstance(screen).getChallengeById(id);
		c.moveToFirst();
		assertEquals(4, c.getInt(c.getColumnIndex("StatusID")));
		c.close();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void acceptOpensThePlayerPickerAndLaterCloses() throws Exception {
		Activity screen = openFromPush(LoggedIn.issue("102", "100001", 85));
		screen.findViewById(R.id.accept_challenge_btn).performClick();
		Intent toTeam = nextStarted();
		assertEquals(TeamPlayersActivity.class.getName(), toTeam.getComponent().getClassName());
		assertEquals("[Alex Morgan]", toTeam.getStringArrayListExtra("friendNameList").toString());
		assertEquals("201", UserSession.getInstance().getLastLogin());

		screen.findViewById(R.id.later_challenge_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theOldAcceptDenyScreenShowsItsButtonsAndRejectSendsStatusFour() throws Exception {
		String id = LoggedIn.issue("102", "100001", 75);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ChallengeController challenges = ChallengeController.getInstance(host);
		challenges.getUpcomingChallenges(1, 10, challenges.getUserId(), true, false, "");
		settle();
		// a row of the upcoming challenges, handed on as ScheduleItemClickListener2 does
		UserSession session = CommonUtilities.populateChallengeFromCursor(host, UserSession.getInstance(), 0,
				challenges.getChallengeById(id), host.getString(R.string.upcoming_challenges));
		Intent intent = new Intent(host, AcceptDenyChallengeActivity.class);
		intent.putExtra("challenge_type_name", session.getToken());
		intent.putExtra("challenge", "submit");
		intent.putExtra("AppGetterSetters", session);
		Activity screen = Robolectric.buildActivity(AcceptDenyChallengeActivity.class, intent).setup().get();
		assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Harbour Hawks vs River Rangers", "ACCEPT", "REJECT", "LATER")));

		screen.findViewById(R.id.reject_challenge_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
		settle();
		Cursor c = challenges.getChallengeById(id);
		c.moveToFirst();
		assertEquals(4, c.getInt(c.getColumnIndex("StatusID")));
		c.close();
		assertTrue(screen.isFinishing());
	}
}
