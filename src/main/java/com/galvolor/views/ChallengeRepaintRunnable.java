/*
 * Redraws the ongoing list from the static ongoingList, but only while OngoingChallengesActivity
 * is active.
 */
package com.galvolor.views;

class ChallengeRepaintRunnable implements Runnable {
    ChallengeRepaintRunnable() {}

    public void run() {
        if (OngoingChallengesActivity.isActive) {
            OngoingChallengesActivity.updateOngoingList(OngoingChallengesActivity.ongoingList);
        }
    }
}
