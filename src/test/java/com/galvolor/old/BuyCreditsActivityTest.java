package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(ServerRunner.class)
public class BuyCreditsActivityTest {
	PausedExecutorService background = new PausedExecutorService();

	void run() {
		for (int i = 0; i < 5; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void explore() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(screen).login(screen, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "http://graph.example/100001/picture", "Sam", "Taylor");
		System.out.println("QUEUED " + background.runAll());
		shadowOf(Looper.getMainLooper()).idle();
		run();
		System.out.println("LOGGED " + LoginController.getInstance(screen).isLoggedIn() + " uid=" + LoginController.getInstance(screen).getUserId()+" bal="+LoginController.getInstance(screen).getCellphone());
		RegistrationController.getInstance(screen).loadUserDetails();
		System.out.println("MISC " + RegistrationController.getInstance(screen).miscInfo+" first="+RegistrationController.getInstance(screen).firstName);
		Activity points = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
		run();
		System.out.println("OVERVIEW " + AppHost.visibleTexts(points));
		points.findViewById(com.galvolor.android.R.id.history_layout).performClick();
		run();
		System.out.println("HISTORY " + AppHost.visibleTexts(points));
		points.findViewById(com.galvolor.android.R.id.head_to_head_layout).performClick();
		run();
		System.out.println("H2H " + AppHost.visibleTexts(points));
	}
}
