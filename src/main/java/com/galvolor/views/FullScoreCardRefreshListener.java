/*
 * Pull-to-refresh handler for the full scorecard. It issues the same performGetScoreCard request
 * as FullScoreCardPollTask for the current fixture and page, but once per pull, with no exception
 * handling and no rescheduling.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class FullScoreCardRefreshListener
        implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
    final FullScoreCardActivity activity;

    FullScoreCardRefreshListener(FullScoreCardActivity scoreCardActivity) {
        activity = scoreCardActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        ArrayList matchIds = new ArrayList();
        matchIds.add(FullScoreCardActivity.appData.getFixtureId());
        FullScoreCardActivity.scoreService.performGetScoreCard(activity.pageNumber, FullScoreCardActivity.appData.getFixtureId(), false, matchIds, FullScoreCardActivity.challengeId, FullScoreCardActivity.appData);
    }
}
