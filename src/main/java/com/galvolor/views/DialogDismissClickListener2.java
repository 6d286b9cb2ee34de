/*
 * Closes the AlertDialog it was built with when the attached view is tapped. Any exception thrown
 * by dismiss is printed and otherwise ignored.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
    final IssueChallengeSelectPointActivity activity;
    private final AlertDialog dialog;
    DialogDismissClickListener2(IssueChallengeSelectPointActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

   @Override
   public void onClick(View v)
   {
       try {
           dialog.dismiss();
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
