/*
 * Main-thread task posted by refreshScreen that refreshes challenges only while auto refresh is
 * enabled.
 */
package com.galvolor.old;

class OpenChallengesRefreshRunnable implements Runnable {

    @Override
    public void run() {
        if (OpenChallengesFragment.autoRefreshEnabled) {
            OpenChallengesFragment.refreshChallenges();
        }
    }
}
