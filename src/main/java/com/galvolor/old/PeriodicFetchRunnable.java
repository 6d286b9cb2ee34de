/*
 * Repeating task that starts a new schedule fetch and reposts itself on the fragment's handler
 * every 12 seconds until onStop removes it.
 */
package com.galvolor.old;

import android.content.Context;

import java.util.Objects;

class PeriodicFetchRunnable  implements Runnable {

    final OngoingSchedulesFragment owner;

    PeriodicFetchRunnable(OngoingSchedulesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A fresh task is needed each time because an AsyncTask executes only once.
        OngoingSchedulesFragment.fetchTask = new ScheduleFetchTask(Objects.requireNonNull(OngoingSchedulesFragment.instance));
        OngoingSchedulesFragment.fetchTask.execute(new Context[0]);
        owner.handler.postDelayed(this, 12000);
    }
}
