/*
 * Drives the repeating alarm that CommonUtilities.startSchedulerService registers, and checks that
 * a tick syncs challenges into the Challenges table only while SyncState.syncInProgress is false.
 * Background AsyncTask work waits in a paused executor, so the test decides when queued jobs run
 * and can count them. The main looper is idled after each send so the receiver's main-thread part
 * finishes first. After a login gives the sync a user, three ticks follow: one blocked by the
 * flag, one that fills the table, and one that picks up a challenge issued on the server
 * afterwards.
 */
package com.galvolor.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncState;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.LoggedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each tick of the 60 s alarm the splash screen sets syncs the user's challenges, unless a sync runs. */
@RunWith(ServerRunner.class)
public class SchedulerEventReceiverTest {
	/**
	 * Holds every AsyncTask until runAll, which returns how many ran; setUp must install it before
	 * any task starts.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private int storedChallenges() {
		// A count query always yields one row, so moveToFirst succeeds and getInt(0) reads 0 on an
		// empty table.
		Cursor c = DataHelper.getInstance(RuntimeEnvironment.getApplication()).query("select count(*) from Challenges");
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void eachTickSyncsTheChallengesAndSkipsWhileASyncRuns() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(host);
		login.clearSession();
		login.login(host, 1, "100001", "100001", "", "", "", "", "");
		// Runs the login's queued background work first, then the main-thread callbacks it posted.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		login.clearUserCache();

		CommonUtilities.startSchedulerService(host); // as SplashActivity does
		AlarmManager alarms = (AlarmManager) host.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm tick = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(60000, tick.getIntervalMs());

		SyncState.syncInProgress = true;
		tick.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// With the flag set, the tick must queue no task at all: runAll returning 0 shows the sync
		// was skipped, and the table stays empty.
		assertEquals(0, background.runAll());
		assertEquals(0, storedChallenges());

		SyncState.syncInProgress = false;
		tick.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The flag is raised when the tick queues the sync, before the background job runs, and it
		// is cleared only after that job and its callbacks finish.
		assertTrue(SyncState.syncInProgress);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SyncState.syncInProgress);
		assertTrue(storedChallenges() > 0);

		// Alex (102) challenges Sam on the server; the next tick brings it
		String id = LoggedIn.issue("102", "100001", 30);
		tick.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Cursor row = DataHelper.getInstance(host).query("select 1 from Challenges where Challengeid = ?", new String[] { id });
		assertTrue("challenge " + id + " stored", row.moveToFirst());
		row.close();
	}
}
