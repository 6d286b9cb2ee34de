/*
 * Dismisses the given AlertDialog on click; any exception from the dismiss is printed rather than
 * propagated.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener3 implements View.OnClickListener {
    private final AlertDialog dialog;

    DialogDismissClickListener3(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
