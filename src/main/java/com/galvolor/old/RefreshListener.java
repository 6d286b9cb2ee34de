/*
 * Pull-to-refresh handler for the ongoing schedules list: it resets the shared page to 1 and
 * starts a new fetch task, and that task's completion ends the refresh spinner.
 */
package com.galvolor.old;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final OngoingSchedulesFragment owner;

    RefreshListener(OngoingSchedulesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        OngoingSchedulesFragment.page = 1;

        // requireNonNull throws if no fragment has created its view yet.
        OngoingSchedulesFragment.fetchTask = new ScheduleFetchTask(Objects.requireNonNull(OngoingSchedulesFragment.instance));
        OngoingSchedulesFragment.fetchTask.execute(new Context[0]);
    }
}
