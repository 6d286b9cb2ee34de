/*
 * Click handler that finishes the FeedbackActivity it was built with, closing the feedback screen.
 */
package com.galvolor.views;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
