/*
 * Click handler for the login prompt's CANCEL button; it dismisses the prompt's dialog and only
 * prints any exception thrown by dismiss.
 */
package com.galvolor.common;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final LoginPromptRunnable loginPrompt;
	
	CancelClickListener(LoginPromptRunnable loginPrompt, AlertDialog dialog){
		this.loginPrompt = loginPrompt;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismiss();  
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
