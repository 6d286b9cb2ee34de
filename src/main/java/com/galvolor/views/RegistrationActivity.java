/*
 * Drives a screen that either registers a new user or, when launched with the "profile" extra set
 * to "edit", shows and updates a stored profile loaded through RegistrationController. onCreate
 * binds the form and picks the mode, and every edit in a watched field goes through onTextChanged,
 * which clears the errors and refreshes the mandatory-field icons. Tapping the image area opens a
 * choice dialog through showDialog and onCreateDialog. Picked images return through
 * onActivityResult, where loadScaledBitmap decodes and rotates them into avatarBitmap. Tapping the
 * button runs validateFields, encodes the avatar and passes every form value to userManager.login
 * when the network check succeeds.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DialogFactory;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.RegistrationController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the button and the image area, and as its own TextWatcher for
 * six of the seven text fields.
 */
public class RegistrationActivity extends Activity implements OnClickListener,
		TextWatcher {
	EditText usernameField, passwordField, emailField, phoneField,
			firstNameField, lastNameField;

	EditText avatarNameField;
	/**
	 * userId stays "-1" for a new registration; setUserDetails replaces it with the stored user's
	 * id, and onClick sends it with the form values.
	 */
	public String email, password, phone, userId = "-1", profileImageUrl,
			firstName, lastName, avatarName;
	/**
	 * Stays 0 unless edit mode copies userManager.roleId into it in setUserDetails.
	 */
	int profileType = 0;
	/**
	 * Static, so it holds the button of the most recently created instance and can be reached
	 * without an instance.
	 */
	public static Button registerButton;
	/**
	 * Read from the "profile" intent extra; "edit" in any letter case selects profile editing, and
	 * any other value selects registration.
	 */
	static String profileMode;
	public static Context currentContext;

	/**
	 * Set in onCreate and passed to the header, the network check, the dialog factory and the
	 * image loader.
	 */
	public static Activity currentActivity;
	/**
	 * Set only from a captured or picked image; when it is still null at submit time, onClick uses
	 * the bitmap shown in userImageView instead.
	 */
	Bitmap avatarBitmap;
	RegistrationController userManager;
	/**
	 * Camera results are read from this Uri's path, while a gallery result replaces it with the
	 * Uri the gallery returned.
	 */
	Uri imageUri;
	/**
	 * onActivityResult treats a request code equal to galleryAction as a gallery pick; these
	 * values are also the action ids given to DialogFactory with each item.
	 */
	private final int galleryAction = 1;
	private final int cameraAction = 1;
	private final int pickAction = 2;
	private final int removeAction = 3;
	/**
	 * Rebuilt on every showImageSourceDialog call and read by onCreateDialog.
	 */
	private DialogFactory imageSourceDialog;
	static Header headerBar;
	TextView termsTextView;
	/**
	 * Set to 1000 in onClick just before the request is sent.
	 */
	float amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.registration_layout);
			// Assigned before the network check and the controller lookup because both receive it.
			currentActivity = RegistrationActivity.this;

			// The returned status is ignored here; only onClick uses it to decide whether to send.
			NetworkChecker.isOnline(currentActivity, true);

			userManager = RegistrationController
					.getInstance(currentActivity);

			currentContext = this;
			registerButton = (Button) findViewById(R.id.registration_btn);

			usernameField = (EditText) findViewById(R.id.username_txt);
			passwordField = (EditText) findViewById(R.id.password_txt);
			this.termsTextView = ((TextView) findViewById(R.id.terms_of_service_txt_view));
			emailField = (EditText) findViewById(R.id.email_txt);
			phoneField = (EditText) findViewById(R.id.phone_txt);
			firstNameField = (EditText) findViewById(R.id.firstname_txt);
			lastNameField = (EditText) findViewById(R.id.lastname_txt);

			avatarNameField = (EditText) findViewById(R.id.avatar_name_txt);

			userImageView = (ImageView) findViewById(R.id.user_image);
			userImageLayout = (LinearLayout) findViewById(R.id.user_image_layout);

			registerButton.setOnClickListener(this);
			userImageLayout.setOnClickListener(this);

			// The launching intent has to carry this extra: a null value throws at the
			// equalsIgnoreCase call below, the catch logs it, and the text watchers further down
			// are never attached.
			profileMode = getIntent().getStringExtra("profile");
			headerBar = (Header) findViewById(R.id.header);

			if (profileMode.equalsIgnoreCase("edit")) {
				headerBar
						.setup(currentActivity, getResources().getString(
								R.string.menu_item_my_profile));
				registerButton.setText(getResources()
						.getString(R.string.update));
				// Details have to be loaded before setUserDetails copies them into the fields.
				userManager.loadUserDetails();
				termsTextView.setVisibility(View.GONE);

				setUserDetails();
				// A stored email that is empty or the literal "null" leaves the field blank and
				// editable; any other value is shown greyed and disabled, so it cannot be edited.
				if (userManager.email.equalsIgnoreCase("")
						|| userManager.email.equalsIgnoreCase("null")) {
					emailField.setText("");
				} else {
					emailField.setEnabled(false);
					emailField.setTextColor(Color.GRAY);
				}
			} else {

				headerBar.setup(currentActivity, getResources().getString(
						R.string.menu_item_registration));
			}

			// Watchers are attached only after setUserDetails has filled the fields, so those
			// setText calls do not fire onTextChanged.
			firstNameField.addTextChangedListener(this);
			lastNameField.addTextChangedListener(this);

			avatarNameField.addTextChangedListener(this);
			emailField.addTextChangedListener(this);
			phoneField.addTextChangedListener(this);
			passwordField.addTextChangedListener(this);
		} catch (Exception ex) {
			AppLogger.logError("RegistrationActivity", "onCreate", "", ex);
		}
	}

	/**
	 * Walks an else-if chain in a fixed order: first name, last name, avatar name, empty email,
	 * email format, empty password, password length, phone length, phone pattern, and phone with a
	 * plus. It stops at the first failing rule, whose field gets the error and the focus, and each
	 * branch also marks the other blank fields so they show up together. Returns true only from
	 * the final else.
	 */
	public boolean validateFields() {
		boolean _isValid = false;

		try {
			// With the first name filled and the last name blank, this branch is skipped and the
			// next one puts the error and the focus on lastNameField.
			if (firstNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {

				firstNameField.setError("This field is required");
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");

				}
				if (passwordField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					passwordField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				} else if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				// Phone is optional: an empty field skips every phone rule, and a filled one needs
				// at least 10 characters after trimming.
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}
				firstNameField.requestFocus();
			} else if (lastNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				lastNameField.setError("This field is required");
				firstNameField.setError(null);
				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (passwordField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					passwordField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}
				lastNameField.requestFocus();

			} else if (avatarNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				avatarNameField.setError("This field is required");
				avatarNameField.requestFocus();
				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (passwordField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					passwordField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}

			} else if (emailField.getText().toString().trim()
					.equalsIgnoreCase("")) {

				// Email presence is checked before its format, so a blank field reads "required"
				// and not "invalid".
				emailField.setError("This field is required");
				emailField.requestFocus();

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (passwordField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					passwordField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}

			} else if (!isValidEmail(emailField.getText().toString().trim())) {
				emailField.setError("This email address is invalid");
				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (passwordField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					passwordField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}

				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}

				emailField.requestFocus();
			} else if (passwordField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				// Reached with both names, the avatar name and a well-formed email present; any
				// earlier phone error is also cleared here.
				passwordField.setError("This field is required");
				phoneField.setError(null);
				passwordField.requestFocus();

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}

			} else if ((passwordField.getText().toString().trim().length() < 6)) {
				// The minimum is 6 trimmed characters, so "abc12" stops here and "abc123" moves on
				// to the phone rules.
				passwordField.setError("This password is too short");

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				if (!phoneField.getText().toString().trim()
						.equalsIgnoreCase("")) {
					if (phoneField.getText().toString().trim().length() < 10) {
						phoneField.setError(getResources().getString(
								R.string.enter_valid_phone_number));
					}
				}

				passwordField.requestFocus();
			} else if (!phoneField.getText().toString().trim()
					.equalsIgnoreCase("")
					&& phoneField.getText().toString().trim().length() < 10) {
				phoneField.setError(getResources().getString(
						R.string.enter_valid_phone_number));

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				}
				if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}
				passwordField.setError(null);
				phoneField.requestFocus();
			} else if (!phoneField.getText().toString().trim()
					.equalsIgnoreCase("")
					&& !isValidPhone(phoneField.getText()
							.toString().trim())) {
				phoneField.setError(getResources().getString(
						R.string.enter_valid_phone_number));

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}

				phoneField.requestFocus();
			} else if ((phoneField.getText().toString().trim().contains("+") && phoneField
					.getText().toString().trim().length() < 11)) {
				phoneField.setError(getResources().getString(
						R.string.enter_valid_phone_number));

				if (firstNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					firstNameField.setError("This field is required");
				}
				if (lastNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					lastNameField.setError("This field is required");
				}
				if (avatarNameField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					avatarNameField.setError("This field is required");
				}
				if (emailField.getText().toString().trim()
						.equalsIgnoreCase("")) {

					emailField.setError("This field is required");
				} else if (!isValidEmail(emailField.getText().toString().trim())) {
					emailField.setError("This email address is invalid");
				}
				if (passwordField.getText().toString().trim().length() < 6) {
					emailField.setError("This password is too short");
				}

				phoneField.requestFocus();
			} else {
				_isValid = true;
			}
		} catch (NotFoundException e) {
			AppLogger.logError("RegistrationActivity", "checkValidations", "", e);
		}

		return _isValid;
	}

	public boolean isValidEmail(String email) {
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rejects null or empty input before matching the whole string against the platform phone
	 * pattern.
	 */
	private boolean isValidPhone(CharSequence target) {
		return !TextUtils.isEmpty(target)
				&& Patterns.PHONE.matcher(target).matches();
	}

	/***
	 * Dialog to select one option.
	 */
	protected void showImageSourceDialog() {
		// Builds a fresh DialogFactory with two entries, Gallery and Remove Photo, each tied to
		// its action id, and hands selections to ProfilePicDialogListener.
		try {
			Resources resources = getResources();
			imageSourceDialog = new DialogFactory(currentActivity, 1);
			imageSourceDialog.addItem(resources, "Gallery",
					R.drawable.galleryicon, galleryAction);
			imageSourceDialog.addItem(resources, "Remove Photo",
					R.drawable.remove_photo, removeAction);
			imageSourceDialog
					.setListener(new ProfilePicDialogListener(this));

			// Activity keeps managed dialogs per id, so onCreateDialog builds dialog 1 on the
			// first show and the kept dialog is shown again on later calls unless it is removed.
			showDialog(1);
		} catch (Exception ex) {
			AppLogger.logError("RegistrationActivity", "editProfilePicDialog",
					"", ex);
		}
	}

	/**
	 * Returns the factory's dialog only for id 1 and only once showImageSourceDialog has set the
	 * factory; otherwise, or if building it throws, it falls back to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			if (imageSourceDialog != null) {
				try {
					return imageSourceDialog.createDialog(getResources()
							.getString(R.string.complete_action_using));
				} catch (Exception ex) {
					AppLogger.logError("RegistrationActivity",
							"OnCreateDialog", "", ex);
				}
			}
		}

		return super.onCreateDialog(id);
	}

	/**
	 * Left empty; onTextChanged does the work.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Fires for an edit in any of the six watched fields, yet clears the errors on all of them and
	 * recomputes every icon, so an error from validateFields lasts only until the next keystroke
	 * anywhere in the form.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			updateMandatoryIndicators();
			// Reset errors.
			firstNameField.setError(null);
			lastNameField.setError(null);
			avatarNameField.setError(null);
			emailField.setError(null);
			phoneField.setError(null);
			passwordField.setError(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the profile loaded by userManager into the form and keeps its id and role for the
	 * update request.
	 */
	public void setUserDetails() {
		try {

			profileType = userManager.roleId;

			// Role 1 hides the password field, but the field is still filled below, so
			// validateFields still checks its stored value.
			if (userManager.roleId == 1) {
				passwordField.setVisibility(View.GONE);
			}

			usernameField.setText(userManager.username);
			passwordField.setText(userManager.password);
			emailField.setText(userManager.email);
			avatarNameField.setText(userManager.avatarName);
			phoneField.setText(userManager.cellPhone);
			firstNameField.setText(userManager.firstName);
			lastNameField.setText(userManager.lastName);
			userId = userManager.userId;

			profileImageUrl = userManager.profilePic;
			// Shows the stored picture by its URL; onClick encodes this view's drawable when no
			// new image has been picked.
			CommonUtilities.displayImage(currentActivity, profileImageUrl,
					userImageView);

			// Called here because the text watchers are not attached yet when these fields are
			// filled.
			updateMandatoryIndicators();

		} catch (Exception ex) {
			AppLogger.logError("RegistrationActivity", "SetUserDetails", "", ex);
		}
	}

	/**
	 * Puts R.drawable.mandatory at the right end of each required field whose trimmed text is
	 * empty, and clears all compound drawables once it has text. Phone, which validateFields
	 * treats as optional, and username get no icon.
	 */
	public void updateMandatoryIndicators() {
		try {

			if (!firstNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				firstNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
			} else {
				firstNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.mandatory, 0);
			}

			if (!lastNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				lastNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
			} else {
				lastNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.mandatory, 0);
			}

			if (!avatarNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				avatarNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						0, 0);
			} else {
				avatarNameField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.mandatory, 0);
			}

			if (!emailField.getText().toString().trim().equalsIgnoreCase("")) {
				emailField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				emailField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.mandatory, 0);
			}

			if (!passwordField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
			} else {
				passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.mandatory, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Request code 0 is a camera capture and galleryAction is a gallery pick; both decode through
	 * loadScaledBitmap and replace avatarBitmap, so the next submit sends the new image. A result
	 * other than RESULT_OK leaves the current image as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case 0:
				// Image taken with the camera into imageUri
				if (resultCode == RESULT_OK) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					avatarBitmap = loadScaledBitmap(imageUri.getPath());
					userImageView.setImageBitmap(avatarBitmap);

				}
				break;
			case galleryAction:
				if (resultCode == RESULT_OK) {
					// The gallery returns a content Uri, which CommonUtilities turns into a file
					// path because loadScaledBitmap takes a path.
					imageUri = data.getData();

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;

					String imagePath = CommonUtilities.getRealPathFromUri(this,
							imageUri);
					// A null path gives a null bitmap, which clears the image view and leaves
					// avatarBitmap null.
					avatarBitmap = loadScaledBitmap(imagePath);
					userImageView.setImageBitmap(avatarBitmap);

				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			AppLogger.logError("RegistrationActivity", "OnActivityResult", "",
					ex);
		}
	}

	/**
	 * Returns null for a null path, and also returns null when decoding or reading the orientation
	 * throws.
	 */
	public static Bitmap loadScaledBitmap(String path) {
		Bitmap b = null;
		if (path == null) {
			return b;
		}
		try {

			int w = 70;
			int h = 70;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;

			int scale = 0;
			int actualWidth = options.outWidth;
			int actualHeight = options.outHeight;
			while (actualWidth / 2 >= w && actualHeight / 2 >= h) {
				actualWidth /= 2;
				actualHeight /= 2;
				scale++;
			}

			BitmapFactory.Options outOptions = new BitmapFactory.Options();
			// A sample size of 8 keeps every eighth pixel in each direction, so a 4000x3000 photo
			// decodes at 500x375, one sixty-fourth of the pixels.
			outOptions.inSampleSize = 8;
			b = BitmapFactory.decodeFile(path, outOptions);

			// Reads the orientation tag from the same file; a missing tag counts as normal and
			// leaves the bitmap as decoded.
			ExifInterface exif = new ExifInterface(path);

			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			Matrix m = new Matrix();

			// Each rotated case builds a new bitmap through the matrix; at 90 and 270 degrees
			// width and height swap, so the 500x375 example becomes 375x500. If decodeFile
			// returned null and a rotation tag is present, getWidth throws and the catch returns
			// null.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				m.postRotate(180);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						m, true);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				m.postRotate(90);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						m, true);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				m.postRotate(270);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
						m, true);
			}

		} catch (Exception e) {
			AppLogger.logError("RegistrationActivity", "decodeFile", "", e);
			b = null;
		}
		return b;

	}

	/**
	 * Bound in onCreate; its drawable is the fallback avatar source in onClick.
	 */
	ImageView userImageView;
	LinearLayout userImageLayout;

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			case R.id.user_image_layout:
				showImageSourceDialog();
				break;

			case R.id.registration_btn:

				// Sends only when validateFields returns true; otherwise the errors it set stay on
				// screen and nothing is sent.
				if (validateFields()) {
					amount = 1000;
					String encodedImage = "";
					// CommonUtilities turns the bitmap into a string, and its line breaks are
					// stripped so the payload is a single line.
					if (avatarBitmap != null) {
						encodedImage = CommonUtilities
								.bitmapToString(avatarBitmap).replace("\n", "")
								.trim();
					} else {
						// Without a picked image, the picture already in the view is sent; the
						// cast needs a BitmapDrawable, and any other drawable type throws into the
						// catch below, so nothing is sent.
						avatarBitmap = ((BitmapDrawable) userImageView
								.getDrawable()).getBitmap();
						encodedImage = CommonUtilities
								.bitmapToString(avatarBitmap).replace("\n", "")
								.trim();
					}

					// Values are trimmed the same way validateFields trimmed them when it checked
					// them.
					email = emailField.getText().toString().trim();
					password = passwordField.getText().toString().trim();
					firstName = firstNameField.getText().toString().trim();
					lastName = lastNameField.getText().toString().trim();

					avatarName = avatarNameField.getText().toString().trim();
					phone = phoneField.getText().toString().trim();

					// The request is sent and the button greyed out and disabled only when this
					// check passes, which blocks a second submit; when offline the button stays
					// active for another try.
					if (NetworkChecker.isOnline(currentActivity, true)) {
						// Registration and edit mode use the same call, with userId and
						// profileType set to "-1" and 0 for a new user.
						userManager.login(email, password, firstName,
								lastName, avatarName, phone,encodedImage, userId,
								profileType,amount);
						registerButton.setEnabled(false);
						registerButton.setTextColor(Color.GRAY);
					}
				}
				break;
			}
		} catch (Exception ex) {
			AppLogger.logError("RegistrationActivity", "onClick", "", ex);
		}
	}

}
