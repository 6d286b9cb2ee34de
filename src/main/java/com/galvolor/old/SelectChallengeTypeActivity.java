/*
 * Lets the user choose how a challenge for one fixture is set up, and forwards that choice to
 * SubmitChallengeActivity. onCreate stores the incoming UserSession and the challenge and mode
 * extras in static fields, then shows the two team names and the start time. It then either shows
 * the choice layout or forwards at once and finishes. Forwarding goes through the static
 * launchSubmitChallenge, which reads those static fields and the static activity, so onCreate must
 * have run first. Button clicks change fields on the shared UserSession before it is sent on.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;

import org.brickred.customui.CustomUI;

public class SelectChallengeTypeActivity extends Activity implements
		View.OnClickListener {

	public static Activity activity;
	LinearLayout selectChallengeLayout;
	TextView matchTeamText;
	TextView matchTimeText;
	Button multiChallengeButton;
	Button openChallengeButton;
	Button friendsChallengeButton;
	public static String submitStatus;
	static String challengeTypeName;
	static String challenge;
	/**
	 * The session received from the caller; onClick edits it, and launchSubmitChallenge puts it
	 * into the outgoing intent.
	 */
	private static UserSession appGetterSetters;
	static ArrayList challengeList = new ArrayList();
	static int selectedIndex = 0;
	String challengeMode;
	boolean isInitialized = false;

	static LoginController dataManager;
	private static SubmitChallengeController sessionManager;

	/**
	 * Forwards with no friend IDs and then closes this screen, so going back from the submit
	 * screen skips this one.
	 */
	public static void finishAndSubmit(String challengeMode) {
		try {
			launchSubmitChallenge(challengeMode, "");
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void launchSubmitChallenge(String challengeMode,
			String friendsIDs) {
		try {
			Intent myIntent = new Intent(activity,
					SubmitChallengeActivity.class);
			// The status extra is always the challenge_screen string here, whatever value
			// submitStatus arrived with.
			myIntent.putExtra(activity.getResources().getString(
					R.string.challenge_submit_screen_status), activity
					.getResources().getString(R.string.challenge_screen));
			myIntent.putExtra("challenge_type_name", challengeTypeName);
			myIntent.putExtra("challenge", challenge);
			myIntent.putExtra(
					activity.getResources().getString(
							R.string.challenge_mode_key), challengeMode);
			myIntent.putExtra("friendsIDs", friendsIDs);
			myIntent.putExtra("AppGetterSetters", appGetterSetters);

			activity.startActivity(myIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			super.onActivityResult(requestCode, resultCode, data);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		try {
			// Clicks do nothing unless NetworkChecker.isOnline returns true.
			if (NetworkChecker.isOnline(activity, true)) {

				switch (arg0.getId()) {

				// Resets the session to a new open challenge, so no challenge id, recipient or
				// team name from an earlier challenge is sent with it.
				case R.id.open_challenge_btn:

					appGetterSetters.setRecipientUserXml("");
					appGetterSetters.setChallengeId("");
					appGetterSetters.setChallengeStatus("3");
					appGetterSetters.setChallengerUserId(dataManager.getUserId());
					appGetterSetters.setChallengeTypeId("1");
					appGetterSetters.setMatchCount(1);
					appGetterSetters.setTeamName("");
					appGetterSetters.setActiveFunteamId(appGetterSetters.getChallengerFunteamId());

					launchSubmitChallenge(getResources().getString(
							R.string.challenge_mode_non_edit), "");

					break;
				// Needs a logged-in user. Unlike the open case, it leaves the recipient, the match
				// count and the active team as they were.
				case R.id.friends_challenge_btn:
					if (dataManager.isLoggedIn()) {
						appGetterSetters.setChallengeId("");
						appGetterSetters.setChallengeStatus("3");
						appGetterSetters.setChallengerUserId(dataManager.getUserId());
						appGetterSetters.setChallengeTypeId("3");
						appGetterSetters.setTeamName("");
						launchSubmitChallenge(getResources().getString(
								R.string.challenge_mode_non_edit), "");

					} else {
						// Not logged in: open the social sign-in screen
						Intent intent = new Intent(activity, CustomUI.class);
						intent.putExtra("shouldStayHere", 1);
						activity.startActivity(intent);
					}
					break;
				// Any other id, including system_challenge_btn, takes no action here.
				default:

					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.select_challenge_type);
			activity = this;
			// When offline, nothing below runs and the layout stays as inflated.
			if (NetworkChecker.isOnline(activity, true)) {

				selectChallengeLayout = (LinearLayout) findViewById(R.id.select_challenge_layout);

				matchTeamText = (TextView) findViewById(R.id.match_team_txt);
				matchTimeText = (TextView) findViewById(R.id.match_time_txt);

				openChallengeButton = (Button) findViewById(R.id.open_challenge_btn);
				multiChallengeButton = (Button) findViewById(R.id.system_challenge_btn);

				friendsChallengeButton = (Button) findViewById(R.id.friends_challenge_btn);

				dataManager = LoginController.getInstance(activity);
				sessionManager = SubmitChallengeController.getInstance(activity);

				Header header = (Header) findViewById(R.id.header);
				header.setup(activity, getResources().getString(
						R.string.select_challenge_type_title));

				// All of these extras are expected. A missing challenge extra makes the
				// equalsIgnoreCase below throw, and the catch only prints it.
				Intent myIntent = getIntent();
				appGetterSetters = (UserSession) myIntent
						.getSerializableExtra("AppGetterSetters");
				challengeTypeName = getIntent().getStringExtra(
						"challenge_type_name");
				challenge = getIntent().getStringExtra("challenge");
				submitStatus = getIntent().getStringExtra(
						activity.getResources().getString(
								R.string.challenge_submit_screen_status));
				challengeMode = getIntent().getStringExtra(
						getResources().getString(R.string.challenge_mode_key));

				matchTeamText.setText(appGetterSetters.getTeam1Name() + " vs "
						+ appGetterSetters.getTeam2Name());
				// getFixtureDate and getFixtureStartTime joined by a space must match "yyyy-MM-dd HH:mm". The
				// time part is reformatted as "hh:mm a", so 14:30 shows as 02:30 PM. The date part
				// becomes "dd MMM yyyy".
				String startTime = CommonUtilities
						.getConvertedDateFormatByCurrentLocality(
								appGetterSetters.getFixtureDate() + " "
										+ appGetterSetters.getFixtureStartTime(),
								"yyyy-MM-dd HH:mm", "hh:mm a");
				// The text puts the date first, then a comma, then the 12-hour time from
				// startTime.
				matchTimeText.setText("Will start at  "
						+ CommonUtilities
								.getConvertedDateFormatByCurrentLocality(
										appGetterSetters.getFixtureDate() + " "
												+ appGetterSetters.getFixtureStartTime(),
										"yyyy-MM-dd HH:mm", "dd MMM yyyy")
						+ ", " + startTime);
				openChallengeButton.setOnClickListener(this);
				multiChallengeButton.setOnClickListener(this);
				friendsChallengeButton.setOnClickListener(this);

				// Any challenge value other than "submit" (case ignored) forwards at once with the
				// received mode and closes this screen, and so does a submit in edit mode. Only a
				// submit outside edit mode shows the choice layout.
				if (!challenge.equalsIgnoreCase("submit")) {
					finishAndSubmit(challengeMode);
				} else {
					if (challengeMode.equalsIgnoreCase(getResources()
							.getString(R.string.challenge_mode_edit))) {
						finishAndSubmit(challengeMode);
					} else {
						selectChallengeLayout.setVisibility(View.VISIBLE);
					}
				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}
