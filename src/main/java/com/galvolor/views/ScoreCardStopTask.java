package com.galvolor.views;

/**
 * Hides the header progress only while the full scorecard is visible.
 */
class ScoreCardStopTask implements Runnable {
    public void run() {
        if (FullScoreCardActivity.isVisible) {FullScoreCardActivity.header.dismissProgressDialog();}
    }
}
