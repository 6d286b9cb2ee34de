/*
 * Shows a custom popup with the given title and message on TeamPlayersActivity.activityHandle. The
 * layout is inflated, its OK area is made visible and the texts are filled in before it is wrapped
 * in an AlertDialog. Tapping the OK area dismisses the popup and finishes that activity. Any
 * failure, such as a null activityHandle, is logged rather than thrown.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;

class RulesViolationPopupRunnable implements Runnable
{
    private final String message;
    private final String title;

    RulesViolationPopupRunnable(String title, String message)
    {
        this.title = title;
        this.message = message;
    }

    @Override
    public void run()
    {
        try
        {
            LayoutInflater inflater = TeamPlayersActivity.activityHandle.getLayoutInflater();
            // Inflated with no parent because the dialog supplies the container through setView.
            View dialogView = inflater.inflate(R.layout.team_selection_rules_violation_alert, null);
            LinearLayout nextButtonLayout = (LinearLayout) dialogView.findViewById(R.id.next_btn_layout);
            nextButtonLayout.setVisibility(View.VISIBLE);
            final TextView popupTitleTxt = (TextView) dialogView.findViewById(R.id.team_selection_alert_popup_title_txt);
            final TextView popupMessageTxt = (TextView) dialogView.findViewById(R.id.team_selection_alert_popup_message_txt);
            final TextView okButtonText = (TextView) dialogView.findViewById(R.id.ok_btn_txt);
            okButtonText.setText("OK");
            popupTitleTxt.setText(title);
            popupMessageTxt.setText(message);
            final AlertDialog dialog;
            // The themed Builder constructor exists from API 11; this check applies the NewDialog
            // style only on API 12 and above.
            if (Build.VERSION.SDK_INT > 11) {
                dialog = new AlertDialog.Builder(TeamPlayersActivity.activityHandle, R.style.NewDialog).create();
            } else {
                dialog = new AlertDialog.Builder(TeamPlayersActivity.activityHandle).create();
            }
            dialog.setView(dialogView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout's own look show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Attached after show(); the listener gets this same dialog so it can dismiss it.
            nextButtonLayout.setOnClickListener(new PopupOkClickListener(this, dialog));
        }
        catch(Exception exception)
        {
            AppLogger.logError(TeamPlayersActivity.TAG,"showMessagePopup","",exception);
        }

    }
}
