/*
 * Closes the dialog given at construction when the view is clicked; a failure to dismiss is only
 * printed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final AlertDialog dialog;

	DismissDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			dialog.dismiss();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
