/*
 * Reloads the challenge list for the fixed status set "5,6" on a background thread, then refreshes
 * every challenge screen on the main thread and, when a sync token exists, requests the user's
 * teams. Dialogs shown before the load depend on the silent flag, but the refreshes afterwards run
 * every time. The fetch goes through ChallengeController.fetchChallenges, and the session is
 * refreshed on the controller before each load.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import com.galvolor.common.AppLogger;
import com.galvolor.old.MatchCenterActivity;
import com.galvolor.old.OngoingSchedulesFragment;
import com.galvolor.old.OpenChallengesFragment;
import com.galvolor.old.UpcomingChallengeFragment;
import com.galvolor.old.MyChallengesFragment;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.MyFuntasyActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OngoingChallengesActivity;
import com.galvolor.views.ScheduleChallengesFragment;
import com.galvolor.views.OngoingChallengeFragment2;
import com.galvolor.views.ScheduleDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;

class RefreshChallengesTask extends
        AsyncTask {
    final ChallengeController controller;
    int challengeStatus = 0;
    int pageIndex = 1;
    String filterId;
    int pageSize;
    boolean isSilent;
    boolean refreshFlag;

    public RefreshChallengesTask(ChallengeController controller,
                                 int chStatus, String flId, int pageNo, int pageSize,
                                 boolean silent, boolean refresh) {
        this.controller = controller;
        challengeStatus = chStatus;
        filterId = flId;
        pageIndex = pageNo;
        this.pageSize = pageSize;
        isSilent = silent;
        refreshFlag = refresh;
    }

    protected ArrayList loadChallenges(Context... context) {

        ArrayList usersInfo = new ArrayList();
        try {
            // The session is fetched again each run so the login check below sees the current
            // state.
            controller.session = LoginController.getInstance(controller.context);
            if (this.isSilent) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            }

            if (this.controller.session
                    .isLoggedIn()) {

                // Unlike the filtered load, a real filter here does not replace the status, which
                // stays "5,6". A null filterId throws here and is caught, leaving an empty list.
                if (this.filterId.equalsIgnoreCase("")) {
                    this.filterId = "-1";
                }


                // While either match-centre screen is visible, or the user is not logged in, no
                // request is made and the list stays empty.
                boolean matchCentrPage = (MatchCenterActivity.isVisible ||
                        OngoingSchedulesFragment.visible);

                if (!matchCentrPage) {

                    // For example, page 1, filter "", silent true and size 10 sends
                    // "1|5,6|-1|true|10".
                    usersInfo = controller.fetchChallenges(controller.context, "ListChallenges", pageIndex + "|" + "5,6" + "|"
                            + this.filterId + "|" + this.isSilent + "|"
                            + this.pageSize);


                }
            }

        } catch (Exception ex) {
            AppLogger.logError(ChallengeController.logTag, "performGetChallengesTask ",
                    "FuntasyError", ex);
        }
        return usersInfo;
    }

    protected void refreshAllScreens(ArrayList users) {
        try {
            // Dismissal and refreshes run whether or not the task was silent, so every screen that
            // lists challenges is updated.
            DashboardActivity.dismissProgress();

            OngoingChallengesActivity.releaseResources();

            UpcomingChallengeFragment.updateChallengeList();
            MyChallengesFragment.refreshScreen();
            DashboardActivity.refreshChallengeList();
            OpenChallengesFragment.refreshChallenges();
            OngoingChallengeFragment2.refreshIfVisible();
            NewDashBoard.refreshPendingList();
            ScheduleChallengesFragment.refreshChallengeList();
            ScheduleDetailsActivity.postRefreshIfFlagged();
            MyChallengesActivity.refreshChallenges();

            // The sync step has its own try so a failure there is only printed and does not skip
            // the outer error logging path for the refreshes above.
            try {


                // A null sync token throws on trim and is caught by the inner handler.
                String SyncData = controller.getSyncToken().trim();

                // The token must be non-empty and not the literal text "null", which can arrive
                // from a serialized null, before teams are requested.
                if (!SyncData.equalsIgnoreCase("") && !SyncData.equalsIgnoreCase("null")) {
                    controller.syncStore.getFunTeams(
                            controller.session.getUserId(), SyncData, "", false, "1",10, "");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            AppLogger.logError(ChallengeController.logTag,
                    "performGetChallengesTask, onPostExecute()", "FuntasyError", ex);
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf copies the parameters into a Context array, so execute may be passed plain
        // Context arguments; a non-Context element throws ArrayStoreException.
        return loadChallenges(Arrays.copyOf(params, params.length, Context[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        refreshAllScreens((ArrayList) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            // Silent loads skip all dialogs; the refresh after the load still runs.
            if (!this.isSilent)
            {
                DashboardActivity.showProgressDialog();
                OngoingChallengesActivity.resetState();

                MyFuntasyActivity.showProgressDialog();
            }

            super.onPreExecute();
        } catch (Exception ex) {
            AppLogger.logError(ChallengeController.logTag + ",performGetChallengesTask",
                    "onPreExecute", "", ex);
        }
    }

}
