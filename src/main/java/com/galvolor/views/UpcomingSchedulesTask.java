/*
 * Fetches the upcoming-schedules text on a background thread, unescapes it, parses it into
 * NewDashBoard.challengeList and saves it under the index given to the constructor. If text came
 * back, it then refreshes the dashboard on the UI thread.
 */
package com.galvolor.views;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

public class UpcomingSchedulesTask extends AsyncTask<Context, String, String> {

	int index = 0;

	public UpcomingSchedulesTask(int index) {
		this.index = index;
	}
	
	@Override
	protected String doInBackground(Context... params) {
		String result = "";
		String url = "";
		try {

			url = "http://schedules.example/schedules/upcomingschedules.txt";

			result = CommonUtilities.fetchUrlContent(NewDashBoard.activity, CommonUtilities.addCacheBuster(url));
			result = CommonUtilities.unescapeJsonString(result); 

			// Parsing happens before saving, so text that fails to parse is not written to the
			// fixture file.
			NewDashBoard.challengeList = NewDashBoard.userStore.parseUpcomingFixtures(result);

			NewDashBoard.userStore.saveFixtureFile(index, result);

		} catch (Exception e) {
			AppLogger.logError("ScheduleListActivity", "performGetMyPurchasesTask", "", e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		try {

			super.onPostExecute(result);
			AppLogger.logDebug("ScheduleListActivity", "onPostExecute", "funtasyloading","onPostExecute");

			// A failed fetch leaves result empty and skips the refresh. A failure after the fetch
			// still returns the fetched text, so the refresh runs.
			if (!result.trim().equalsIgnoreCase("")) {
				NewDashBoard.refreshDashboard();						
			}

		} catch (Exception e) {
			AppLogger.logError("ScheduleListActivity", "onPostExecute()", "", e);
		}
	}

	@Override
	protected void onPreExecute() {
		try {

			super.onPreExecute();

		} catch (Exception e) {
			AppLogger.logError("BuyCreditsController", "onPreExecute", "", e);
		}
	}
}
