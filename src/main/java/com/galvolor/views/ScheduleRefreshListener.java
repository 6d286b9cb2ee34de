/*
 * Handles a pull-to-refresh on the schedule list by resetting pageSize to 1 and starting a new
 * ScheduleLoadTask for page 0, kept in ScheduleListActivity.loadTask.
 */
package com.galvolor.views;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScheduleRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ScheduleListActivity activity;

    ScheduleRefreshListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        try {
            ScheduleListActivity.pageSize = 1;
            ScheduleListActivity.loadTask = new ScheduleLoadTask(activity, 0);
            // An empty Context array is passed; doInBackground reads ScheduleListActivity.activity
            // instead of its arguments.
            ScheduleListActivity.loadTask.execute(new Context[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
