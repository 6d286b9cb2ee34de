/*
 * Periodic scorecard poll. It builds a one-element match-id list from the current fixture, asks
 * scoreService for the score card of the activity's page, and reposts itself after 12 seconds. If
 * anything throws, the trace is printed and the task is not rescheduled.
 */
package com.galvolor.views;

import java.util.ArrayList;

class FullScoreCardPollTask implements Runnable
{
    final FullScoreCardActivity activity;

    FullScoreCardPollTask(FullScoreCardActivity scoreCardActivity) {
        activity = scoreCardActivity;
    }

    public void run()
    {
        try
        {
            ArrayList matchIds = new ArrayList();
            matchIds.add(FullScoreCardActivity.appData.getFixtureId());
            FullScoreCardActivity.scoreService.performGetScoreCard(activity.pageNumber, FullScoreCardActivity.appData.getFixtureId(), false, matchIds, FullScoreCardActivity.challengeId, FullScoreCardActivity.appData);
            activity.handler.postDelayed(this, 12000L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
