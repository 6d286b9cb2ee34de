/*
 * Loads the finished schedules again when the list is scrolled to its last item.
 */
package com.galvolor.old;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class FinishedSchedulesLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Kept but not read; the static instance is what gets passed to the task.
     */
    final FinishedSchedulesFragment fragment;
    
    FinishedSchedulesLastItemListener(FinishedSchedulesFragment fragment) {
        this.fragment = fragment;
       
    }

    /**
     * An AsyncTask can run only once, so each scroll to the end builds a new task and replaces
     * loadTask.
     */
    @Override
    public void onLastItemVisible() {
    	FinishedSchedulesFragment.loadTask = new FinishedSchedulesLoadTask(Objects.requireNonNull(FinishedSchedulesFragment.instance));
        FinishedSchedulesFragment.loadTask.execute(new Context[0]);
    }
}
