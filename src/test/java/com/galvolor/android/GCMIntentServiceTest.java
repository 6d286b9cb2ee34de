/*
 * Feeds push payloads into GCMBroadcastReceiver the way the device would, then checks the
 * notifications GCMIntentService posts: which screen each opens, which extras it carries, and when
 * an event push is shown at all. The receiver only starts the service, so deliverStartedServices
 * builds each started IntentService under Robolectric and waits for it to stop itself. AsyncTasks
 * go to a paused executor, and settle alternates main-looper idles with background runs so that
 * chained work completes. Each test logs in first through login.
 */
package com.galvolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DataHelper;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.AcceptRejectChallengeDetails;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.NewDashBoard;
import com.google.android.gcm.GCMBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Pushes through the GCM stand-in reach GCMIntentService and LocalNotifier. */
@RunWith(ServerRunner.class)
public class GCMIntentServiceTest {
	private final PausedExecutorService background = new PausedExecutorService();
	private Context app;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void settle() {
		// Five rounds let a task posted from a callback, or a callback posted by a task, run as
		// well; the final idle drains whatever the last background run posted.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login(int type, String socialId) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(host);
		login.clearSession();
		// The social id fills both id arguments, and the other profile fields are left empty.
		login.login(host, type, socialId, socialId, "", "", "", "", "");
		settle();
	}

	/** Runs the push service for each intent the GCM stand-in hands it, as the device would. */
	private void deliverStartedServices() throws InterruptedException {
		Intent service;
		// Loops until no started service is left, so a service started while another is handled
		// also runs.
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			GCMIntentService handler = Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1).get();
			// Waits at most 250 × 20 ms = 5 s; if the service has not stopped by then, the loop
			// ends and settle runs anyway.
			for (int wait = 0; wait < 250 && !shadowOf(handler).isStoppedBySelf(); wait++)
				Thread.sleep(20); // IntentService works on its own thread and stops itself when done
			settle();
		}
	}

	private void push(String price) throws InterruptedException {
		Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", price);
		new GCMBroadcastReceiver().onReceive(app, receive);
		deliverStartedServices();
	}

	private Intent opens(Notification n) {
		// The intent saved in the notification's PendingIntent is the screen a tap would open.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void registrationAndChallengePushesPostNotificationsThatOpenTheirScreens() throws Exception {
		login(1, "100001");
		// Registration travels the same started-service path, after which the id GCMRegistrar
		// holds must match MessageBroadcaster's.
		PushRegistrar.registerPush(Robolectric.buildActivity(Activity.class).setup().get());
		deliverStartedServices();
		assertEquals(com.google.android.gcm.GCMRegistrar.getRegistrationId(app), MessageBroadcaster.registrationId);

		push("I|Alex has challenged you|5");
		// A first challenge posts notification 0, which opens that challenge's details with the
		// payload's third field, 5, at index 2 of msg_array.
		Intent first = opens(shadowOf(notifications).getNotification(0));
		assertEquals(AcceptRejectChallengeDetails.class.getName(), first.getComponent().getClassName());
		assertEquals("5", first.getStringArrayExtra("msg_array")[2]);

		push("I|Chris has challenged you|6");
		// A second challenge replaces notification 0, which now opens the challenges list instead
		// of one challenge.
		assertEquals(MyChallengesActivity.class.getName(), opens(shadowOf(notifications).getNotification(0)).getComponent().getClassName());

		push("A|Alex accepted|5");
		// An accept is posted under its own id 1, leaving the challenge notification in slot 0,
		// and opens the details with challenge=accept.
		Intent accepted = opens(shadowOf(notifications).getNotification(1));
		assertEquals(AcceptRejectChallengeDetails.class.getName(), accepted.getComponent().getClassName());
		assertEquals("accept", accepted.getStringExtra("challenge"));
	}

	@Test
	public void aReceivedChallengeNotificationKeepsItsChallengeAfterAnAcceptedOne() throws Exception {
		login(1, "100001");
		push("I|Alex has challenged you|5");
		push("A|Chris accepted|6");
		Intent received = opens(shadowOf(notifications).getNotification(0));
		assertEquals("I", received.getStringExtra("tag"));
		assertEquals("5", received.getStringArrayExtra("msg_array")[2]);
	}

	@Test
	public void anEventPushIsStoredAndNotifiedOnlyWhenItsSettingIsOn() throws Exception {
		login(1, "100001");
		// Two alarm ticks bring the user's challenges and then their fun teams (fixture 205: Liam Carter).
		CommonUtilities.startSchedulerService(Robolectric.buildActivity(Activity.class).setup().get());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		android.app.PendingIntent tick = shadowOf(alarms).getNextScheduledAlarm().operation;
		for (int i = 0; i < 2; i++) {
			tick.send();
			settle();
		}
		DataHelper db = DataHelper.getInstance(app);
		String event = "O|Liam Carter hits a six|x|x|205|x|x|Liam Carter 6 runs|x";

		NotificationSettingsController settings = NotificationSettingsController.getInstance(app);
		// The settings are loaded and settled before setting "3" is toggled.
		settings.displayNotificationSettings(false);
		settle();
		settings.markSettingUnselected("3");
		push(event);
		// With setting "3" unselected, the event is still stored in EventNotification but no
		// notification is posted.
		Cursor stored = db.query("select * from EventNotification");
		assertEquals(true, stored.moveToFirst());
		stored.close();
		assertNull(shadowOf(notifications).getNotification(0));

		// With it selected, the same payload posts notification 0, which opens the dashboard.
		settings.markSettingSelected("3");
		push(event);
		Notification shown = shadowOf(notifications).getNotification(0);
		assertNotNull(shown);
		assertEquals(NewDashBoard.class.getName(), opens(shown).getComponent().getClassName());
	}
}
