/*
 * On pull-to-refresh, asks the shared fixture loader to fetch the score card again for the current
 * fixture.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class LiveScoreCardRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final LiveScoreCardDetails details;
    LiveScoreCardRefreshListener(LiveScoreCardDetails details) {
        this.details = details;
    }
    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        try
        {
            // The same fixture id is passed both on its own and as the only element of a fresh
            // list.
            ArrayList<String> fixtureIdList = new ArrayList<String>();
            fixtureIdList.add(LiveScoreCardDetails.fixtureId);
            // The fixture id is read from the static field at refresh time, so it follows
            // whichever fixture the details screen last stored.
            LiveScoreCardDetails.fixtureLoader.performGetScoreCard(2, LiveScoreCardDetails.fixtureId, false, fixtureIdList, "1", LiveScoreCardDetails.appSettings);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
