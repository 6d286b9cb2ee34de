/*
 * Signs in, opens the invite screen and checks that the friend requests flow ends in the
 * invitation-sent popup, whose button closes the screen. The session and the dialog run on the
 * main looper, while the invitation task waits on a paused executor until runAll.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.Session;
import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Invite a friend (menu): the requests dialog of the Facebook stand-in, setFBuserInvitaions, the sent popup. */
@RunWith(ServerRunner.class)
public class InviteAfriendTest {

	@Test
	public void invitesTheChosenFriendsAndOkClosesTheScreen() {
		// Clears any session left from earlier, so the screen has to open a new one.
		Session.setActiveSession(null);
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "", "", "Sam", "Taylor");
		// Completes the login task and its callback before the invite screen opens.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		Activity invite = Robolectric.buildActivity(InviteAfriend.class).setup().get();
		// the session opens, the dialog completes with both friends, the invitation task is queued
		shadowOf(Looper.getMainLooper()).idle();
		// Confirms that the invitation task is queued but not yet run before it is released.
		assertTrue(background.hasQueuedTasks());
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		Dialog popup = ShadowDialog.getLatestDialog();
		// The popup text is compared with the app's own string resource, not a literal.
		assertEquals(invite.getString(R.string.fb_invite_sent_message),
				((TextView) popup.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
		popup.findViewById(R.id.next_btn_layout).performClick();
		assertTrue(invite.isFinishing());
	}
}
