/*
 * Self-rescheduling runnable: while the scorecard screen is visible and its data is ready, it asks
 * the fixture loader for the current fixture's scorecard in mode 2 with a one-element fixture
 * list, then reposts itself on the owner's handler after 12 seconds.
 */
package com.galvolor.views;

import java.util.ArrayList;

/**
 * Requests the notifications of the current match every 12 seconds while the
 * scorecard screen is active and notifications are enabled.
 */
class PeriodicNotificationPoller implements Runnable {
    final LiveScoreCardDetails owner;

    PeriodicNotificationPoller(LiveScoreCardDetails owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (LiveScoreCardDetails.isActivityVisible && LiveScoreCardDetails.isDataReady) {
                ArrayList list = new ArrayList<>();
                list.add(LiveScoreCardDetails.fixtureId);
                LiveScoreCardDetails.fixtureLoader.performGetScoreCard(2, LiveScoreCardDetails.fixtureId, false, list, "1", LiveScoreCardDetails.appSettings);
                // Reposting this same instance keeps a single loop going; the loop ends only when
                // a run takes the branch below.
                owner.refreshHandlerRef.postDelayed(this, 12000L);
                return;
            }
            // Not reposting ends the loop; this also clears any pending post of the owner's
            // secondaryRefreshTask.
            owner.refreshHandlerRef.removeCallbacks(owner.secondaryRefreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
