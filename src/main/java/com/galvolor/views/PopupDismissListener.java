/*
 * Closes the AlertDialog it is built with when the clicked view fires; SuccessPopupRunnable
 * attaches it to its OK button, and any exception from dismiss is only printed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class PopupDismissListener implements View.OnClickListener{

    final SuccessPopupRunnable popup;
    private final AlertDialog dialog;

    PopupDismissListener(SuccessPopupRunnable popup, AlertDialog alertDialog){
        this.popup = popup;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
