/*
 * Fetches player details with a GetPlayerInfo web request in the background while ChallengeDetails
 * and LiveScoreCardDetails show progress. When the task finishes or is cancelled, an empty reply
 * gives a toast and anything else opens PlayerDetails with no extras. The cancelled path uses the
 * reply stored in players.
 */
package com.galvolor.old.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.old.PlayerDetails;
import com.galvolor.old.WebServiceClient;

import java.util.ArrayList;

public class PlayerInfoTask extends AsyncTask {
	ProgressDialog progressDialog;
	Activity activity;
	UserSession appSession;
	ArrayList players = new ArrayList();

	public PlayerInfoTask(Activity activity, UserSession appSession) {
		this.activity = activity;
		this.appSession = appSession;
	}

	/**
	 * Sends GetPlayerInfo with 0 and the controller's lastCount; returns an empty list when
	 * cancelled or on failure.
	 */
	protected ArrayList fetchPlayerInfo(Context... params) {

		ArrayList response = new ArrayList();

		try {

			if (!isCancelled()) {
				WebServiceClient client = new WebServiceClient();
				response = client.fireWebRequest(activity, "GetPlayerInfo",
						"0", appSession, SubmitChallengeController
								.getInstance(activity).lastCount);
				players = response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	protected void showPlayerInfo(ArrayList response) {
		try {

			// Each screen's dialog is dismissed only when that screen's loadingImage is not null.
			if (com.galvolor.views.ChallengeDetails.loadingImage != null) {
				com.galvolor.views.ChallengeDetails
						.dismissProgressDialog();
			}
			if (com.galvolor.views.LiveScoreCardDetails.loadingImage != null) {
				com.galvolor.views.LiveScoreCardDetails.dismissProgress();
			}
			// A size below 1, meaning an empty reply, leaves nothing to show.
			if (response.size() < 1) {
				ToastUtil.showToast(activity, "Player details not available",
						Toast.LENGTH_SHORT);

			} else {
				Intent challDetailsIntent = new Intent(activity,
						PlayerDetails.class);
				activity.startActivity(challDetailsIntent);
			}

			super.onPostExecute(response);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchPlayerInfo();
	}

	@Override
	protected void onCancelled() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Same choice as showPlayerInfo, made on the last stored reply, which stays empty if
			// the request had not finished.
			if (players.size() < 1) {
				ToastUtil.showToast(activity, "Player details not available",
						Toast.LENGTH_SHORT);

			} else {
				Intent challDetailsIntent = new Intent(activity,
						PlayerDetails.class);
				activity.startActivity(challDetailsIntent);
			}
			super.onCancelled();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Object response) {
		showPlayerInfo((ArrayList) response);
	}

	@Override
	protected void onPreExecute() {
		try {

			com.galvolor.views.ChallengeDetails.showProgressDialog();
			// If the first call throws, the second is skipped and the empty catch ignores the
			// failure.
			com.galvolor.views.LiveScoreCardDetails.showProgress();
			super.onPreExecute();
		} catch (Exception e) {

		}
	}

}
