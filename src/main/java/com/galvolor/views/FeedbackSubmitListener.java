/*
 * Submit handler for the feedback form, which trims the text field first. Non-empty text shows the
 * progress indicator and passes the trimmed text to the activity's feedbackStore. Empty text shows
 * a short toast prompt instead.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvolor.common.ToastUtil;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;
    private final EditText feedbackField;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity, EditText editText) {
        activity = feedbackActivity;
        feedbackField = editText;
    }

    public void onClick(View view)
    {
        try
        {
            String str = feedbackField.getText().toString().trim();
            // Whitespace-only input trims to an empty string, so "   " also shows the toast.
            if (!str.equalsIgnoreCase(""))
            {
                FeedbackActivity.progressDrawable.setVisible(true, true);
                FeedbackActivity.progressImage.setVisibility(View.VISIBLE);
                activity.feedbackStore.submitFeedback(feedbackField.getText().toString().trim());
            }
            else
            {
                ToastUtil.showToast(FeedbackActivity.feedbackActivity, "Please enter your valuable feedback", Toast.LENGTH_SHORT);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
