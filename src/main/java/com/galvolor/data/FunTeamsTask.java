/*
 * Fetches a page of fun teams in the background and then refreshes whichever screen asked for it.
 * When the device is online, doInBackground joins the request parameters into a pipe-separated
 * signature and passes it to the owning controller's fireWebRequest under the name "getFunTeams".
 * It always returns an empty string. Unless the task is high priority, onPreExecute shows progress
 * on two activities, and onPostExecute hides it, posts a UI message and reloads the dashboard. The
 * action string then picks which screen's list is refreshed.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.AcceptDenyChallengeActivity;
import com.galvolor.views.ScorecardActivity;
import com.galvolor.views.UpcomingChallengeDetails;

class FunTeamsTask extends AsyncTask<Context, Integer, String> {
	Context context;
	final FunTeamsController owner;
	String userId;
	String funTeamId;
	String fixtureId;
	/**
	 * When true, this task skips every progress, message and dashboard call in onPreExecute and
	 * onPostExecute.
	 */
	boolean highPriority;
	String pageNo;
	int pageSize;
	String action;

	public FunTeamsTask(FunTeamsController owner,Context argContext,String argProfileId,  String teamId, String argFixtureId, boolean argIsHighPriority,String currPageNo, int pgSize, String act) {
		this.owner = owner;
		this.context = argContext;
		this.userId = argProfileId;
		this.funTeamId = teamId;
		this.fixtureId = argFixtureId;
		this.highPriority = argIsHighPriority;
		this.pageNo = currPageNo;
		this.pageSize = pgSize;
		this.action = act;
	}

	@Override
	protected String doInBackground(Context... argContext) {
		if (this.highPriority) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		} else {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
		}

		// Check for network connectivity before firing the request.
		boolean networkAvailable = NetworkChecker.isOnline(context, false);

		String response = "";
		String signature = "";
		
		if (networkAvailable) {
			Log.e("FuntasyService","network available");
			// For example, page "1", team "t", fixture "f", size 20 and user "u" give
			// "1|t|f|20|u". A null string field appears as "null".
			signature=pageNo+"|"+funTeamId+"|"+fixtureId+"|"+pageSize+"|"+ userId;
			owner.fireWebRequest("getFunTeams",signature);
			response = "";
		}

		// This is empty whether or not a request was fired, and onPostExecute never reads it.
		return response;
	}

	@Override
	protected void onPreExecute() {
		try {
			super.onPreExecute();
			if (!this.highPriority){
				ScorecardActivity.showProgress();
				AcceptDenyChallengeActivity.showProgress();
			}

		} catch (Exception argException) {
			AppLogger.logError(FunTeamsController.tag, "getFunteamsTask, onPreExecute", "FuntasyError", argException);

		}

	}

	@Override
	protected void onPostExecute(String argResult) {
		try {

			if(!highPriority){
				ScorecardActivity.dismissProgress();
				AcceptDenyChallengeActivity.hideProgress();
				ScorecardActivity.postUiMessage(context, funTeamId);
				owner.reloadDashboard();
			}
			// This runs for every priority. A null action throws here, and the catch block below
			// logs it.
			if (action.equalsIgnoreCase("accept_deny")){
				AcceptDenyChallengeActivity.refreshPlayersList(context);
			}
			else if(action.equalsIgnoreCase("upcomingChallengeDetails")){
				UpcomingChallengeDetails.refreshPlayerNames();
			}
		}
		catch (Exception argException) {
			AppLogger.logError(FunTeamsController.tag, "getFunteamsTask, onPostExecute", "FuntasyError", argException);

		}

	}

}
