/*
 * Repeating dashboard poll on the activity's handler, every 12 seconds while
 * DashboardActivity.isActive is true. Each run parses cached challenge file 1, updates the
 * challenge list when that file is non-blank, requests a sync of page 1 and updates bet points.
 * Once the dashboard is inactive, it removes the activity's shortRefreshTask instead of reposting.
 */
package com.galvolor.views;

class ChallengePollTask implements Runnable
{
    final DashboardActivity activity;

    ChallengePollTask(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    public void run()
    {
        if (DashboardActivity.isActive)
        {
            String str = DashboardActivity.dataManager.readChallengeFile(1).trim();
            DashboardActivity.pendingList = DashboardActivity.dataManager.parseScorecardJson(str, 0);
            // pendingList is replaced even when the file is blank; only the list update is
            // skipped.
            if (!str.equalsIgnoreCase(""))
                DashboardActivity.updateChallengeList(DashboardActivity.pendingList);
            DashboardActivity.syncChallenges(1, 10, DashboardActivity.dataManager.getUserId(), true, false, "");
            DashboardActivity.header.updateBetPoints();
            activity.handler.postDelayed(this, 12000L);
        }
        else
        {
            activity.handler.removeCallbacks(activity.shortRefreshTask);
        }
    }
}
