/*
 * Redraws the issue-challenge fixture list when posted to the main-thread handler, logging any
 * exception instead of letting it reach the looper.
 */
package com.galvolor.old;

import com.galvolor.common.AppLogger;

class FixturesRefreshRunnable implements Runnable {
    @Override
    public void run() {
        try {
            IssueChallengeFragment.showFixtures();
        } catch (Exception e) {
            AppLogger.logError(IssueChallengeFragment.logTag, "updateUpcomingFixturesList", "", e);
        }
    }
}
