/*
 * While the challenges screen flag is set, asks the store to refresh rejected, deleted and ended
 * challenges and posts the owner's refreshRunnable 60 seconds later; otherwise it removes that
 * runnable from the poll handler.
 */
package com.galvolor.old;

class PollRunnable implements Runnable {

    final MyChallengesFragment owner;

    PollRunnable(MyChallengesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (MyChallengesFragment.isActive) {
                MyChallengesFragment.challengeStore.refreshRejectedDeletedAndEnded();
                owner.pollHandler.postDelayed(owner.refreshRunnable, 60000);
            } else {
                owner.pollHandler.removeCallbacks(owner.refreshRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
