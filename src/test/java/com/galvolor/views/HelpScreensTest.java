/*
 * Walks the nine help screens in Robolectric, building each next screen from the intent the
 * previous one started, and checks the last screen's two exits. Background tasks are held on a
 * paused executor installed before each test. The tests therefore choose when queued work runs, by
 * calling runAll and idling the main looper in turn. The first test moves forward with the next
 * button and once with a left swipe. The second presses the login button and follows every started
 * intent to the last one.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The how-to-play screens chain by Next and by swipe, close together, and the last one logs in. */
@RunWith(ServerRunner.class)
public class HelpScreensTest {
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/**
	 * Builds the activity named by the started intent's component and passes the intent itself, so
	 * its extras reach the new screen.
	 */
	private Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> intentClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A class that cannot be loaded becomes an AssertionError, which fails the test
			// without a checked exception.
			throw new AssertionError(e);
		}
	}

	private static void swipeLeft(Activity screen) {
		// All three events share one down time, with event times 20 and 40 ms later. x falls from
		// 400 to 50 at a fixed y of 300, a 350-pixel leftward drag.
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	@Test
	public void nextAndSwipeGoThroughAllNineScreensAndPlayClosesThemAll() {
		LoginController.getInstance(RuntimeEnvironment.getApplication()).login(
				Robolectric.buildActivity(Activity.class).setup().get(), 4, "", "", "", "", "", "", "");
		// The login's task and callback are completed before the help chain starts.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		Intent fromMenu = new Intent(RuntimeEnvironment.getApplication(), HelpScreen1.class).putExtra("header", "header");
		Activity screen = Robolectric.buildActivity(HelpScreen1.class, fromMenu).setup().get();
		List<Activity> opened = new ArrayList<Activity>();
		opened.add(screen);
		// i is the number of the screen expected after each step. Step 4 is reached by a swipe so
		// the gesture is covered as well as the button.
		for (int i = 2; i <= 9; i++) {
			if (i == 4)
				swipeLeft(screen);
			else
				screen.findViewById(R.id.next_btn_layout).performClick();
			screen = next(screen);
			opened.add(screen);
			assertEquals("com.galvolor.views.HelpScreen" + i, screen.getClass().getName());
			// The header extra is expected on screens 2 and 3 only.
			if (i <= 3)
				assertEquals("header", screen.getIntent().getStringExtra("header"));
		}

		assertTrue(screen.findViewById(R.id.play_funtasy_btn_layout).isShown());
		// Play on the last screen must finish every screen opened along the way, and each one is
		// checked.
		screen.findViewById(R.id.play_funtasy_btn_layout).performClick();
		for (Activity each : opened)
			assertTrue(each.getClass().getSimpleName(), each.isFinishing());
	}

	@Test
	public void theLastScreensFacebookLoginLogsInAsTheLoginScreenDoes() {
		LoginController login = LoginController.getInstance(RuntimeEnvironment.getApplication());
		// Clears any saved session, so the token asserted below has to come from this login.
		login.clearSession();
		Activity screen = Robolectric.buildActivity(HelpScreen9.class).setup().get();
		screen.findViewById(R.id.login_button).performClick();
		// Five rounds of idle then runAll let the login's callbacks and tasks chain; one more idle
		// handles what the final run posted.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1", login.getSavedToken());
		Intent next;
		String last = null;
		// Consumes every started intent and keeps only the last, since the login can start other
		// screens before the dashboard.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			last = next.getComponent().getClassName();
		assertEquals(NewDashBoard.class.getName(), last);
	}
}
