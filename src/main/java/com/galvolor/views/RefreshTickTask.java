/*
 * Slow dashboard refresh. While DashboardActivity.isActive is true, it refreshes rejected, deleted
 * and ended challenges, schedules the activity's longRefreshTask again after 60 seconds and
 * updates bet points. Otherwise it cancels that task.
 */
package com.galvolor.views;

class RefreshTickTask implements Runnable
{
    final DashboardActivity activity;

    RefreshTickTask(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    public void run()
    {
        if (DashboardActivity.isActive)
        {
            DashboardActivity.dataManager.refreshRejectedDeletedAndEnded();
            activity.handler.postDelayed(activity.longRefreshTask, 60000L);
            DashboardActivity.header.updateBetPoints();
        }
        else
        {
            activity.handler.removeCallbacks(activity.longRefreshTask);
        }
    }
}
