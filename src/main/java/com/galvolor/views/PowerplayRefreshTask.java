/*
 * While PowerplayActivity.isActive is true, it syncs challenge data and reposts itself on the
 * activity's timerHandler every 60000 ms, which is one minute. Once the activity is inactive, it
 * removes the refreshTask callbacks instead of reposting.
 */
package com.galvolor.views;

class PowerplayRefreshTask implements Runnable {
	final PowerplayActivity activity;

	PowerplayRefreshTask(final PowerplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (PowerplayActivity.isActive) {
			PowerplayActivity.syncChallengeData(1, 10, PowerplayActivity.challengeStore.getUserId(), true, false, "",
					"1");
			this.activity.timerHandler.postDelayed(this, 60000);
		} else {
			this.activity.timerHandler.removeCallbacks(this.activity.refreshTask);
		}
	}
}
