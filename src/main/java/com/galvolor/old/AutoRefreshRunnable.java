/*
 * Repeating task that works only while the challenges screen flag is set: it reloads the stored
 * challenge list, asks the server for a page of ten challenges for the stored user, and reposts
 * itself on the owner's poll handler.
 */
package com.galvolor.old;

class AutoRefreshRunnable implements Runnable {

    final MyChallengesFragment owner;

    AutoRefreshRunnable(MyChallengesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (MyChallengesFragment.isActive) {
                MyChallengesFragment.challengeStore.readChallengeFile(1);
                MyChallengesFragment.updateMyChallengesList(MyChallengesFragment.challengeItems);
                owner.requestChallengesFromServer(owner.pageNumber, 10, MyChallengesFragment.challengeStore.getUserId(), true, false, "");
                // Reposting itself every 12 seconds keeps the loop running until the flag clears.
                owner.pollHandler.postDelayed(this, 12000);
            } else {
                owner.pollHandler.removeCallbacks(owner.pollRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
