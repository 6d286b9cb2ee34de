/*
 * Closes the AlertDialog given to its constructor when the view is clicked, and does nothing else.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {

	private final AlertDialog dialog;

	DismissDialogClickListener4(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
