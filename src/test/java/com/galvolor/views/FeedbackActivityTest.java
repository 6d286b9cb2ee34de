/*
 * Checks the feedback screen as user 100002, with AsyncTasks held on a paused executor so that the
 * send and its reply run only inside settle. setUp clears any earlier session and logs in before
 * it builds the screen, so the screen starts with that login in place. Each test types text, taps
 * Share and settles, then checks the progress image, the popup or the toast.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Feedback is sent with setFeedback and answered by the success popup; empty text is refused. */
@RunWith(ServerRunner.class)
public class FeedbackActivityTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets its own paused executor, and
	 * tasks left over from one test never run in the next.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private FeedbackActivity screen;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(host);
		login.clearSession();
		login.login(host, 1, "100002", "100002", "", "", "", "", "");
		settle();
		screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
	}

	/**
	 * Idles the main looper before each background round and once more after the last round, so a
	 * reply posted by the final task reaches the screen before the assertions.
	 */
	private void settle() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackIsSentAndTheSuccessPopupClosesTheScreen() {
		((EditText) screen.findViewById(R.id.feedback_value_txt)).setText("  Great game  ");
		screen.findViewById(R.id.share_txt).performClick();
		settle();

		// the progress shown while sending is hidden once the answer is in
		assertEquals(View.GONE, screen.findViewById(R.id.imageView1).getVisibility());
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals("Your feedback has been sent.",
				((TextView) popup.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
		popup.findViewById(R.id.next_btn_layout).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void blankFeedbackIsNotSent() {
		((EditText) screen.findViewById(R.id.feedback_value_txt)).setText("   ");
		screen.findViewById(R.id.share_txt).performClick();
		settle();

		assertEquals("Please enter your valuable feedback", ShadowToast.getTextOfLatestToast());
		Dialog latest = ShadowDialog.getLatestDialog();
		// Passes if no dialog was shown, or if the latest dialog lacks the success popup's message
		// view.
		assertTrue(latest == null || latest.findViewById(R.id.challenge_popup_message_txt) == null);
		// The screen stays open, so the user can type feedback and share again.
		assertFalse(screen.isFinishing());
	}
}
