/*
 * Requests the live scorecard for one fixture and contest on a background thread, then ends
 * refresh and progress indicators on the scorecard screens. Fixture date and team names come from
 * the given UserSession, and the request runs through the ScorecardController. The background step
 * always returns an empty string, so the main-thread step runs the same way whether or not the
 * fetch succeeded.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.old.OngoingSchedulesFragment;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;

public class LiveScoreCardTask extends AsyncTask {
    final ScorecardController scoreCardController;
    boolean isLive;
    String contestId;
    boolean highPriority;
    ArrayList selections = new ArrayList();
    String fixtureId;
    UserSession userInfo;

    public LiveScoreCardTask(ScorecardController scoreCardController, boolean isLive, String contestId, boolean highPriority, ArrayList selections,String fixtureId,UserSession userInfo) {
        this.scoreCardController = scoreCardController;
        this.isLive = isLive;
        this.contestId = contestId;
        this.highPriority = highPriority;
        this.selections = selections;
        this.fixtureId = fixtureId;
        this.userInfo = userInfo;
    }

    protected String fetchLiveScoreCard(Context... context) {

        try {

            if(this.highPriority)
            {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }

            String reqCode = "0";

            // A non-numeric fixtureId throws NumberFormatException here, which is logged, and no
            // request is sent.
            int fId = Integer.parseInt(fixtureId);

            String fixtureDate = userInfo.getFixtureDate();
            String team1Name = userInfo.getTeam1Name();
            String team2Name = userInfo.getTeam2Name();


            // Arguments are joined with "|" as code "0", fixture date, team 1, team 2, contest id,
            // fixture id, live flag; for example "0|date|A|B|12|345|true".
            scoreCardController.fetchMatchData("getLiveScoreCardWithFixtureId", reqCode+"|"+fixtureDate+"|"+team1Name+"|"+ team2Name +"|"+contestId+"|"+fId+"|"+String.valueOf(isLive));
        } catch (Exception ex) {
            AppLogger.logError(ScorecardController.logTag, "doInBackground", "", ex);
        }

        return "";
    }

    protected void updateScorecardScreens(String result) {
        try {
            // Each screen is only touched when its static list is set, which serves as the sign
            // that the screen exists.
            if (ScorecardActivity.scoreCardList != null) {
                ScorecardActivity.scoreCardList.onRefreshComplete();
                ScorecardActivity.dismissProgress();
            }

            if (FullScoreCardActivity.scoreCardList != null) {
                FullScoreCardActivity.scoreCardList.onRefreshComplete();
                FullScoreCardActivity.dismissProgressDialog();
            }

            OngoingSchedulesFragment.refreshScreen();

            // The controller then refreshes whatever screens depend on this contest.
            ScorecardController.refreshScreens(contestId);

        } catch (Exception ex) {
            AppLogger.logError("LoginActivity", "performLogin()", "logintest", ex);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The execute arguments are ignored; everything the request needs comes from the fields.
        return fetchLiveScoreCard();
    }

    @Override
    protected void onPostExecute(Object o) {
        updateScorecardScreens((String)o);
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            // Progress is shown on each scorecard screen that has a live activity reference,
            // matching the dismissals after the load.
            if (ScorecardActivity.activity != null)
            {
                ScorecardActivity.showProgress();
            }
            if (FullScoreCardActivity.activity != null)
            {
                FullScoreCardActivity.showProgressDialog();
            }

        } catch (Exception ex) {
            AppLogger.logError(ScorecardController.logTag, "onPreExecute", "", ex);
        }
    }
}
