/*
 * OK-button handler for the invite-sent popup built by InviteSentPopupRunnable; a click dismisses
 * that popup and any exception is printed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener{

	private final AlertDialog dialog;
	final InviteSentPopupRunnable owner;

	DismissDialogListener3( final InviteSentPopupRunnable owner,AlertDialog dialog){
		this.owner = owner;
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
