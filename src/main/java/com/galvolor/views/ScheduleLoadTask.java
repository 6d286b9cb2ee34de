/*
 * Loads the upcoming schedule in the background and refreshes the list. onPreExecute shows the
 * spinner. doInBackground fetches the schedule file with a cache-busting parameter, unescapes it,
 * parses it into ScheduleListActivity.scheduleItems and saves it under the page number.
 * onPostExecute ends the pull-to-refresh, repopulates only if text came back, then hides the
 * spinner.
 */
package com.galvolor.views;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

class ScheduleLoadTask extends AsyncTask<Context, Void, String> {
    /**
     * Passed to saveFixtureFile as the key for the saved response.
     */
    int page;
    final ScheduleListActivity activity;

    ScheduleLoadTask(ScheduleListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            ScheduleListActivity.progressDrawable.setVisible(true, true);
            ScheduleListActivity.progressImage.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "onPreExecute", "",
                    e);
        }
    }

    @Override
    protected String doInBackground(Context... contexts) {
        // Starts empty, so a failed fetch returns "", which handleResult treats as no data.
        String responseLog = "";
        try {
            String serviceUrl = "http://f.example/schedules/upcomingschedules.txt";
            String cacheBustedUrl = CommonUtilities.addCacheBuster(serviceUrl);
            responseLog = CommonUtilities.fetchUrlContent(ScheduleListActivity.activity, cacheBustedUrl);
            responseLog = CommonUtilities.unescapeJsonString(responseLog);
            // If parsing throws, the file is not saved, but the fetched text is still returned and
            // handleResult will call populateSchedules with it.
            ScheduleListActivity.scheduleItems = ScheduleListActivity.scheduleStore.parseUpcomingFixtures(responseLog);
            ScheduleListActivity.scheduleStore.saveFixtureFile(page, responseLog);
        } catch (Exception e) {
            AppLogger.logError("ScheduleListActivity", "performGetMyPurchasesTask", "", e);
        }
        return responseLog;
    }

    protected void handleResult(String responseLog) {
        String logMethodName = "onPostExecute()";
        try {
            super.onPostExecute(responseLog);
            AppLogger.logDebug("ScheduleListActivity", "onPostExecute", "funtasyloading", "onPostExecute");
            ScheduleListActivity.challengeList.onRefreshComplete();
            // Whitespace-only text counts as empty and leaves the current list. An exception
            // before the last two lines leaves the spinner showing.
            if (!responseLog.trim().equalsIgnoreCase("")) {
                ScheduleListActivity.populateSchedules();
            }
            ScheduleListActivity.progressDrawable.setVisible(false, false);
            ScheduleListActivity.progressImage.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.logError("ScheduleListActivity", logMethodName, "", e);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

}
