/*
 * OK handler for the rules-violation popup. It dismisses the dialog, then finishes
 * TeamPlayersActivity.activityHandle, and prints any exception instead of throwing it. The parent
 * reference is stored but never read.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.view.View;

class PopupOkClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final RulesViolationPopupRunnable parent;

    PopupOkClickListener(RulesViolationPopupRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        try {
            dialog.dismiss();
            TeamPlayersActivity.activityHandle.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
