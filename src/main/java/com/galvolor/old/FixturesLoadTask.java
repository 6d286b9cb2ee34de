/*
 * Downloads the upcoming-fixtures text in the background, parses it into
 * IssueChallengeFragment.fixtures and caches it to a file keyed by page. Back on the main thread
 * it ends the pull-to-refresh spinner and redraws the list. doInBackground and onPostExecute only
 * cast their arguments and delegate to loadFixtures and handleLoadResult.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

class FixturesLoadTask extends AsyncTask {
    final IssueChallengeFragment owner;
    int page;

    FixturesLoadTask(IssueChallengeFragment owner, int page) {
        super();
        this.owner = owner;
        this.page = page;
    }

    /**
     * A cache-buster is appended to the URL before fetching, and the text is unescaped before
     * parsing. The shared fixtures list is replaced before the file is saved, so a failed save
     * still leaves the new fixtures in memory, returns the content and gets the list redrawn.
     */
    protected String loadFixtures(Context... contexts) {
        String content = "";
        try {
            AppLogger.logDebug(IssueChallengeFragment.logTag, "doInBackground", "funtasyloading", "doInBackground");
            String url = "http://content.example/schedules/upcomingschedules.txt";
            url = CommonUtilities.addCacheBuster(url);
            content = CommonUtilities.fetchUrlContent(IssueChallengeFragment.activity, url);
            content = CommonUtilities.unescapeJsonString(content);
            IssueChallengeFragment.fixtures = IssueChallengeFragment.dataStore.parseUpcomingFixtures(content);

            IssueChallengeFragment.dataStore.saveFixtureFile(page, content);


        } catch (Exception e) {
            AppLogger.logError(IssueChallengeFragment.logTag, "performGetMyPurchasesTask", "", e);
        }
        return content;
    }

    /**
     * onRefreshComplete runs for every result, so the spinner stops even when the download failed;
     * the list is redrawn only when the content is not blank.
     */
    protected void handleLoadResult(String fileContent) {
        try {
            super.onPostExecute(fileContent);
            AppLogger.logDebug(IssueChallengeFragment.logTag, "onPostExecute", "funtasyloading", "onPostExecute");
            IssueChallengeFragment.challengeList.onRefreshComplete();
            if (!fileContent.trim().equalsIgnoreCase("")) {
                IssueChallengeFragment.showFixtures();
            }
        } catch (Exception e) {
            AppLogger.logError(IssueChallengeFragment.logTag, "onPostExecute()", "", e);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadFixtures((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLoadResult((String) result);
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
