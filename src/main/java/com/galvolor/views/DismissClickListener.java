/*
 * Closes the AlertDialog given at construction whenever the bound view is tapped, with no other
 * effect.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
