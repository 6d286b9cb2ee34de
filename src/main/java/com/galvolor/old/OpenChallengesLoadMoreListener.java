/*
 * When the last row becomes visible, advances the fragment's page and loads that page of ten open
 * challenges.
 */
package com.galvolor.old;

class OpenChallengesLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

    final OpenChallengesFragment owner;

    OpenChallengesLoadMoreListener(OpenChallengesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        // Incremented before loading, so the first scroll to the end asks for page 2.
        owner.page++;
        owner.loadChallenges(owner.page, 10, OpenChallengesFragment.challengeStore.getUserId(), true, false, "");
    }
}
