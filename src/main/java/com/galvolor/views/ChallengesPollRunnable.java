/*
 * Polls the ongoing challenges while OngoingChallengesActivity is active. Each pass redraws from
 * the cached challenge file when that holds text, calls fetchOngoingChallenges and reposts itself.
 * Once the activity is inactive, it removes the activity's refreshRunnable and stops reposting.
 */
package com.galvolor.views;

class ChallengesPollRunnable implements Runnable {
    final OngoingChallengesActivity activity;

    ChallengesPollRunnable(OngoingChallengesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (OngoingChallengesActivity.isActive) {
            String json = OngoingChallengesActivity.challengeStore.readChallengeFile(1);
            if (!json.trim().equalsIgnoreCase("")) {
                OngoingChallengesActivity.ongoingList = OngoingChallengesActivity.challengeStore.parseScorecardJson(json, 0);
                OngoingChallengesActivity.updateOngoingList(OngoingChallengesActivity.ongoingList);
            }
            OngoingChallengesActivity.fetchOngoingChallenges(1, 10, OngoingChallengesActivity.challengeStore.getUserId(), true, false, "");
            // 12000 ms, so a poll runs about every 12 seconds.
            activity.handler.postDelayed(this, 12000);
            return;
        }
        activity.handler.removeCallbacks(activity.refreshRunnable);
    }
}
