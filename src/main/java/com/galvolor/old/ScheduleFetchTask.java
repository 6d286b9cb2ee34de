/*
 * Background download of the ongoing fixtures. onPreExecute shows the activity's progress dialog.
 * The worker fetches the feed URL passed through addCacheBuster, cleans and parses it into the
 * fragment's static schedules list, and saves the cleaned text to fixture file 1. onPostExecute
 * ends the pull-to-refresh, rebinds the list and dismisses the dialog. The download and the rebind
 * are both skipped once the task is cancelled or the fragment is not visible.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

import java.util.ArrayList;

class ScheduleFetchTask extends AsyncTask<Context, ArrayList, ArrayList> {

    final OngoingSchedulesFragment owner;

    ScheduleFetchTask(OngoingSchedulesFragment owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    protected ArrayList doInBackground(Context... params) {
        return fetchInBackground(params);
    }

    protected ArrayList fetchInBackground(Context... params) {
        
        try {
            if (!isCancelled()) {
                if (OngoingSchedulesFragment.visible) {
                    String schedulesJson = CommonUtilities.fetchUrlContent(OngoingSchedulesFragment.activity,
                            CommonUtilities.addCacheBuster("http://feed.example/schedules/ongoingschedules.txt"));

                    schedulesJson = owner.cleanJson(schedulesJson);
                    // The list reads schedules directly, so the value this method returns is the
                    // static results field rather than the parsed data.
                    OngoingSchedulesFragment.schedules = OngoingSchedulesFragment.scheduleStore.parseOngoingFixtures(schedulesJson, 1);

                    // Saving after parsing writes the cache only when parsing did not throw, so
                    // onCreateView can show it on the next start.
                    OngoingSchedulesFragment.scheduleStore.saveFixtureFile(1, schedulesJson);
                }
            }
        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController",
                    "performGetMyPurchasesTask", "", e);
        }
        return OngoingSchedulesFragment.results;
    }

    /**
     * Runs on the main thread through onPostExecute.
     */
    protected void showResults(ArrayList results) {
        try {
            super.onPostExecute(results);

            // The spinner ends whether or not the fragment is visible, and the dialog is dismissed
            // after any rebind.
            OngoingSchedulesFragment.scheduleList.onRefreshComplete();

            if (!isCancelled()) {
                if (OngoingSchedulesFragment.visible) {
                    OngoingSchedulesFragment.populateList();
                }
            }

            OngoingSchedulesActivity.dismissProgressDialog();
        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "onPostExecute()",
                    "", e);
        }
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        showResults(results);
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            OngoingSchedulesActivity.showProgressDialog();
        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "onPreExecute", "", e);
        }
    }
}
