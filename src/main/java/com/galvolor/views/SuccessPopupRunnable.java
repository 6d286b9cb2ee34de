/*
 * Builds and shows a feedback popup on NewDashBoard.activity with a placeholder image, the
 * fb_invite_sent_message text and an OK button that closes it through PopupDismissListener.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.old.RoundedImageView;

class SuccessPopupRunnable implements Runnable{

    @Override
    public void run() {
        AlertDialog alertDialog;
        int apiVersion = Build.VERSION.SDK_INT;
        try {
            final View view = NewDashBoard.activity.getLayoutInflater().inflate(R.layout.sucessfull_feedback_popup_layout, null);
            LinearLayout okBtn = (LinearLayout) view.findViewById(R.id.next_btn_layout);
            TextView innerTitle = (TextView) view.findViewById(R.id.popup_title_txt);
            TextView message = (TextView) view.findViewById(R.id.challenge_popup_message_txt);
            RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.action_image_view);
            imageView.setImageResource(R.drawable.placeholder);
            message.setText(NewDashBoard.activity.getResources().getString(R.string.fb_invite_sent_message));
            innerTitle.setText("CONGRATULATION");
            okBtn.setVisibility(View.VISIBLE);
            // Only API levels above 11 use the NewDialog style; level 11 and lower get the default
            // theme.
            if (apiVersion > 11) {
                alertDialog = new AlertDialog.Builder(NewDashBoard.activity, R.style.NewDialog).create();
            } else {
                alertDialog = new AlertDialog.Builder(NewDashBoard.activity).create();
            }
            alertDialog.setView(view);
            // Must come before show(), since window features cannot be requested once the dialog's
            // content exists.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Color 0 is fully transparent, so only the inflated layout draws a background.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.show();
            okBtn.setOnClickListener(new PopupDismissListener(this,alertDialog));
        } catch (Exception e) {
            // Any failure, such as a view missing from the layout, is printed and the remaining
            // steps are skipped, so the popup may not appear.
            e.printStackTrace();
        }		}
}
