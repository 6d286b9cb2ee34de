/*
 * Starts a new load of finished schedules when the user pulls the list down.
 */
package com.galvolor.old;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class FinishedSchedulesRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FinishedSchedulesFragment fragment;
    
    FinishedSchedulesRefreshListener(FinishedSchedulesFragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * A fresh task is needed because an AsyncTask can execute only once; the new one replaces
	 * loadTask.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
    	FinishedSchedulesFragment.loadTask = new FinishedSchedulesLoadTask(Objects.requireNonNull(FinishedSchedulesFragment.instance));
        FinishedSchedulesFragment.loadTask.execute(new Context[0]);
		
	}
}
