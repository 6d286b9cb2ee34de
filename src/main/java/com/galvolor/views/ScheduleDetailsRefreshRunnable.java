/*
 * Performs one refresh tick for the schedule details screen, driven by the static isActive flag.
 */
package com.galvolor.views;

class ScheduleDetailsRefreshRunnable implements Runnable {
    final ScheduleDetailsActivity activity;

    ScheduleDetailsRefreshRunnable(ScheduleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reschedules itself every minute while the screen is active.
        if (ScheduleDetailsActivity.isActive) {
            ScheduleDetailsActivity.challengeService.refreshRejectedDeletedAndEnded();
            activity.refreshHandler.postDelayed(activity.refreshRunnable, 60000);
        } else {
            // Once isActive is false, pending posts are removed and the chain ends until something
            // posts refreshRunnable again.
            activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
        }
    }
}
