/*
 * Pull-to-refresh handler: resetting to page 1 before loading makes the list restart from the
 * first ten open challenges.
 */
package com.galvolor.old;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OpenChallengesRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

    final OpenChallengesFragment owner;

    OpenChallengesRefreshListener(OpenChallengesFragment owner) { this.owner = owner; }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.page = 1;
        owner.loadChallenges(owner.page, 10, OpenChallengesFragment.challengeStore.getUserId(), true, false, "");
    }
}
