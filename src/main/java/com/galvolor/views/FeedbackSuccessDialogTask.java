/*
 * Shows the feedback-success popup over FeedbackActivity.feedbackActivity as a title-less
 * AlertDialog with a transparent window background. The popup's next button finishes that activity
 * through SuccessDialogCloseListener. Any exception while building or showing the dialog is
 * swallowed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.galvolor.android.R;

class FeedbackSuccessDialogTask implements Runnable
{
    public void run()
    {
        try
        {
            View popupView = FeedbackActivity.feedbackActivity.getLayoutInflater().inflate(R.layout.sucessfull_feedback_popup_layout, null);
            LinearLayout nextButtonLayout = (LinearLayout)popupView.findViewById(R.id.next_btn_layout);
            nextButtonLayout.setVisibility(View.VISIBLE);
            AlertDialog dialog;
            // API levels above 11 use the builder with the NewDialog theme; older levels use the
            // default-themed builder.
            if (Build.VERSION.SDK_INT > 11)
                dialog = new AlertDialog.Builder(FeedbackActivity.feedbackActivity, R.style.NewDialog).create();
            else
                dialog = new AlertDialog.Builder(FeedbackActivity.feedbackActivity).create();
            dialog.setView(popupView);
            // Requested before show(), because window features must be set before the dialog
            // creates its content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            nextButtonLayout.setOnClickListener(new SuccessDialogCloseListener(this));
        }
        catch (Exception e)
        {
        }
    }
}
