package com.galvolor.views;

/**
 * Hides the progress indicator while the scorecard screen is active.
 */
class HideProgressRunnable implements Runnable {
    HideProgressRunnable() {
    }

    @Override
    public void run() {
        try {
            // The isActive check keeps a late post from touching views after the screen is left.
            if (LiveScoreCardDetails.isActive) {
                LiveScoreCardDetails.progressAnimation.setVisible(false, false);
                LiveScoreCardDetails.progressView.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
