package com.galvolor.old;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class RefreshListener3 implements PullToRefreshBase.OnRefreshListener {
    final FinishedSchedulesFragment fragment;
    
    RefreshListener3(FinishedSchedulesFragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * Pull to refresh starts a fresh load, replacing loadTask without cancelling any running task.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
    	FinishedSchedulesFragment.loadTask = new ScheduleLoadTask2(Objects.requireNonNull(FinishedSchedulesFragment.instance));
        FinishedSchedulesFragment.loadTask.execute(new Context[0]);
		
	}
}
