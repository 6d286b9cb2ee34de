/*
 * Downloads the finished-fixtures text in the background, stores the parsed rows in scheduleList
 * and caches the raw text in slot 2. On the UI thread it shows a progress dialog before the
 * download and afterwards ends the refresh indicator, hides the dialog and rebinds the list.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

import java.util.ArrayList;

class FinishedSchedulesLoadTask extends AsyncTask {
    final FinishedSchedulesFragment fragment;
    
    FinishedSchedulesLoadTask(FinishedSchedulesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Skips the download if the task was cancelled before starting or the fragment is hidden,
     * leaving scheduleList unchanged.
     */
    protected ArrayList loadSchedules(Context... contexts) {
        try {
                if (!isCancelled())
                    if (FinishedSchedulesFragment.visible) {


                        // A cache buster is added to the URL so each request fetches fresh
                        // content, and escaped JSON characters are unescaped before parsing.
                        String url = CommonUtilities.fetchUrlContent(FinishedSchedulesFragment.activity, CommonUtilities.addCacheBuster("https://feeds.example/schedules/recentschedules.txt"));
                        url = CommonUtilities.unescapeJsonString(url);

                        FinishedSchedulesFragment.scheduleList = FinishedSchedulesFragment.scheduleStore.parseFinishedFixtures(url, 1);
                        // The text is cached only after parsing succeeds; if parsing throws, the
                        // old cache is kept.
                        FinishedSchedulesFragment.scheduleStore.saveFixtureFile(2, url);


                    }
        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "performGetMyPurchasesTask", "", e);
        }

        // Returns the static results field, not the parsed list; handleResult ignores it and
        // rebinds from scheduleList.
        return FinishedSchedulesFragment.results;
    }

    protected void handleResult(ArrayList result) {
        try {
            super.onPostExecute(result);

            // Ends the pull-to-refresh spinner even when no download happened, so it never stays
            // stuck.
            FinishedSchedulesFragment.schedulesList.onRefreshComplete();
            RecentSchedulesActivity.dismissProgressDialog();

            FinishedSchedulesFragment.populateList();


        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "onPostExecute()", "", e);
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadSchedules((Context[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ArrayList) o);

    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            // Matched by dismissProgressDialog in handleResult; a cancelled task skips
            // handleResult.
            RecentSchedulesActivity.showProgressDialog();
        } catch (Exception e) {
            AppLogger.logError("BuyCreditsController", "onPreExecute", "", e);
        }
    }
}
