/*
 * On a pull-to-refresh gesture, calls NewDashBoard.fetchChallengesWithCache with fixed arguments
 * and the user id from challengeStore; any exception, including one from getUserId, is printed and
 * not rethrown.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewDashBoardPullToRefreshListener implements PullToRefreshBase.OnRefreshListener{

    final NewDashBoard activity;

    NewDashBoardPullToRefreshListener(NewDashBoard activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        try{
            NewDashBoard.fetchChallengesWithCache(1, 10,
                    NewDashBoard.challengeStore.getUserId(), true, false, "", String.valueOf(1));
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
