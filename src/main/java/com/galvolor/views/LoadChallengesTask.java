/*
 * Loads the recent-games challenge list off the UI thread. onPreExecute shows the RecentGames
 * spinner, doInBackground reads and parses the stored challenge file into RecentGames.challenges
 * and hands the result to updateList, and onPostExecute hides the spinner. Results travel through
 * RecentGames static fields; the List passed to onPostExecute is always empty.
 */
package com.galvolor.views;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class LoadChallengesTask extends AsyncTask<Context, Integer, List> {
	protected List loadPurchases(Context... param) {
		List purchases = new ArrayList();

		try {

			// Any exception here is logged and swallowed, so doInBackground still returns
			// normally, onPostExecute still runs and the spinner is still hidden.
			String userID = RecentGames.dataStore.readChallengeFile(2);
			RecentGames.challenges = RecentGames.dataStore.parseScorecardJson(userID, 0);
			RecentGames.updateList(RecentGames.challenges);
		} catch (Exception e) {
			AppLogger.logError("Funtasy Cricket", "performGetMyPurchasesTask",
					"", e);
		}

		return purchases;
	}

	protected void finishLoading(List results) {

		try {
			super.onPostExecute(results);
			RecentGames.hideProgress();
		} catch (Exception e) {
			AppLogger.logError("Funtasy Cricket", "onPostExecute()", "", e);
		}

	}

	@Override
	protected List doInBackground(Context... param) {
		return loadPurchases(param);
	}

	@Override
	protected void onPostExecute(List result) {
		finishLoading(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			super.onPreExecute();
			RecentGames.showProgress();
		} catch (Exception e) {
			AppLogger.logError("BuyCreditsController", "onPreExecute", "", e);
		}
	}

}
