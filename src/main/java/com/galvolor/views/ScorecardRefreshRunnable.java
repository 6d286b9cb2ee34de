/*
 * Timed scorecard poll. It makes the same performGetScoreCard request as ScorecardRefreshListener,
 * then posts itself to activity.handler to run again 12000 ms (12 seconds) later. It keeps going
 * until its callbacks are removed from that handler.
 */
package com.galvolor.views;

import java.util.ArrayList;

class ScorecardRefreshRunnable implements Runnable {

    final ScorecardActivity activity;

    ScorecardRefreshRunnable(ScorecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> challengePlayers = new ArrayList<String>();
            challengePlayers.add(ScorecardActivity.challengeDetails.getFixtureId());
            ScorecardActivity.challengeService.performGetScoreCard(ScorecardActivity.listPosition,
                    ScorecardActivity.challengeDetails.getFixtureId(), false, challengePlayers, String.valueOf(ScorecardActivity.challengeDetails.getSessionId()), ScorecardActivity.challengeDetails);
            // Reposted only after the request returns. If the request throws, the repost is
            // skipped and the poll stops.
            activity.handler.postDelayed(this, 12000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
