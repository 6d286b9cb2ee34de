/*
 * Self-rescheduling runnable for the scorecard screen: each visible run shows the score list
 * cached in challenge file 1, requests fresh scores for the stored user, and reposts itself on the
 * owner's handler after 12 seconds.
 */
package com.galvolor.views;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Shows the cached score list and requests fresh scores every 12 seconds
 * while the scorecard screen is active.
 */
class PeriodicScoreRefresher implements Runnable {
    final LiveScoreCardDetails owner;

    PeriodicScoreRefresher(LiveScoreCardDetails owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Creates a main-looper handler if the owner has none, so postDelayed below has a handler
        // to post to.
        if (owner.refreshHandlerRef == null) {
            Log.e("FuntasyTest", "UIHandler is null");
            owner.refreshHandlerRef = new Handler(Looper.getMainLooper());
        }
        // There is no catch here, so an exception while reading or parsing the cache propagates to
        // the handler's looper.
        if (LiveScoreCardDetails.isActivityVisible) {
            String cachedData = LiveScoreCardDetails.scoreCardStore.readChallengeFile(1);
            // A blank cache is skipped and the current list is left as it is.
            if (!cachedData.trim().equalsIgnoreCase("")) {
                LiveScoreCardDetails.scoreList = LiveScoreCardDetails.scoreCardStore.parseScorecardJson(cachedData, 0);
                LiveScoreCardDetails.updateScoreList(LiveScoreCardDetails.scoreList);
            }
            LiveScoreCardDetails.fetchScoreCard(1, 10, LiveScoreCardDetails.scoreCardStore.getUserId(), true, false, "", "1");
            owner.refreshHandlerRef.postDelayed(this, 12000L);
            return;
        }
        // Screen no longer visible: no repost, and pending posts of the owner's primaryRefreshTask
        // are cleared.
        owner.refreshHandlerRef.removeCallbacks(owner.primaryRefreshTask);
    }
}
