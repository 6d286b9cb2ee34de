/*
 * Dismisses the AlertDialog it was built with when the view it is attached to is clicked.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	DialogDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
