package com.galvolor.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvolor.common.CommonUtilities;
import com.galvolor.data.LoginController;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/** Test setup: background tasks run on demand, the app is in front, and a user is logged in. */
public final class LoggedIn {
	/**
	 * Public so tests can run or inspect the queued tasks themselves.
	 */
	public final PausedExecutorService background = new PausedExecutorService();
	/**
	 * Kept in opening order; leave() closes them from last to first.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	public LoggedIn() {
		// Set in the constructor, so every task started while this helper is in use is held until
		// settle().
		ShadowPausedAsyncTask.overrideExecutor(background);
		// the device reports the app's task on top, which the challenge file fetch checks
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The top task names NewDashBoard, so the fetch sees the app in front.
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewDashBoard.class);
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(Collections.singletonList(task));
	}

	/** Opens a screen as the device would (created, started, resumed); leave() closes it again. */
	public <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start and resume, and makes it visible.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Closes the opened screens (paused, stopped, destroyed), so their "visible" flags drop as on a device. */
	public void leave() {
		// Closes the newest screen first, as a back stack would.
		for (int i = opened.size() - 1; i >= 0; i--) {
			try {
				// Any exception is swallowed per screen, so the remaining screens are still
				// closed.
				opened.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// a screen that finished itself is already gone
			}
		}
		opened.clear();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the posted work and the background tasks until both are quiet. */
	public void settle() {
		// Six rounds of looper and background, then a final idle for results posted by the last
		// tasks.
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs out as LogoutClickListener does, then logs in as CustomUI does (1 = Facebook id, 4 = guest). */
	public LoggedIn as(int loginType, String socialId) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(host);
		// Session, user cache and the three challenge cache files are cleared, so nothing from a
		// previous user is shown.
		login.clearSession();
		login.clearUserCache();
		for (String file : new String[] { "upcoming_challenges.txt", "ongoing_challenges.txt", "finished_challenges.txt" }) {
			new File(CommonUtilities.getAppCacheDir(host), file).delete();
		}
		// The social id is passed for both of the first two id arguments.
		login.login(host, loginType, socialId, socialId, "", "", "", "", "");
		settle();
		assertTrue(login.isLoggedIn());
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		return this;
	}

	/** Issues a challenge on fixture 201 with a fixed team. */
	public static String issue(String fromUserId, String toSocialId, int points) throws Exception {
		// Uses fixture 201 and three fixed player ids.
		return issue(fromUserId, toSocialId, points, "201", "1201", "1104", "1205");
	}

	/** Another player issues a challenge on a fixture through the game server; returns its id. */
	public static String issue(String fromUserId, String toSocialId, int points, String fixture, String... team) throws Exception {
		// Values are concatenated without escaping, so they must not contain quotes or angle
		// brackets. FunTeamSize is always 3, so callers pass three ids. For example, "1201",
		// "1104" gives
		// <Players><Player><playerID>1201</playerID></Player><Player><playerID>1104</playerID></Player></Players>.
		String body = "{\"challengeId\":\"\",\"challengerUserID\":\"" + fromUserId + "\",\"createdby\":\"" + fromUserId
				+ "\",\"totalbetpoints\":\"" + points + "\",\"fixtureId\":\"" + fixture + "\",\"ChallengeTypeId\":\"3\",\"challengeStatus\":\"3\","
				+ "\"recipientUserXML\":\"<Users><User><SocialUserId>" + toSocialId + "</SocialUserId></User></Users>\","
				+ "\"FunTeamSize\":\"3\",\"FunTeamXml\":\"<Players><Player><playerID>" + String.join("</playerID></Player><Player><playerID>", team)
				+ "</playerID></Player></Players>\",\"PPstartOver\":\"0\"}";
		HttpURLConnection c = (HttpURLConnection) new URL("http://f.service.example/funtasyservice.svc/SubmitChallengeswithPowerplay").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// The \A delimiter makes the whole reply a single token.
		String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		// The new challenge's id is the OutID of the result object.
		return new JSONObject(reply).getJSONObject("SubmitChallengeswithPowerplayResult").getString("OutID");
	}
}
