/*
 * Runnable that hides the scorecard screen's shared loading drawable and image, but only while
 * LiveScoreCardDetails reports the screen visible; exceptions are printed.
 */
package com.galvolor.views;

import android.view.View;

/**
 * Hides the progress indicator while the scorecard screen is active.
 */
class HideProgressRunnable implements Runnable {
    HideProgressRunnable() {
    }

    @Override
    public void run() {
        try {
            if (LiveScoreCardDetails.isActivityVisible) {
                LiveScoreCardDetails.loadingDrawable.setVisible(false, false);
                LiveScoreCardDetails.loadingImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
