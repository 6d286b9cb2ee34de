/*
 * Drives the MyAccount screen under a runner backed by the game server. Each test logs in through
 * LoggedIn.as, drains the activities that login started, builds MyAccount through create, start
 * and resume, then settles the main looper and the paused background executor so the screen's
 * server calls finish before any assertion. Results are read from toasts, dialogs, view state and
 * the local UserRelSettings table, which one test empties to force a fresh fetch from the server.
 * The user field holds the latest session, and settle() always drives that session's executor.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galvolor.android.R;
import com.galvolor.common.DataHelper;
import com.galvolor.data.LoginController;
import com.galvolor.old.NotificationSettingsActivity;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MyAccount's profile tab, notification settings and log out. */
@RunWith(ServerRunner.class)
public class MyAccountTest {
	/**
	 * Set by openAs. A test that calls openAs twice replaces it, and the newer LoggedIn has also
	 * taken over the AsyncTask executor, so settle() pumps the executor that is now in use.
	 */
	private LoggedIn user;

	/**
	 * Runs posted main-thread work and paused background tasks until both are quiet. Calling it
	 * before openAs throws, because user is still null.
	 */
	private void settle() {
		user.settle();
	}

	/** Logs in through LoginController as CustomUI does and opens MyAccount as the header's account row does. */
	private MyAccount openAs(int loginType, String socialId) {
		user = new LoggedIn().as(loginType, socialId);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		// Built only after the drain above, so later getNextStartedActivity calls see only intents
		// started from MyAccount. setup() runs the full start-up, and the settle below lets the
		// profile fetch fill the fields.
		MyAccount screen = Robolectric.buildActivity(MyAccount.class).setup().get();
		settle();
		return screen;
	}

	/**
	 * Trimmed so stray spaces around a label never fail an equality check. It throws
	 * ClassCastException if the id is not a TextView.
	 */
	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void profileShowsPointsAndRecordAndSavesWithTheCurrentPicture() {
		MyAccount screen = openAs(1, "100001");
		assertEquals("Sam Taylor", text(screen, R.id.user_name));
		// The points label only has to hold some text, while wins and losses must each be one or
		// more digits.
		assertTrue(text(screen, R.id.funtasy_value_txt).length() > 0);
		assertTrue(text(screen, R.id.wins_value_txt).matches("\\d+"));
		assertTrue(text(screen, R.id.lose_value_txt).matches("\\d+"));

		screen.findViewById(R.id.ok_btn_layout).performClick();
		// The button is disabled at once, before any background work runs. After the settle the
		// update has finished and the button is enabled again.
		assertFalse(screen.findViewById(R.id.ok_btn_layout).isEnabled());
		settle();
		assertEquals("User updated successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.ok_btn_layout).isEnabled());
	}

	@Test
	public void notificationSettingsAreFetchedToggledAndSaved() {
		MyAccount screen = openAs(1, "100001");
		// Opening the notification section fetches the settings. Each row is a ViewGroup whose
		// second child is its ToggleButton, and the test works on the first row only.
		screen.findViewById(R.id.notification_layout).performClick();
		settle();
		LinearLayout facebook = (LinearLayout) screen.findViewById(R.id.facebook_notification_settings_ll);
		ToggleButton first = (ToggleButton) ((ViewGroup) facebook.getChildAt(0)).getChildAt(1);
		boolean was = first.isChecked();
		first.performClick();
		screen.findViewById(R.id.ok_btn_layout).performClick();
		settle();

		// Fetch again from the server: the saved choice comes back.
		DataHelper.getInstance(screen).execute("DELETE FROM UserRelSettings");
		// The local copy was just emptied, so reopening the section must load the settings from
		// the server. The flipped toggle then shows that the save reached it.
		screen.findViewById(R.id.notification_layout).performClick();
		settle();
		facebook = (LinearLayout) screen.findViewById(R.id.facebook_notification_settings_ll);
		assertEquals(!was, ((ToggleButton) ((ViewGroup) facebook.getChildAt(0)).getChildAt(1)).isChecked());

		DataHelper.getInstance(screen).execute("DELETE FROM UserRelSettings");
		// The older settings screen shows the same setting as a CheckBox rather than a toggle. It
		// must read the flipped value, and its own save then flips it back.
		NotificationSettingsActivity old = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
		settle();
		CheckBox box = (CheckBox) ((LinearLayout) old.findViewById(R.id.facebook_notification_settings_ll)).getChildAt(0);
		assertEquals(!was, box.isChecked());
		box.performClick();
		old.findViewById(R.id.update_settings_btn).performClick();
		settle();
		DataHelper.getInstance(screen).execute("DELETE FROM UserRelSettings");
		screen.findViewById(R.id.notification_layout).performClick();
		settle();
		facebook = (LinearLayout) screen.findViewById(R.id.facebook_notification_settings_ll);
		// After the older screen's save and another cache wipe, MyAccount shows the original
		// value. Both screens therefore write the same server setting.
		assertEquals(was, ((ToggleButton) ((ViewGroup) facebook.getChildAt(0)).getChildAt(1)).isChecked());
	}

	@Test
	public void aGuestLogsOutToTheLoginScreenAndAFacebookUserGetsAPopup() {
		// With login type 1, log out only raises a confirmation dialog, and the session stays
		// logged in while the dialog is showing.
		MyAccount screen = openAs(1, "100001");
		screen.findViewById(R.id.logout_layout).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(LoginController.getInstance(screen).isLoggedIn());

		// A guest (login type 4, empty social id) sees Login on the row, and the tap logs out
		// directly without any dialog.
		screen = openAs(4, "");
		assertEquals("Login", text(screen, R.id.login_logout_txt));
		screen.findViewById(R.id.logout_layout).performClick();
		// The logout starts TestActivity. The test builds TestActivity from the captured intent to
		// see its own next start, which is the login screen class named below.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(LoginController.getInstance(screen).isLoggedIn());
		Activity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
		assertEquals("org.brickred.customui.CustomUI",
				shadowOf(test).getNextStartedActivity().getComponent().getClassName());
	}
}
