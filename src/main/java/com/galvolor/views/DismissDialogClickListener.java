/*
 * Click handler that logs out through MyAccount using its static activity field, then dismisses
 * the dialog it was constructed with.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

/**
 * Logs the user out and closes the dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            MyAccount.logoutUser(MyAccount.activity);
            // Reached only when logout did not throw; otherwise the exception is printed and the
            // dialog stays open.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
