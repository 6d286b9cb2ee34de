package com.galvolor.views;

/**
 * Stops the refresh animation only while refreshing is flagged.
 */
class ScoreCardStopTask implements Runnable {
    public void run() {
        if (FullScoreCardActivity.isRefreshing) {FullScoreCardActivity.refresher.stopRefreshing();}
    }
}
