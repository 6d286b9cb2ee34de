/*
 * Main-thread task posted by refreshScreen that fetches schedules only while the fragment is
 * visible.
 */
package com.galvolor.old;

class RefreshScheduleRunnable implements Runnable {
    @Override
    public void run() {
        if (OngoingSchedulesFragment.visible) {
            OngoingSchedulesFragment.fetchSchedules();
        }
    }
}
