package com.galvolor.views;

/**
 * Starts the refresh animation only while refreshing is flagged.
 */
class ScoreCardStartTask implements Runnable {
    public void run() {
        if (FullScoreCardActivity.isRefreshing) {FullScoreCardActivity.refresher.startRefreshing();}
    }
}
