/*
 * Click listener that dismisses the alert dialog given at construction; any exception from the
 * dismiss call is logged and ignored.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	DialogDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
