package com.galvolor.views;

/**
 * Reloads ongoing and pending challenges for the current user while the dashboard is active.
 */
class DashboardRefreshRunnable implements Runnable {
	@Override
	public void run() {
		if(DashboardActivity.isActive) {
			DashboardActivity.ongoingChallenges = DashboardActivity.challengeDb.getOngoingChallenges(DashboardActivity.user.getUserId());
			DashboardActivity.pendingChallenges = DashboardActivity.challengeDb.getPendingChallenges(DashboardActivity.user.getUserId());
			DashboardActivity.updateChallengeLists();
			// The challenge database is closed once both lists are read, before the counters
			// update.
			DashboardActivity.challengeDb.close();
			DashboardActivity.updateCounters();
		}	
	}
}
