/*
 * Sends one challenge action to SubmitChallengeController on a background thread and hands the
 * reply to the screens that show challenges. doInBackground writes the action into the session
 * before calling submitChallenges, then keeps the reply in results. onPreExecute opens the
 * ConfirmChallenge progress dialog, and the result handler closes it on the UI thread before
 * routing the reply. If the task is cancelled, onCancelled uses whatever results holds instead.
 */
package com.galvolor.old.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Process;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.old.AcceptDenyChallengeActivity;
import com.galvolor.old.MyChallengesFragment;
import com.galvolor.old.OpenChallengesFragment;
import com.galvolor.old.SubmitChallengeActivity;
import com.galvolor.old.UpcomingChallengeFragment;
import com.galvolor.views.AcceptRejectChallengeDetails;
import com.galvolor.views.ConfirmChallenge;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OngoingChallengeFragment2;
import com.galvolor.views.ScheduleChallengesFragment;
import com.galvolor.views.ScheduleDetailsActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ChallengeActionTask extends AsyncTask {

	int pageNumber;
	int requestCode;
	String action, sourceScreen;
	Activity activity;
	SubmitChallengeController challengeService;
	UserSession appSession;
	/**
	 * Starts empty, so a task cancelled before the reply arrives passes an empty list on from
	 * onCancelled.
	 */
	ArrayList results = new ArrayList();

	public ChallengeActionTask(String action, int requestCode,
			Activity activity, String sourceScreen, UserSession appSession, int pageNumber) {
		this.pageNumber = pageNumber;
		this.action = action;
		this.activity = activity;
		this.challengeService = SubmitChallengeController.getInstance(activity);
		this.requestCode = requestCode;
		this.sourceScreen = sourceScreen;
		this.appSession = appSession;
	}

	/**
	 * The params are ignored; the result is an empty list when the task is already cancelled or
	 * the call throws.
	 */
	protected ArrayList fetchChallengeList(Context... params) {

		ArrayList response = new ArrayList();

		try {

			if (!isCancelled()) {
				Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
				// Set first because submitChallenges receives the session, not the action.
				appSession.setChallengeAction(action);
				response = challengeService.submitChallenges(appSession,
						pageNumber);
				results = response;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	protected void handleChallengeResult(ArrayList response) {

		try {

			ConfirmChallenge.dismissProgressDialog();
			// The old submit screen handles its own reply; accept, submit and edit from anywhere
			// else come from the confirm screen; other actions are sent to every screen handler
			// below.
			if (activity instanceof SubmitChallengeActivity) {
				SubmitChallengeActivity.handleSubmitResponse(activity, response, action);
			} else if (action.equalsIgnoreCase("accept")
					|| action.equalsIgnoreCase("submit")
					|| action.equalsIgnoreCase("edit")) {
				ConfirmChallenge.confirmText
				.setTextColor(Color.WHITE);
			ConfirmChallenge.nextBtnLayout.setEnabled(true);

			HashMap map;
			// An empty reply throws here and goes to the catch at the end, leaving the dialog
			// dismissed but showing nothing.
			map = (HashMap) response.get(0);
			// A codeValue of 0 shows the submitted dialog; any other code shows the reply's
			// errorMsg under the title Error.
			if (((String) map.get("codeValue")).equalsIgnoreCase("0")) {
				ConfirmChallenge
						.showSubmittedDialog(action);

			} else {

				ConfirmChallenge
						.showRulesViolationDialog(
								"Error",
								(String) ((HashMap) response
										.get(0))
										.get("errorMsg"));

			}

		}
		else {

			// AcceptDenyChallengeActivity and ScorecardActivity are skipped when the caller came
			// from the screen named by challenge_screen, compared ignoring case.
			if (!sourceScreen.equalsIgnoreCase(activity
					.getResources().getString(
							R.string.challenge_screen))) {

				AcceptDenyChallengeActivity
						.onSubmitChallengeResponse(response, action,
								activity);
				ScorecardActivity
						.handleChallengeResponse(response, action,
								activity);
			}

			// Every handler below receives the same reply, action and activity, whatever the
			// calling screen.
			MyChallengesActivity.handleActionResponse(response, action,
					activity);
			OngoingChallengeFragment2.handleActionResponse(
					response, action, activity);
			NewDashBoard.handleCancelResponse(response, action, activity);
			UpcomingChallengeFragment.handleChallengeResponse(response,
					action, activity);
			DashboardActivity
					.handleChallengeResponse(response, action, activity);
			MyChallengesFragment
					.handleChallengeActionResponse(response, action, activity);
			OpenChallengesFragment.refreshChallenges();
			ScheduleChallengesFragment.handleChallengeResponse(response, action, activity);
			ScheduleDetailsActivity.handleActionResponse(response,
					action, activity);
			// Closes the accept/reject details screen if one is open.
			if (AcceptRejectChallengeDetails.activity != null) {

				AcceptRejectChallengeDetails.activity.finish();

			}

		}
		}
		catch (Exception e) {
			// Errors are logged and not rethrown.
			AppLogger.logError("LoginActivity", "performLogin()",
					"logintest", e);

		}

	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// AsyncTask passes an Object array, which is copied into a Context array; that copy throws
		// ArrayStoreException if any element is not a Context.
		return fetchChallengeList(Arrays.copyOf(arg0, arg0.length, Context[].class));
	}

	@Override
	protected void onCancelled() {
		try {
			Intent homeIntent;
			// accept and submit hand the stored results to SubmitChallengeActivity; every other
			// action, edit included, opens NewDashBoard.
			if (action.equalsIgnoreCase("accept")
					|| action.equalsIgnoreCase("submit")) {
				SubmitChallengeActivity.handleSubmitResponse(activity, results,
						action);
			} else {
				homeIntent = new Intent(activity, NewDashBoard.class);
				activity.startActivity(homeIntent);
			}

			super.onCancelled();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Object response) {
		handleChallengeResult((ArrayList) response);
	}

	@Override
	protected void onPreExecute() {
		try {

			// Any failure while showing the dialog is ignored.
			ConfirmChallenge.showProgressDialog();
			super.onPreExecute();
		} catch (Exception e) {

		}
	}

}
