/*
 * Infinite-scroll hook for the ongoing schedules list: reaching the last row advances the shared
 * page counter and starts a new fetch task.
 */
package com.galvolor.old;

import android.content.Context;

import java.util.Objects;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final OngoingSchedulesFragment owner;

    LoadMoreListener(OngoingSchedulesFragment owner) {
        this.owner = owner;
    }

    // Loads the next page when the last list item becomes visible
    @Override
    public void onLastItemVisible() {
        // The counter is static, so the pull-to-refresh listener shares it and can reset it to 1.
        OngoingSchedulesFragment.page++;

        // requireNonNull throws if no fragment has created its view yet, and a new task is built
        // each time because an AsyncTask can execute only once.
        OngoingSchedulesFragment.fetchTask = new ScheduleFetchTask(Objects.requireNonNull(OngoingSchedulesFragment.instance));
        OngoingSchedulesFragment.fetchTask.execute(new Context[0]);
    }
}
