/*
 * Tests profile editing on RegistrationActivity against the game server. setUp installs a paused
 * AsyncTask executor, clears any session, logs in with login type 1 and full profile fields,
 * settles, drains the intents the login started, and opens the screen with the profile extra set
 * to edit. Validation is checked by calling validateFields directly after each bad value and
 * expecting an error on that field. The update is checked by reloading the stored profile through
 * RegistrationController. The picture test drives the two items of the chooser dialog.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Editing the profile on RegistrationActivity, its validation and its picture choices. */
@RunWith(ServerRunner.class)
public class RegistrationActivityTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets its own executor and no queued
	 * task carries over.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private RegistrationActivity screen;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController login = LoginController.getInstance(host);
		login.clearSession();
		login.login(host, 1, "100003", "100003", "Chris Lee", "chris.lee@mail.test", "", "Chris", "Lee");
		settle();
		while (shadowOf(host).getNextStartedActivity() != null);
		Intent edit = new Intent(host, RegistrationActivity.class).putExtra("profile", "edit");
		screen = Robolectric.buildActivity(RegistrationActivity.class, edit).setup().get();
	}

	private void settle() {
		// Five rounds of main looper then background, and a final idle for callbacks posted by the
		// last background run.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			background.runAll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private EditText field(int id) {
		return (EditText) screen.findViewById(id);
	}

	@Test
	public void validationRefusesMissingNamesBadEmailShortPasswordAndShortPhone() {
		assertEquals("Chris", field(R.id.firstname_txt).getText().toString());
		// The avatar name is filled first, so in each step below the field just changed is the one
		// expected to fail.
		field(R.id.avatar_name_txt).setText("Cee");

		field(R.id.firstname_txt).setText("");
		assertFalse(screen.validateFields());
		assertNotNull(field(R.id.firstname_txt).getError());
		field(R.id.firstname_txt).setText("Chris");

		// Five characters fail and six pass, so six is the shortest accepted password.
		field(R.id.password_txt).setText("12345");
		assertFalse(screen.validateFields());
		assertNotNull(field(R.id.password_txt).getError());
		field(R.id.password_txt).setText("123456");

		// A five-digit phone number fails, while a ten-digit one passes.
		field(R.id.phone_txt).setText("12345");
		assertFalse(screen.validateFields());
		assertNotNull(field(R.id.phone_txt).getError());
		field(R.id.phone_txt).setText("9876543210");

		assertTrue(screen.validateFields());
		// An address with no dot after the @ part is refused.
		assertFalse(screen.isValidEmail("chris.lee@mail"));
	}

	@Test
	public void aValidUpdateIsSentWithSetLogin() {
		field(R.id.avatar_name_txt).setText("Cee");
		field(R.id.phone_txt).setText("9876543210");
		screen.findViewById(R.id.registration_btn).performClick();
		// The button is disabled straight after the tap, before the background update has run.
		assertFalse(screen.findViewById(R.id.registration_btn).isEnabled());
		settle();

		RegistrationController profile = RegistrationController.getInstance(screen);
		// The fields are reloaded from stored data, so the checks see what the update saved, not
		// what was typed.
		profile.loadUserDetails();
		assertEquals("Cee", profile.avatarName);
		assertEquals("9876543210", profile.cellPhone);
	}

	@Test
	public void thePictureComesFromTheGalleryOrIsRemoved() {
		screen.findViewById(R.id.user_image_layout).performClick();
		AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 opens the gallery picker. Item 1 removes the picture, starts no activity and
		// resets the image to the user_img drawable.
		assertEquals(2, choices.getListView().getAdapter().getCount());

		shadowOf(choices).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		screen.findViewById(R.id.user_image_layout).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(R.drawable.user_img, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.user_image)).getDrawable()).getCreatedFromResId());
	}
}
