/*
 * Fetches a team's squad off the UI thread when the local store lacks it, then refreshes the
 * player screens on the UI thread. loadTeamInBackground asks the owning TeamSelectionManager to
 * fetch only when owner.database has no fixture rows for teamId. onTeamLoaded refreshes
 * TeamPlayersActivity, ScheduleDetailsFragment and ScheduleDetailsActivity, plus
 * IssueChallengeCreateTeam when its activity is set. The result string is always empty.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.views.IssueChallengeCreateTeam;
import com.galvolor.views.ScheduleDetailsActivity;
import com.galvolor.views.ScheduleDetailsFragment;

class TeamLoadTask extends AsyncTask<Context,Void,String> {
    final TeamSelectionManager owner;
    String teamName;
    String teamId;
    boolean allowPrefetch;
    UserSession callback;

    TeamLoadTask(TeamSelectionManager owner, String teamId, String teamName, boolean allowPrefetch, UserSession callback) {
        super();
        this.owner = owner;
        this.teamId = teamId;
        this.teamName = teamName;
        this.allowPrefetch = allowPrefetch;
        this.callback = callback;
    }

    protected String loadTeamInBackground(Context... params) {

        try {
            // Raises this worker thread to foreground priority so the load is scheduled ahead of
            // background work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            if (!owner.database.hasFixtureRows(teamId)) {

                owner.fetchCurrentTeam(teamId, teamName, allowPrefetch, callback);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    protected void onTeamLoaded(String string) {

        try {
            TeamPlayersActivity.refreshIfActive();
            ScheduleDetailsFragment.refreshPlayers();
            ScheduleDetailsActivity.postRefreshIfEnabled();
            if (IssueChallengeCreateTeam.activity != null) {
                IssueChallengeCreateTeam.loadPlayers();
            }
        } catch (Exception e) {
            // A failure in one refresh skips the later ones and is only logged.
            AppLogger.logError("LoginActivity", "performLogin()", "logintest",
                    e);
        }
    }

    @Override
    protected String doInBackground(Context... contexts) {
        return loadTeamInBackground(contexts);
    }

    @Override
    protected void onPostExecute(String s) {
        onTeamLoaded(s);

    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e) {
        }
    }
}
