/*
 * Click handler that closes the AlertDialog it was built with; any exception thrown by dismiss is
 * printed and swallowed, so the click never passes a failure upward.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	final BuyCreditsActivity activity;
	DialogDismissListener(BuyCreditsActivity activity, AlertDialog pdialog){
		this.activity = activity;
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v) {
		try{			
			dialog.dismiss();
			
		}catch(Exception e){			
			e.printStackTrace();
		}
		
	}

}
