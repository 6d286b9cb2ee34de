/*
 * While the dashboard is active, reloads the user's ongoing and upcoming challenges, refreshes the
 * list, closes the data manager, then updates the points.
 */
package com.galvolor.views;

class DashboardRefreshRunnable implements Runnable {
	@Override
	public void run() {
		if(DashboardActivity.isActive) {
			DashboardActivity.dataManager.loadOngoingChallenges(DashboardActivity.userSession.getUserId(), "5");
			DashboardActivity.dataManager.loadUpcomingChallenges(DashboardActivity.userSession.getUserId());
			DashboardActivity.refreshChallengeList();
			DashboardActivity.dataManager.close();
			DashboardActivity.updatePointsText();
		}	
	}
}
