/*
 * Closes the given alert dialog on click; any exception from dismiss is printed and swallowed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener2   implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissDialogClickListener2(final AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		try {
			dialog.dismiss();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
