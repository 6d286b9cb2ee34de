/*
 * Starts a new finished-schedules load task; posted to the main thread by updateMyChallengesList.
 */
package com.galvolor.old;

import android.content.Context;

import com.galvolor.common.AppLogger;

import java.util.Objects;

class ReloadRunnable implements Runnable {

    ReloadRunnable() {

    }

    @Override
    public void run() {
        try {

            // AsyncTask.execute must be called on the main thread, which is why this runs from a
            // main-looper post.
            FinishedSchedulesFragment.loadTask = new FinishedSchedulesLoadTask(Objects.requireNonNull(FinishedSchedulesFragment.instance));
            FinishedSchedulesFragment.loadTask.execute(new Context[0]);


        } catch (Exception e) {
            AppLogger.logError("", "", "", e);

        }


    }
}
