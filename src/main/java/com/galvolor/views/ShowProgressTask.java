/*
 * Shows the scorecard header's progress dialog, only while ScorecardActivity is active.
 */
package com.galvolor.views;

class ShowProgressTask implements Runnable {
    @Override
    public void run() {
        if(ScorecardActivity.isActive) {
            ScorecardActivity.header.showProgressDialog();
        }

    }
}
