/*
 * Click handler that PopupHelper.showMessagePopupWithOk uses to dismiss its dialog when the OK
 * area is tapped; any exception is only printed.
 */
package com.galvolor.common;

import android.app.AlertDialog;
import android.view.View;

class OkDismissListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	OkDismissListener(AlertDialog dialog){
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
