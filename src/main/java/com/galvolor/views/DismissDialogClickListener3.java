/*
 * Closes the dialog given at construction when clicked; any exception from dismiss is printed and
 * swallowed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissDialogClickListener3(AlertDialog dialog) {
        this.dialog = dialog;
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
