/*
 * Loads a user's challenge list in the background and pushes it to many screens on the UI thread.
 * onPreExecute shows the dashboard progress dialog. doInBackground fetches the ongoing list
 * (listType 1) or the recent list (other types) from a per-user URL, stores the raw text through
 * the controller and parses it. onPostExecute hands the parsed list to static update hooks on
 * several views, chosen by listType. Offline, only listType 1 gets data, read back from the
 * controller's stored file, and failures are logged rather than thrown.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.views.ChallengeDetails;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.LiveScoreCardDetails;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.MyFuntasyActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OngoingChallengesActivity;
import com.galvolor.views.OngoingChallengeFragment;
import com.galvolor.views.OpenChallengesFragment;
import com.galvolor.views.PowerplayActivity;
import com.galvolor.views.RecentGames;
import com.galvolor.views.ScoreboardFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChallengeListTask extends AsyncTask {
    final ChallengeController controller;
    /**
     * A listType of 1 selects the ongoing list and any other value selects the recent list. A
     * value of 0 also skips every list update in showChallengeList.
     */
    int listType;
    /**
     * Passed to parseScorecardJson for online results only; the offline branch passes 0 instead.
     */
    int maxItems;

    public ChallengeListTask(ChallengeController controller, int type, int maxItems) {
        this.controller = controller;
        this.listType = type;
        this.maxItems = maxItems;
    }

    protected List loadChallengeList(Context... reference) {

        String urlContent = "";
        // Starts empty, so a failure before parsing, or an offline request for a type other than
        // 1, returns an empty list.
        List challenges = new ArrayList();
        try {

            AppLogger.logDebug(ChallengeController.logTag, "doInBackground", "funtasyloading",
                    "doInBackground");

            // Offline, only listType 1 is served, from the controller's stored file. A blank file
            // is skipped, so nothing is parsed.
            if (!NetworkChecker.isOnline(controller.context, true)) {

                // offline: fall back to the stored ongoing list
                if (this.listType == 1) {
                    String challengeFile = controller.readChallengeFile(1);
                    if (!challengeFile.trim().equalsIgnoreCase("")) {
                        challenges = controller.parseScorecardJson(challengeFile,
                                0);
                    }

                }



            } else {

                // Fetching and storing happen only while the app is in the foreground. Otherwise
                // urlContent stays empty and that empty text is what gets parsed below.
                if (CommonUtilities.isAppForeground(controller.context)) {
                    if (this.listType == 1) {
                        urlContent = CommonUtilities.fetchUrlContent(controller.context,
                                CommonUtilities.addCacheBuster("http://files.example/Challenges/" + controller.session.getUserId() +
                                        "/OngoingChallenges.txt"));
                    } else {
                        urlContent = CommonUtilities.fetchUrlContent(controller.context,
                                CommonUtilities.addCacheBuster("http://files.example/Challenges/" + controller.session.getUserId() +
                                        "/RecentChallenges.txt"));
                    }
                    // The raw text is stored before parsing, so it is kept even if
                    // parseScorecardJson throws.
                    controller.writeScorecardFile(this.listType, urlContent);
                }

                challenges = controller.parseScorecardJson(
                        urlContent, maxItems);

            }
        } catch (Exception ex) {
            AppLogger.logError(ChallengeController.logTag, "performGetMyPurchasesTask",
                    "", ex);

        }

        return challenges;
    }

    /**
     * Runs on the UI thread after loading. One try wraps every call, so a throw in any hook skips
     * the rest, including the final dismissal of the dashboard progress.
     */
    protected void showChallengeList(List list) {
        try {
            super.onPostExecute(list);

            AppLogger.logDebug(ChallengeController.logTag, "onPostExecute", "funtasyloading",
                    "onPostExecute");

            // These three calls run for every listType, including 0.
            OpenChallengesFragment.refreshChallenges();

            MyFuntasyActivity.dismissProgressDialog();

            OngoingChallengesActivity.releaseResources();

            // A listType of 0 updates no lists. Type 1 ends pull-to-refresh and feeds the
            // ongoing-list screens, and any other value feeds the recent-list screens.
            if (this.listType != 0) {
                if (this.listType == 1) {
                    // Guarded because these static refresh views can be null.
                    if (NewDashBoard.refreshScrollView != null) {
                        NewDashBoard.refreshScrollView.onRefreshComplete();
                    }

                    if (ChallengeDetails.pullToRefreshScrollView != null) {
                        ChallengeDetails.pullToRefreshScrollView.onRefreshComplete();
                    }

                    NewDashBoard.updateChallengeList(list);
                    OngoingChallengesActivity.updateOngoingList(list);
                    ScoreboardFragment.showScores(list);
                    ChallengeDetails.updateScoreCard(list);
                    LiveScoreCardDetails.updateScoreList(list);

                    PowerplayActivity.postListUpdate(list);
                } else {

                    NewDashBoard.updateOngoingList(list);
                    OngoingChallengeFragment.postChallenges(list);
                    RecentGames.updateList(list);
                    MyChallengesActivity.showChallengeItems(list);
                    OpenChallengesFragment.showChallenges(list);
                }
            }

            // Closes the dialog that onPreExecute opened.
            DashboardActivity.dismissProgress();


        } catch (Exception ex) {
            AppLogger.logError(ChallengeController.logTag, "onPostExecute()",
                    "", ex);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask hands in an Object[], which cannot be cast to Context[]. Arrays.copyOf
        // builds a real Context[] of the same length and throws ArrayStoreException if any element
        // is not a Context.
        return loadChallengeList(Arrays.copyOf(params, params.length, Context[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        showChallengeList((List) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            // Shown before the background work starts and dismissed at the end of
            // showChallengeList.
            DashboardActivity.showProgressDialog();
        } catch (Exception ex) {
            AppLogger.logError("BuyCreditsController", "onPreExecute", "", ex);
        }
    }
}
