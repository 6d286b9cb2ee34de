/*
 * Launches the app through its launcher intent, lets the splash run, and checks that it ends on
 * the CustomUI login screen with a ten-page help pager and a repeating alarm aimed at
 * SchedulerEventReceiver.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galvolor.Receiver.SchedulerEventReceiver;
import com.galvolor.android.R;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.brickred.customui.CustomUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The launcher's splash sets the sync alarm and ends on the login screen with its help pager. */
@RunWith(ServerRunner.class)
public class SplashActivityTest {
	@Test
	public void launcherSetsAlarmAndEndsOnLoginScreenWithHelpPager() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity returned is the one the launch ends on, which the next assertion requires
		// to be the login screen rather than the splash.
		Activity screen = AppHost.launch(launch, 2500);

		assertTrue(screen instanceof CustomUI);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		assertEquals(10, pager.getAdapter().getCount());

		// Returns the alarm the app registered; null would mean none was set.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertNotNull(alarm);
		// 60000 ms, so the alarm repeats every minute.
		assertEquals(60000, alarm.getIntervalMs());
		// The alarm's PendingIntent is unwrapped through its shadow to read which receiver it
		// targets.
		assertEquals(SchedulerEventReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
