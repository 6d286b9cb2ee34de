/*
 * Click handler for the success popup's next button. It finishes FeedbackActivity.feedbackActivity
 * through the static reference and prints any exception raised while doing so.
 */
package com.galvolor.views;

import android.view.View;

class SuccessDialogCloseListener implements View.OnClickListener {
    final FeedbackSuccessDialogTask parentTask;

    SuccessDialogCloseListener(FeedbackSuccessDialogTask task) {
        parentTask = task;
    }

    public void onClick(View view)
    {
        try
        {
            FeedbackActivity.feedbackActivity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
