/*
 * On pull-to-refresh, requests the scorecard through challengeService for the challenge in
 * ScorecardActivity.challengeDetails. It passes the current list position, the fixture id and the
 * session id as a string. Any exception, such as a null challengeDetails, is printed and no
 * request is made.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class ScorecardRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ScorecardActivity activity;

    ScorecardRefreshListener(ScorecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        try{
            // The player list holds a single entry, the challenge's getFixtureId value, which is
            // also passed as the second argument.
            ArrayList<String> challengePlayers = new ArrayList<String>();
            challengePlayers.add(ScorecardActivity.challengeDetails.getFixtureId());
            // The arguments match ScorecardRefreshRunnable's call, so a pull and a timed refresh
            // make the same request.
            ScorecardActivity.challengeService.performGetScoreCard(ScorecardActivity.listPosition,
                    ScorecardActivity.challengeDetails.getFixtureId(), false, challengePlayers, String.valueOf(ScorecardActivity.challengeDetails.getSessionId()), ScorecardActivity.challengeDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
