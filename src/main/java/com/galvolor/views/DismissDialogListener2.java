/*
 * Closes the dialog passed to the constructor when its view is clicked; an exception from dismiss
 * is printed and not rethrown.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener{

    private final AlertDialog dialog;

    DismissDialogListener2(AlertDialog alertDialog){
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
