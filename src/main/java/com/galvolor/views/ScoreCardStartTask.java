package com.galvolor.views;

/**
 * Shows the header progress only while the full scorecard is visible.
 */
class ScoreCardStartTask implements Runnable {
    public void run() {
        if (FullScoreCardActivity.isVisible) {FullScoreCardActivity.header.showProgressDialog();}
    }
}
