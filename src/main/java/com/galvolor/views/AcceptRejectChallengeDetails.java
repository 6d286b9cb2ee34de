/*
 * Shows one challenge that the user reached from a notification or a challengeID extra, and lets
 * them answer it. State sits in static fields so that postUiUpdate, called from outside when
 * challenge lists arrive, and the listener classes can reach the screen now on show. onCreate sets
 * those fields, and onDestroy clears the activity only when it is still this instance. The screen
 * fills at once when the challenge row is stored; otherwise a request for that challenge is sent,
 * and its arrival leads back to postUiUpdate.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;

/**
 * The challenge a push names (tag "I": a friend challenged the user; tag "A": the friend accepted
 * the user's challenge). ChallengeDetailsLoader fills it from the local row, which a list request
 * for the challenge brings when it is not stored yet; accept opens the team picker, reject asks
 * for confirmation and sends status 4, later closes the screen.
 */
public class AcceptRejectChallengeDetails extends Activity {

	private static String logTag = "AcceptRejectChallengeDetails";
	/**
	 * The screen on show, or null once it is destroyed; postUiUpdate does nothing while it is
	 * null.
	 */
	public static Activity activity;
	static UserSession appSession;
	static SubmitChallengeController userPrefs;
	static RegistrationController challengeRepo;
	static ChallengeController challengeService;
	static ArrayList<String> friendChallenges, issuedChallenges;
	/**
	 * messageText holds the challenge id and displayMode the push tag, or "" when there is none.
	 */
	static String messageText, displayMode;
	static String fixtureDate, fixtureTime, firstTeamId, secondTeamId, secondTeamName, firstTeamName;
	static int days, hours, minutes, seconds;
	static ImageView challengerImage, team1Image, team2Image;
	static TextView challengerName, team1Name, team2Name, pointValueText, fixtureDescText, scheduleDateText, scheduleTimeText;
	static TextView timerDaysText, hoursText, minutesText, secondsText;
	static AcceptRejectCountdownTimer countdownTimer;
	static View acceptButton, rejectButton;
	/**
	 * True until ChallengeDetailsLoader has filled the screen once.
	 */
	static boolean visible = false;
	/**
	 * Main-thread handler; postUiUpdate builds one on the main looper if onCreate has not set it.
	 */
	static Handler uiHandler;

	/**
	 * Fills the screen from the stored row once it is there; called after challenge lists arrive.
	 */
	public static void postUiUpdate() {
		try {
			// Returns while no screen exists or visible has been cleared, so lists that arrive
			// after that don't refill the screen.
			if (activity == null || !visible)
				return;
			if (uiHandler == null)
				uiHandler = new Handler(Looper.getMainLooper());
			// Posting keeps the view work on the main thread even when the caller runs on a
			// background thread.
			uiHandler.post(new ChallengeDetailsLoader());
		} catch (Exception e) {
			AppLogger.logError(logTag, "postUiUpdate", "", e);
		}
	}

