/*
 * Self-rescheduling poll. While ScheduleChallengesFragment is visible, it refreshes rejected,
 * deleted and ended challenges and reposts refreshTask 60 * 1000 ms (one minute) later. Once the
 * fragment is not visible, it removes pending posts, which ends the loop.
 */
package com.galvolor.views;

class ScheduleRefreshTask implements Runnable {

    final ScheduleChallengesFragment activity;

    ScheduleRefreshTask(ScheduleChallengesFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ScheduleChallengesFragment.isVisibleToUser) {
            ScheduleChallengesFragment.challengeDatabase.refreshRejectedDeletedAndEnded();
            activity.refreshHandler.postDelayed(activity.refreshTask, 60 * 1000);
        } else {
            activity.refreshHandler.removeCallbacks(activity.refreshTask);
        }
    }
}
