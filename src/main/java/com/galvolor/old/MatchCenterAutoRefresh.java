/*
 * Reloads the match-center schedule every 12 seconds: each run starts a new ScheduleLoadTask for
 * MatchCenterActivity.instance, then reposts itself. A null instance throws before the repost,
 * which stops the cycle.
 */
package com.galvolor.old;

import android.content.Context;

import java.util.Objects;

class MatchCenterAutoRefresh implements Runnable {

	MatchCenterAutoRefresh(MatchCenterActivity matchCenterActivity) {
		this.activity = matchCenterActivity;
	}
	final MatchCenterActivity activity;

	@Override
	public void run() {

		try {

			MatchCenterActivity.loadTask = new ScheduleLoadTask(
					Objects.requireNonNull(MatchCenterActivity.instance), 1);
			MatchCenterActivity.loadTask.execute(new Context[0]);
			activity.handler.postDelayed(this, 12000);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
