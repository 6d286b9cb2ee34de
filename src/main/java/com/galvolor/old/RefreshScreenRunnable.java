/*
 * Asks the issue-challenge fixtures list to redraw, but only while that fragment is visible.
 */
package com.galvolor.old;

class RefreshScreenRunnable implements Runnable {
    @Override
    public void run() {
        if (IssueChallengeFragment.visible) {
            IssueChallengeFragment.updateUpcomingFixturesList();
        }
    }
}
