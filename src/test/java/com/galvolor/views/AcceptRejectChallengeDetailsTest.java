package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.old.AcceptDenyChallengeActivity;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

/** D7: the screen a "challenged you" push opens (LocalNotifier, tag I): accept, reject, later. */
@RunWith(ServerRunner.class)
public class AcceptRejectChallengeDetailsTest {

	private PausedExecutorService background;

	@Before
	public void setUp() {
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "", "Sam", "Taylor");
		settle();
		while (nextStarted() != null) {
			// the login opens the dashboard
		}
	}

	private void settle() {
		for (int i = 0; i < 5; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Alex (102) challenges Sam on fixture 201 through the game server; returns the id. */
	private String alexChallengesSam(int points) throws Exception {
		String body = "{\"challengeId\":\"\",\"challengerUserID\":\"102\",\"createdby\":\"102\",\"totalbetpoints\":\"" + points
				+ "\",\"fixtureId\":\"201\",\"ChallengeTypeId\":\"3\",\"challengeStatus\":\"3\","
				+ "\"recipientUserXML\":\"<Users><User><SocialUserId>100001</SocialUserId></User></Users>\",\"FunTeamSize\":\"3\","
				+ "\"FunTeamXml\":\"<Players><Player><playerID>1201</playerID></Player><Player><playerID>1104</playerID></Player>"
				+ "<Player><playerID>1205</playerID></Player></Players>\",\"PPstartOver\":\"0\"}";
		HttpURLConnection c = (HttpURLConnection) new URL("http://f.service.example/funtasyservice.svc/SubmitChallengeswithPowerplay").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		return new JSONObject(reply).getJSONObject("SubmitChallengeswithPowerplayResult").getString("OutID");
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
		String id = alexChallengesSam(95);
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
		Activity screen = openFromPush(alexChallengesSam(85));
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
		String id = alexChallengesSam(75);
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
