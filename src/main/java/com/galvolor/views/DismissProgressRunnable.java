/*
 * Hides the scorecard header's progress dialog, but only while ScorecardActivity is flagged
 * active.
 */
package com.galvolor.views;

class DismissProgressRunnable implements Runnable {
    @Override
    public void run() {
        if(ScorecardActivity.isActive) {
            ScorecardActivity.header.dismissProgressDialog();
        }
    }
}
