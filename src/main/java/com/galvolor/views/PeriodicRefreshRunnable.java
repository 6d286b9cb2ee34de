/*
 * While MyChallengesActivity.isActive is true, each run refreshes rejected, deleted and ended
 * challenges and posts activity.refreshRunnable again after 60000 ms. Otherwise it cancels that
 * runnable's pending posts, so the one-minute cycle stops.
 */
package com.galvolor.views;

class PeriodicRefreshRunnable implements Runnable {
	PeriodicRefreshRunnable(MyChallengesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (MyChallengesActivity.isActive) {
				MyChallengesActivity.challengeStore.refreshRejectedDeletedAndEnded();
				activity.handler.postDelayed(activity.refreshRunnable, 60000);
			} else {
				activity.handler.removeCallbacks(activity.refreshRunnable);
			}
		} catch (final Exception e) {
			
			e.printStackTrace();
		}
	}
	private final MyChallengesActivity activity;
}
