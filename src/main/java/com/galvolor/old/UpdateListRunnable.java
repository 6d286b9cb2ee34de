/*
 * On the main thread, asks the fragment to reload only while it is still visible.
 */
package com.galvolor.old;

class UpdateListRunnable implements Runnable {
    
    UpdateListRunnable() {
    }

    @Override
    public void run() {
        if (FinishedSchedulesFragment.visible) {
            FinishedSchedulesFragment.updateMyChallengesList();
        }
    }
}
