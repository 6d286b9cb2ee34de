package com.galvolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvolor.common.CommonUtilities;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.NewDashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(ServerRunner.class)
public class LoginControllerTest {

	@Test
	public void guestLoginStoresTheUserAndMenuAndOpensTheDashboard() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(screen);

		login.login(screen, 4, "", "", "", "", "", "", "");
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(login.isLoggedIn());
		assertEquals("4", login.getSavedToken());
		assertTrue(CommonUtilities.getFuntasyMenuId().contains("Funtasy cricket"));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewDashBoard.class.getName(), next.getComponent().getClassName());
	}
}
