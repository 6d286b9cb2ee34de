/*
 * Runs the bet-points step for issuing, editing or accepting a challenge. onCreate copies the
 * session and intent extras into static fields and builds spinner choices in steps of 100 up to
 * the available points. A new submission then gets the issue screen, where confirm validates the
 * chosen points and opens a confirmation dialog; accepts and edits go straight to the bet-points
 * dialog instead. handleSubmitResponse reads the server result: on success it toasts and restarts
 * the dashboard, and on failure it shows the error and may reopen the bet-points dialog. The
 * static methods read state that onCreate sets, so they depend on onCreate having run first.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.CommonUtilities;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.views.NewDashBoard;

import java.util.ArrayList;
import java.util.HashMap;

public class SubmitChallengeActivity extends Activity implements OnClickListener {

	/**
	 * Set to the running instance in onCreate; every static method shows its toasts and dialogs
	 * and starts intents through this reference.
	 */
	public static Activity activity;
	String teamSelection;
	LinearLayout rootLayout;

	private Header header;
	private TextView availablePointsText;
	private Spinner betPointsSpinner;
	ArrayList spinnerItems;
	private Button confirmButton, backButton;
	private Button buyPointsButton;
	public static String TAG = "SubmitChallengeActivity";
	static LoginController creditsManager;
	static SubmitChallengeController betPointsManager;
	static SubmitChallengeActivity instance;
	static NotificationSettingsController splashAdManager;
	/**
	 * Holds whichever dialog was built last, by showBetPointsDialog or by
	 * showConfirmChallengeDialog.
	 */
	static AlertDialog confirmationDialog = null;
	static UserSession appData;
	static String availablePoints;
	static String submitStatus;
	static String challengeType;
	/**
	 * Overwritten in onCreate by the "friendsIDs" extra; handleSubmitResponse treats "" or "null"
	 * as an open challenge with no named friends.
	 */
	static String friendsIds = "";
	static String challengeMode, challengeTypeName;

	public static ProgressDialog progressDialog;
	/**
	 * Set to true whenever either confirmation dialog is built; nothing in this class sets it back
	 * to false.
	 */
	public static boolean dialogShowing;

	/**
	 * Wraps startDashboard with a page size of 1 and swallows any exception, so callers continue
	 * even if the dashboard fails to start.
	 */
	public static void openDashboard(Activity activity, String challenge_type) {
		try {
			startDashboard(activity, challenge_type, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startDashboard(Activity activity, String challenge_type,
			int pageSize) {
		try {
			Intent intent = new Intent(activity, NewDashBoard.class);
			// NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, so
			// the dashboard becomes the only screen and back cannot return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects the first list element to be a HashMap whose "codeValue" is "0" on success, and
	 * callingTrigger to be "accept" or "submit". For example, a successful "submit" in non-edit
	 * mode toasts the submitted message, sets page size 1 and opens the dashboard. Any exception,
	 * including a missing key, is logged under the label below.
	 */
	public static void handleSubmitResponse(Activity activity,
			ArrayList rsltUILataralDetails, String callingTrigger) {
		try {
			if (rsltUILataralDetails.size() >= 1) {
				HashMap h = (HashMap) rsltUILataralDetails.get(0);
				String codeValue = (String) h.get("codeValue");

				if (codeValue.equalsIgnoreCase("0")) {

					String toastMessage = "";
					if (callingTrigger.equalsIgnoreCase("accept")) {
						toastMessage = SubmitChallengeActivity.activity.getResources().getString(
								R.string.challenge_accepted_successfully);
						// After an accept the session page size becomes 3; after a submit it
						// becomes 1.
						appData.setPageSize(3);

						String message = CommonUtilities
								.getUserDetail("firstName")
								+ " has accepted "
								+ appData.getChallengerUserName()
								+ "'s challenge via Funtasy Cricket";

					} else if (callingTrigger.equalsIgnoreCase("submit")) {
						// challengeMode is compared with the edit-mode string resource, so edits
						// get the update toast and everything else gets the submitted toast.
						if (challengeMode
								.equalsIgnoreCase(SubmitChallengeActivity.activity.getResources()
										.getString(R.string.challenge_mode_edit))) {
							toastMessage = SubmitChallengeActivity.activity.getResources().getString(
									R.string.challenge_updated_successfully);
						} else {
							toastMessage = SubmitChallengeActivity.activity.getResources().getString(
									R.string.challenge_submitted_successfully);

							if (friendsIds.equalsIgnoreCase("")
									|| friendsIds.equalsIgnoreCase("null")) {
								String message = CommonUtilities
										.getUserDetail("firstName")
										+ " has issued an Open challenged via Funtasy Cricket";

							} else {

								String message = CommonUtilities
										.getUserDetail("firstName")
										+ " has challenged to "
										+ friendsIds
										+ " via Funtasy Cricket";

							}
						}
						appData.setPageSize(1);
					}

					// The toast and the dashboard launch both happen before the
					// notification-settings block, so a failure inside that block cannot stop
					// them.
					ToastUtil.showToast(activity, toastMessage, Toast.LENGTH_SHORT);
					SubmitChallengeActivity.openDashboard(activity,
							callingTrigger);
					try {
						// Runs only when notification settings report an update; it builds a
						// hidden ImageView from the logo drawable and reads its bitmap, and its
						// own catch keeps any failure here from reaching the outer handler.
						splashAdManager = NotificationSettingsController
								.getInstance(activity);
						if (splashAdManager.hasNotificationSettingsUpdated()) {

							ImageView mimgView = new ImageView(activity);
							mimgView.setImageResource(R.drawable.funtasy_logo);
							mimgView.setVisibility(ImageView.GONE);
							Bitmap bitmap = ((BitmapDrawable) mimgView
									.getDrawable()).getBitmap();

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// The server's "errorMsg" is passed on; a blank message opens no screen and
					// only dismisses the progress dialog.
					String errorMessage = (String) h.get("errorMsg");
					SubmitChallengeActivity
							.showMessageAndOpenChallenges(errorMessage);
					// With challenge type "3", a failed new submit does not reopen the bet dialog;
					// accepts and edits always do.
					if (appData
							.getChallengeTypeId()
							.equalsIgnoreCase("3")) {
						if (!callingTrigger.equalsIgnoreCase("submit")
								|| challengeMode
										.equalsIgnoreCase(SubmitChallengeActivity.activity
												.getResources()
												.getString(
														R.string.challenge_mode_edit))) {
							SubmitChallengeActivity.showBetPointsDialog("", "");
						}
					} else {
						SubmitChallengeActivity.showBetPointsDialog("", "");
					}

				}
			} else {
				// An empty response reopens the bet dialog, with the same challenge type "3" exception
				// for new submits as above.
				if (!appData
						.getChallengeTypeId()
						.equalsIgnoreCase("3")
						|| !callingTrigger.equalsIgnoreCase("submit")
						|| challengeMode
								.equalsIgnoreCase(SubmitChallengeActivity.activity
										.getResources()
										.getString(
												R.string.challenge_mode_edit))) {
					SubmitChallengeActivity.showBetPointsDialog("", "");
				}
			}

		} catch (Exception e) {
			// Logs under the label "perform_this_after_submit_challenge_execution" instead of
			// printing the stack trace.
			AppLogger.logError(TAG,
					"perform_this_after_submit_challenge_execution", "", e);
		}
	}

	/**
	 * A non-blank message is toasted and the task is replaced by UpcomingChallengesActivity with
	 * an empty "challenge_type_name". The progress dialog is dismissed in both cases.
	 */
	public static void showMessageAndOpenChallenges(String msg) {
		try {
			if (!msg.trim().equalsIgnoreCase("")) {
				ToastUtil.showToast(activity, msg, Toast.LENGTH_SHORT);
				Intent intent = new Intent(activity,
						UpcomingChallengesActivity.class);
				intent.putExtra("challenge_type_name", "");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a numeric input of at most 7 characters, then sets its text and editability from
	 * challengeType and challengeMode. A new submit gives an empty, editable field. An edit
	 * pre-fills lastCount and stays editable unless challengeTypeName equals the
	 * upcoming-challenges string. An accept shows lastCount in a disabled field.
	 */
	public static void showBetPointsDialog(String title, String name) {
		try {
			dialogShowing = true;
			String message = "";
			final EditText input = new EditText(activity);
			input.setTextAppearance(activity, R.style.small_text_view);
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					7) });
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setSingleLine(true);
			input.setMaxLines(1);
			if (challengeType.equalsIgnoreCase("submit")) {
				if (challengeMode.equalsIgnoreCase(activity.getResources()
						.getString(R.string.challenge_mode_edit))) {
					message = activity.getResources().getString(
							R.string.edit_challenge_confirmation_msg);
				} else {
					message = activity.getResources().getString(
							R.string.issue_challenge_confirmation_msg);
				}
				input.setRawInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				input.setText("");
				if (!challengeMode.equalsIgnoreCase(activity.getResources()
						.getString(R.string.challenge_mode_edit))) {
					// New challenges restart lastCount at 0; edits keep it so the edit branch
					// below can pre-fill the existing amount.
					betPointsManager.lastCount = 0;
				}
			}

			else {
				message = activity.getResources().getString(
						R.string.accept_challenge_confirmation_msg);
				input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						7) });
				input.setEnabled(false);
				input.setText(betPointsManager.lastCount + "");
			}
			// Applies after the submit/accept branch above, so in edit mode it overrides the text
			// and enabled state set there.
			if (challengeMode.equalsIgnoreCase(activity.getResources()
					.getString(R.string.challenge_mode_edit))) {
				input.setText(betPointsManager.lastCount + "");
				input.setEnabled(true);
				if (challengeTypeName.equalsIgnoreCase(activity.getResources()
						.getString(R.string.upcoming_challenges))) {
					input.setEnabled(false);
				}
			}
			// Prefixes the balance; for example, 500 available points gives "Available Bet pts:
			// 500" and a blank line before the confirmation text.
			message = "Available Bet pts: " + availablePoints + "\n\n"
					+ message;

			input.setHint(activity.getResources().getString(
					R.string.enter_bet_points_here));
			confirmationDialog = new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.confirmation_title))
					.setMessage(message)
					.setView(input)
					.setPositiveButton(
							activity.getResources().getString(R.string.yes),
							new PointsConfirmClickListener(input))
					.setNegativeButton(
							activity.getResources().getString(R.string.no),
							new FinishOkClickListener()).create();
			// The android.R.id.message view exists only after show(), so the restyling below has
			// to follow this call.
			confirmationDialog.show();
			TextView msg = (TextView) confirmationDialog
					.findViewById(android.R.id.message);
			msg.setTextAppearance(activity, R.style.popup_message_textView);
			// Cancelling by back or an outside touch goes to FinishCancelListener, which is
			// separate from the No button's FinishOkClickListener.
			confirmationDialog.setOnCancelListener(new FinishCancelListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			instance = new SubmitChallengeActivity();
			setContentView(R.layout.issue_challenge_layout);
			rootLayout = (LinearLayout) findViewById(R.id.issue_challenge_layout);
			spinnerItems = new ArrayList();
			// Must run before the controller lookups and before showBetPointsDialog, since both
			// read the static activity field.
			this.activity = this;
			NetworkChecker.isOnline(activity, true);
			betPointsManager = SubmitChallengeController.getInstance(activity);
			creditsManager = LoginController.getInstance(activity);
			// The value from getCellphone is parsed as an integer point balance and also shown as
			// text in both dialogs.
			availablePoints = creditsManager.getCellphone();
			int pointsValue = Integer.parseInt(availablePoints);
			int points = pointsValue / 100;

			// Choices are whole multiples of 100 up to the balance; for example, "450" gives 450 /
			// 100 = 4, so 100, 200, 300 and 400. Any balance under 100 leaves the list empty.
			for (int i = 1; i <= points; i++) {
				spinnerItems.add((100 * i) + "");
			}

			appData = (UserSession) this.getIntent().getSerializableExtra(
					"AppGetterSetters");
			teamSelection = this.getIntent().getStringExtra(
					getResources().getString(R.string.teamSelection_key));
			friendsIds = this.getIntent().getStringExtra("friendsIDs");
			submitStatus = this.getIntent().getStringExtra(
					getResources().getString(R.string.challenge_submit_screen_status));
			challengeTypeName = this.getIntent().getStringExtra("challenge_type_name");
			challengeType = this.getIntent().getStringExtra("challenge");
			challengeMode =  this.getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));
			
			// Only a new submission shows the spinner screen, and rootLayout is made visible only
			// there; accepts and edits open the bet-points dialog over this activity.
			if (challengeType.equalsIgnoreCase("submit") && !challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit))) {
				showIssueChallengeScreen();
			}			
			else {
				SubmitChallengeActivity.showBetPointsDialog("", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the header, the three buttons and the spinner. This class is the click listener for
	 * all three buttons, and onClick dispatches them by view id.
	 */
	public void showIssueChallengeScreen() {
		try {
			header = (Header) findViewById(R.id.header);
			header.setup(SubmitChallengeActivity.activity, getResources()
					.getString(R.string.title_issue_challenge));
			header.setVisibility(View.VISIBLE);

			rootLayout.setVisibility(View.VISIBLE);
			availablePointsText = (TextView) findViewById(R.id.available_pts_txt);
			betPointsSpinner = (Spinner) findViewById(R.id.bet_pts_input);
			confirmButton = (Button) findViewById(R.id.confirm_btn);
			backButton = (Button) findViewById(R.id.back_btn);
			buyPointsButton = (Button) findViewById(R.id.buy_pts_btn);
			confirmButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			buyPointsButton.setOnClickListener(this);

			availablePointsText.setText(availablePoints);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, spinnerItems);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			betPointsSpinner.setAdapter(adapter);

			InputFilter filterLength[] = new InputFilter[1];
			filterLength[0] = new InputFilter.LengthFilter(7);

		} catch (Exception e) {
			AppLogger.logError(TAG,
					"showScreenForIssuingEditingFriendChallenge", "", e);
		}
	}

	/**
	 * The total shown is appData.getMatchCount() multiplied by the chosen points; for example, 3
	 * matches at 200 gives "Total Points uses 600". The friends list is read again from the
	 * "friendsIDs" intent extra, and "" or "null" produces the open-challenge wording.
	 */
	public void showConfirmChallengeDialog(String points, int numberOfMatches) {
		String finalPoints = getIntent().getStringExtra("friendsIDs");
		try {
			dialogShowing = true;
			String warningText = "Send challenge to " + finalPoints + " for "
					+ points + " points. Total Points uses "
					+ (appData.getMatchCount() * Integer.parseInt(points));
			if (finalPoints.equalsIgnoreCase("")
					|| finalPoints.equalsIgnoreCase("null")) {
				warningText = "Send Open challenge for " + points
						+ " points. Total Points uses "
						+ (appData.getMatchCount() * Integer.parseInt(points));
			}
			if (!challengeMode.equalsIgnoreCase(activity.getResources()
					.getString(R.string.challenge_mode_edit))) {
				betPointsManager.lastCount = 0;
			}
			// OK passes the chosen points to FriendChallengeConfirmListener, Back goes to
			// NoOpClickListener, and cancelling is handled by SubmitCancelListener.
			confirmationDialog = new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.confirmation_title))
					.setMessage(warningText)
					.setPositiveButton(
							activity.getResources().getString(R.string.ok),
							new FriendChallengeConfirmListener(this, points))
					.setNegativeButton(
							activity.getResources().getString(R.string.back),
							new NoOpClickListener(this))
					.create();

			confirmationDialog.show();
			TextView msg = (TextView) confirmationDialog
					.findViewById(android.R.id.message);
			msg.setTextAppearance(activity, R.style.popup_message_textView);
			confirmationDialog.setOnCancelListener(new SubmitCancelListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the selection passes every check. A selection passes when points times
	 * match count is no more than the balance and the points are a nonzero multiple of 100. For
	 * example, 200 points over 3 matches against 500 available gives 600 > 500, so it shows the
	 * "you have only 500" toast and returns true.
	 */
	public boolean areRulesViolated() {
		boolean rulesValidation = true;
		try {
			String points = betPointsSpinner.getSelectedItem().toString();
			if (!points.equalsIgnoreCase("")) {
				// Compared as floats so the match multiplier is applied before the balance check.
				if ((Float.parseFloat(points) * appData.getMatchCount()) <= Float
						.parseFloat(availablePoints)) {
					int val = Integer.parseInt(points) % 100;
					if (val == 0 && Integer.parseInt(points) != 0) {
						rulesValidation = false;
					} else {

						try {
							ToastUtil.showToast(activity, activity.getResources().getString(R.string.enter_points_in_100_multiple), Toast.LENGTH_LONG);
						} catch (Exception e) {
							AppLogger.logError(TAG, "areRulesViolated", "", e);
						}
					}
				} else {
					try {
						ToastUtil.showToast(activity, "you have only "+availablePoints+ " available bet points", Toast.LENGTH_SHORT);
					} catch (Exception e) {
						AppLogger.logError(TAG, "areRulesViolated", "", e);
					}
				}
			} else {
				try {
					ToastUtil.showToast(activity, activity.getResources().getString(
							R.string.enter_points_in_100_multiple),
							Toast.LENGTH_LONG);
				} catch (Exception e) {
					AppLogger.logError(TAG, "areRulesViolated", "", e);
				}
			}
		} catch (Exception e) {
			rulesValidation = false;
			AppLogger.logError(TAG, "areRulesViolated", "", e);
		}
		return rulesValidation;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			case R.id.confirm_btn:
				// The dialog opens only when the network check passes and areRulesViolated returns
				// false; the short-circuit skips validation toasts while offline.
				if (NetworkChecker.isOnline(activity, true) && !areRulesViolated())
					showConfirmChallengeDialog(betPointsSpinner
							.getSelectedItem().toString(), appData
							.getMatchCount());
				break;

			case R.id.back_btn:
				onBackPressed();
				break;
				
			case R.id.buy_pts_btn:
				// BuyCreditsActivity is started without clearing flags, so back returns to this
				// screen.
				if (NetworkChecker.isOnline(activity, true)) {
					Intent intent = new Intent(activity,
							BuyCreditsActivity.class);
					activity.startActivity(intent);
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
