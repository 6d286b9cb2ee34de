/*
 * Click handler that only closes the given dialog, printing and ignoring any exception thrown
 * while dismissing it.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener{

	private final AlertDialog dialog;
	final SelectFriendActivity activity;
	
	CancelDialogListener( final SelectFriendActivity activ,AlertDialog dialog){
		this.activity = activ;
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
};
