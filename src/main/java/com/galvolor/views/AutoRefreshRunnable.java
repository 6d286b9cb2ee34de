/*
 * Runs one step of a poll loop on activity.handler: while NewDashBoard.isActive holds, it
 * refreshes challengeStore and posts activity.pollRunnable again 60000 ms later.
 */
package com.galvolor.views;

// Refreshes the dashboard every minute while it is active
class AutoRefreshRunnable implements Runnable{

    final NewDashBoard activity;

    AutoRefreshRunnable(NewDashBoard activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NewDashBoard.isActive) {
            NewDashBoard.challengeStore.refreshRejectedDeletedAndEnded();
            activity.handler.postDelayed(activity.pollRunnable, 60000L);
        } else {
            // Once inactive, pending posts are dropped and nothing is reposted, so the loop ends.
            activity.handler.removeCallbacks(activity.pollRunnable);
        }
    }
}
