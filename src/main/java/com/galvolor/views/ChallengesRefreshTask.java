package com.galvolor.views;

import com.galvolor.common.CommonUtilities;

/**
 * Refreshes the ongoing list again and again while the challenges screen is active.
 */
class ChallengesRefreshTask implements Runnable {

	final MyChallengesActivity activity;

	ChallengesRefreshTask(MyChallengesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (MyChallengesActivity.isActive) {
			String items = MyChallengesActivity.challengeStore.readChallengeFile(1);
			// An empty cache keeps the list already shown.
			if (!items.trim().equalsIgnoreCase("")) {
				MyChallengesActivity.challengeList = MyChallengesActivity.challengeStore.parseScorecardJson(items, 0);
				MyChallengesActivity.showChallenges(MyChallengesActivity.challengeList);
			}
			
			// Takes the refresh period in seconds from the server, ignoring an empty or "null"
			// value; e.g. "12.7" becomes 12, and a value that truncates to zero keeps the period.
			if (!((CommonUtilities.getWebServiceConsumeTime()).equalsIgnoreCase("")) 
					&& !((CommonUtilities.getWebServiceConsumeTime()).equalsIgnoreCase("null"))) {
				int seconds = (int) Float.parseFloat(CommonUtilities.getWebServiceConsumeTime());
				if (seconds > 0) activity.tickSeconds = seconds;
			}
			
			MyChallengesActivity.joinChallenge(1, 
					10,
					MyChallengesActivity.challengeStore.getUserId(),
					true, false, "", "1");
			// Schedules itself again.
			activity.handler.postDelayed(this, activity.tickSeconds * 1000);
		} else {
			// Once inactive, the pending tick is removed and the loop ends.
			activity.handler.removeCallbacks(activity.tickerRunnable);
		}
	}
}
