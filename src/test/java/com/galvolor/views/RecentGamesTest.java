package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galvolor.data.LoginController;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.testsupport.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(ServerRunner.class)
public class RecentGamesTest {
	private PausedExecutorService background;

	@Before
	public void setUp() {
		Singletons.reset();
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), RecentGames.class);
		shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
	}

	private void settle() {
		for (int i = 0; i < 4; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void explore() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(screen).login(screen, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "http://graph.example/100001/picture", "Sam", "Taylor");
		settle();
		Activity games = Robolectric.buildActivity(RecentGames.class).setup().get();
		settle();
		System.out.println("GAMES " + AppHost.visibleTexts(games));
	}
}
