/*
 * Each run checks the fragment's isVisible flag. When it is set, the task calls
 * appData.refreshRejectedDeletedAndEnded and schedules the fragment's refreshTask again a minute
 * later. Otherwise it removes pending runs, which ends the cycle.
 */
package com.galvolor.views;

class OngoingChallengePollTask implements Runnable {
	final OngoingChallengeFragment2 fragment;

	OngoingChallengePollTask(OngoingChallengeFragment2 ongoingChallengeFragment2) {
		fragment = ongoingChallengeFragment2;
	}

	@Override
	public void run() {
		try {
			if (OngoingChallengeFragment2.isVisible) {

				// If this throws, the repost below is skipped, so polling stops until something
				// posts the task again.
				OngoingChallengeFragment2.appData.refreshRejectedDeletedAndEnded();

				// re-run every minute while the fragment is visible
				fragment.refreshHandler.postDelayed(fragment.refreshTask, 60000L);
			} else {
				fragment.refreshHandler.removeCallbacks(fragment.refreshTask);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
