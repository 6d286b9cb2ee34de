/*
 * Runnable that shows and restarts the scorecard screen's shared loading drawable and image, but
 * only while LiveScoreCardDetails reports the screen visible; exceptions are printed.
 */
package com.galvolor.views;

import android.view.View;

/**
 * Shows the progress indicator while the scorecard screen is active.
 */
class ShowProgressRunnable implements Runnable {
    ShowProgressRunnable() {
    }

    @Override
    public void run() {
        try {
            if (LiveScoreCardDetails.isActivityVisible) {
                LiveScoreCardDetails.loadingDrawable.setVisible(true, true);
                LiveScoreCardDetails.loadingImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
