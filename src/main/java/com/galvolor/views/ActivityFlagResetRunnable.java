/*
 * Clears exitPending on the given OngoingChallengesActivity whenever this runnable is run.
 */
package com.galvolor.views;

class ActivityFlagResetRunnable implements Runnable {
    final OngoingChallengesActivity activity;

    ActivityFlagResetRunnable(OngoingChallengesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.exitPending = false;
    }
}
