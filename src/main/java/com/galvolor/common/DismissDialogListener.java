/*
 * Click handler that dismisses the given dialog. PopupHelper.showMessagePopup binds it to the OK
 * area, and any exception from dismiss is only printed.
 */
package com.galvolor.common;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	DismissDialogListener(AlertDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {            			
		try
		{
			dialog.dismiss();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
