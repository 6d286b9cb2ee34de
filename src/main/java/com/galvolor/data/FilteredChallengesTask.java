/*
 * Loads one page of challenges for a given status or filter on a background thread, then refreshes
 * the screens tied to that status on the main thread. Progress dialogs are shown before the load
 * and the refresh calls run after it, both only when the task is not silent. The request goes
 * through ChallengeController.fetchChallenges, and the login session is refreshed on the
 * controller before each load.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import com.galvolor.common.AppLogger;
import com.galvolor.old.MatchCenterActivity;
import com.galvolor.old.OngoingSchedulesFragment;
import com.galvolor.old.OpenChallengesFragment;
import com.galvolor.views.AcceptRejectChallengeDetails;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.MyFuntasyActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OngoingChallengesActivity;
import com.galvolor.views.ScheduleDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;

class FilteredChallengesTask extends
        AsyncTask {
    final ChallengeController controller;
    int challengeStatus = 0;
    int pageIndex = 1;
    String filterId;
    int pageSize;
    boolean isSilent;
    boolean refreshFlag;

    public FilteredChallengesTask(ChallengeController controller,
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
                String challengeType = String
                        .valueOf(this.challengeStatus);

                // An empty filter becomes "-1". A null filterId throws here and is caught, leaving
                // an empty list.
                if (this.filterId.equalsIgnoreCase("")) {
                    this.filterId = "-1";

                } else if (!this.filterId.equalsIgnoreCase("") &&
                        !this.filterId.equalsIgnoreCase("-1")) {
                    // A real filter overrides the status. For example, status 2 with filterId "7",
                    // page 1, not silent and size 10 sends "1|-1|7|false|10", while filterId ""
                    // sends "1|2|-1|false|10".
                    challengeType = "-1";
                }
                // While either match-centre screen is visible no request is made and an empty list
                // is returned; the same happens when the user is not logged in.
                boolean matchCentrPage = (MatchCenterActivity.isVisible ||
                        OngoingSchedulesFragment.visible);

                if (!matchCentrPage) {

                    // The request arguments are joined with "|" in the order page, status, filter,
                    // silent flag, page size.
                    usersInfo = controller.fetchChallenges(controller.context, "ListChallenges", pageIndex + "|" + challengeType + "|"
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

    protected void refreshScreens(ArrayList users) {
        try {
            if (!isSilent) {

                // Statuses 1 to 3 refresh the pending and my-challenges screens; status 4 ends the
                // open-challenges refresh and closes the dialog; any other status refreshes
                // nothing.
                switch (this.challengeStatus) {
                    case 1:
                    case 2:
                    case 3:
                        NewDashBoard.refreshPendingList();
                        MyChallengesActivity.refreshChallenges();
                        ScheduleDetailsActivity.postRefreshIfFlagged();
                        AcceptRejectChallengeDetails.postUiUpdate();

                        break;
                    case 4:
                        OpenChallengesFragment.finishRefresh();
                        MyFuntasyActivity.dismissProgressDialog();
                }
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
        refreshScreens((ArrayList) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            // Silent loads skip all dialogs, so background refreshes do not interrupt the user.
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