	/**
	 * The yes button runs ChallengeDetailsActionListener with the action code ("deny", "delete"
	 * or "accept").
	 */
	public static void showConfirmationDialog(final Activity myActivity, String title, String message, final String actionCode) {
		try {
			View alertDialogLayout = myActivity.getLayoutInflater().inflate(R.layout.confirmation_alert_popup, null);
			TextView yes = (TextView) alertDialogLayout.findViewById(R.id.yes_click);
			TextView no = (TextView) alertDialogLayout.findViewById(R.id.no_click);
			((TextView) alertDialogLayout.findViewById(R.id.confirmation_alert_popup_title_txt)).setText(title);
			((TextView) alertDialogLayout.findViewById(R.id.confirmation_alert_popup_message_txt)).setText(message);

			AlertDialog alert = new AlertDialog.Builder(myActivity, R.style.NewDialog).create();
			alert.setView(alertDialogLayout);
			// The title feature has to be requested before show(); it is too late once the
			// dialog's content is set up.
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			alert.show();

			// The listeners are attached after show(), and both get the dialog, so either button
			// can close it.
			yes.setOnClickListener(new ChallengeDetailsActionListener(actionCode, alert));
			no.setOnClickListener(new DialogDismissClickListener(alert));
		} catch (Exception e) {
			AppLogger.logError(logTag, "showConfirmationDialog", "", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.accept_reject_challenge_details);
			activity = this;
			// Bound to the thread running onCreate, which is the main thread.
			uiHandler = new Handler();

			appSession = UserSession.getInstance();
			userPrefs = SubmitChallengeController.getInstance(activity);
			challengeRepo = RegistrationController.getInstance(activity);
			challengeRepo.loadUserDetails();
			challengeService = ChallengeController.getInstance(activity);
			friendChallenges = new ArrayList<String>();
			issuedChallenges = new ArrayList<String>();
			// Opening this screen resets the notification count to zero.
			CommonUtilities.setNotificationCount(0);

			Header header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(R.string.accept_reject_screen));

			challengerImage = (ImageView) findViewById(R.id.challenger_image);
			challengerName = (TextView) findViewById(R.id.challenger_name);
			pointValueText = (TextView) findViewById(R.id.point_value_txt);
			team1Image = (ImageView) findViewById(R.id.team1_image);
			team2Image = (ImageView) findViewById(R.id.team2_image);
			team1Name = (TextView) findViewById(R.id.team1_name_txt);
			team2Name = (TextView) findViewById(R.id.team2_name_txt);
			fixtureDescText = (TextView) findViewById(R.id.fixture_desc_txt);
			scheduleDateText = (TextView) findViewById(R.id.schedule_date_txt);
			scheduleTimeText = (TextView) findViewById(R.id.schedule_time_txt);
			timerDaysText = (TextView) findViewById(R.id.timer_days_txt);
			hoursText = (TextView) findViewById(R.id.timer_hour_txt);
			minutesText = (TextView) findViewById(R.id.timer_minute_txt);
			secondsText = (TextView) findViewById(R.id.timer_seconds_txt);
			acceptButton = findViewById(R.id.accept_challenge_btn);
			rejectButton = findViewById(R.id.reject_challenge_btn);
			TextView laterButton = (TextView) findViewById(R.id.later_challenge_btn);

			acceptButton.setOnClickListener(new AcceptChallengeClickListener(this));
			rejectButton.setOnClickListener(new DenyChallengeClickListener(this));
			laterButton.setOnClickListener(new FinishClickListener(this));

			// The push payload is pipe separated; index 2 holds the challenge id.
			String[] msgArray = getIntent().getStringArrayExtra("msg_array");
			// msg_array wins over the challengeID extra; with neither, messageText is null.
			messageText = msgArray != null ? msgArray[2] : getIntent().getStringExtra("challengeID");
			displayMode = getIntent().getStringExtra("tag") != null ? getIntent().getStringExtra("tag") : "";

			// Tag "A": the friend accepted, so there is nothing left to answer; only OK closes.
			if (displayMode.equalsIgnoreCase("A")) {
				acceptButton.setVisibility(View.GONE);
				rejectButton.setVisibility(View.GONE);
				laterButton.setText(getResources().getString(R.string.ok));
				laterButton.setOnClickListener(new AcceptRejectCloseListener(this));
			}

			// visible is set before the lookup, so both the direct postUiUpdate call below and one
			// set off by the request go ahead.
			visible = true;
			android.database.Cursor cursor = challengeService.getChallengeById(messageText);
			if (cursor != null && cursor.moveToFirst()) {
				postUiUpdate();
			} else {
				// When the row is missing, an upcoming-list request for this challenge id is sent
				// instead of filling the screen now.
				challengeService.getUpcomingChallenges(1, 10, challengeService.getUserId(), true, false, messageText);
			}
			// The cursor is only checked for a row, so it is closed on both paths.
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			AppLogger.logError(logTag, "onCreate", "", e);
		}
	}

	@Override
	protected void onDestroy() {
		// Every instance clears visible, so later postUiUpdate calls stop.
		visible = false;
		// A newer screen may already have replaced activity; only the instance still registered
		// clears it and stops the shared countdown.
		if (activity == this) {
			activity = null;
			if (countdownTimer != null)
				countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
