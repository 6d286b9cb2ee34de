/*
 * Loads one match's scorecard through ScorecardController.getScorecard on a background thread
 * while a progress indicator shows on the screen picked by screenType. screenType 0 uses
 * ScorecardActivity's static progress methods, and any other value uses FullScoreCardActivity's.
 * After loading, ScorecardController.refreshScreens is called with the match ID. The returned
 * string is always empty and carries no data.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;

public class ScorecardLoadTask extends AsyncTask<Context, Integer, String> {

	Context context;
	int screenType;
	boolean lowPriority;
	String matchId;
	ArrayList players;
	String matchName;
	UserSession listener;
	
	final ScorecardController parentTask;

	public ScorecardLoadTask (final ScorecardController scorecardController,Context con,int screenType,String matchId,boolean lowPriority,ArrayList players,String matchName, UserSession listener)
	{
		parentTask= scorecardController;
		context = con; 
		this.screenType = screenType;
		this.matchId =matchId ;
		this.lowPriority =lowPriority ;
		this.players = players;
		this.matchName = matchName;
		this.listener = listener;
	}

	
	@Override
	protected String doInBackground(Context... context) {

		try {
			// With lowPriority the thread priority is lowered before the scorecard is fetched.
			if (lowPriority) {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				// Both branches call getScorecard with the same arguments, always passing true as
				// the second one, and lowPriority is also passed on.
				parentTask.getScorecard(matchId, true, lowPriority, players, matchName, listener);

			} else {
				parentTask.getScorecard(matchId, true, lowPriority, players, matchName, listener);
			}

		} catch (Exception e) {
			AppLogger.logError(ScorecardController.logTag, "doInBackground", "", e);

		}
		return "";
	}

	@Override
	protected void onPostExecute(String str) {
		try {

			// screen type 0 is the short scorecard screen
			if (screenType == 0) {
				ScorecardActivity.dismissProgress();
				// postUiTask runs only for screen type 0, after its progress indicator is
				// dismissed.
				ScorecardActivity.postUiTask();
			} else {
				FullScoreCardActivity.dismissProgressDialog();
			}
			// This runs for either screen type once the fetch has finished or failed, since
			// doInBackground catches its own errors.
			ScorecardController.refreshScreens(matchId);
		} catch (Exception ex) {
			AppLogger.logError("LoginActivity", "performLogin()", "logintest", ex);
		}

	}

	@Override
	protected void onPreExecute() {
		try {

			if (screenType == 0) {
				ScorecardActivity.showProgress();
			} else {
				FullScoreCardActivity.showProgressDialog();
			}
			super.onPreExecute();

		} catch (Exception e) {
			AppLogger.logError(ScorecardController.logTag, "onPreExecute", "", e);
		}
	}

}
