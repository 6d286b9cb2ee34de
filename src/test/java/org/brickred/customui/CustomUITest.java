/*
 * Exercises the login screen's Facebook and guest paths and a rejected login. Each test first
 * clears the stored session, starts CustomUI with shouldStayHere set to 0, acts, then settles the
 * paused AsyncTask executor and the main looper together. nextScreen() drains every queued intent
 * and reports only the last one, so screens passed through on the way do not affect the result.
 */
package org.brickred.customui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.NewDashBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Facebook and guest login from the login screen, and its error path. */
@RunWith(ServerRunner.class)
public class CustomUITest {
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/**
	 * With shouldStayHere 0, a start made while a login is saved goes on to the dashboard, as the
	 * first test checks.
	 */
	private CustomUI start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomUI.class).putExtra("shouldStayHere", 0);
		return Robolectric.buildActivity(CustomUI.class, intent).setup().get();
	}

	/**
	 * Five rounds of idling then running background work let chained login steps each complete;
	 * the final idle delivers results posted by the last round.
	 */
	private void settle() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nextScreen() {
		Intent next;
		String last = null;
		// Loops until the queue is empty, which also leaves nothing behind for the next check;
		// returns null if nothing was started.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			last = next.getComponent().getClassName();
		return last;
	}

	@Test
	public void facebookLoginStoresTheUserThenLaterStartsGoStraightToTheDashboard() {
		LoginController.getInstance(RuntimeEnvironment.getApplication()).clearSession();
		CustomUI screen = start();
		screen.findViewById(R.id.login_button).performClick();
		settle();

		LoginController login = LoginController.getInstance(screen);
		assertEquals(NewDashBoard.class.getName(), nextScreen());
		// A saved token shows the session was stored; loadUserDetails then reads the stored
		// details back into the controller's fields.
		assertEquals("1", login.getSavedToken());
		login.loadUserDetails();
		assertEquals("sam.taylor@mail.test", login.cellphone);

		// A second start, with the session still saved, reaches the dashboard without any tap.
		start();
		assertEquals(NewDashBoard.class.getName(), nextScreen());
	}

	@Test
	public void guestLoginOpensTheDashboard() {
		LoginController.getInstance(RuntimeEnvironment.getApplication()).clearSession();
		CustomUI screen = start();
		assertTrue(screen.findViewById(R.id.pager).isShown());
		screen.findViewById(R.id.login_without_fb_layout).performClick();
		settle();

		assertEquals(NewDashBoard.class.getName(), nextScreen());
		// The guest path saves its own token, "4", not the "1" of the Facebook path.
		assertEquals("4", LoginController.getInstance(screen).getSavedToken());
		// The menu loaded during guest login must include the Funtasy cricket entry.
		assertTrue(CommonUtilities.getFuntasyMenuId().contains("Funtasy cricket"));
	}

	@Test
	public void aFailedLoginShowsTheServersMessage() {
		LoginController.getInstance(RuntimeEnvironment.getApplication()).clearSession();
		start();
		// Called statically with an empty first argument; the server's failure message becomes the
		// toast, and no session is stored.
		CustomUI.performUserLogin("", "", "No", "Id", "", "");
		settle();

		assertEquals("Facebook id missing", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginController.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
	}
}
