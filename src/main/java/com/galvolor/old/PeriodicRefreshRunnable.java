/*
 * Refreshes stored challenge states, then reposts the owner's refresh runnable 60000 ms (one
 * minute) later; a refresh that throws ends the cycle.
 */
package com.galvolor.old;

class PeriodicRefreshRunnable implements Runnable {

    final OpenChallengesFragment owner;

    PeriodicRefreshRunnable(OpenChallengesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OpenChallengesFragment.challengeStore.refreshRejectedDeletedAndEnded();
        owner.handler.postDelayed(owner.refreshRunnable, 60000L);
    }
}
