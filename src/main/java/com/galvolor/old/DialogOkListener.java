/*
 * Click handler for a dialog's confirm button that asks the activity to request the friends
 * permission and then closes the dialog; both calls share one try block, so a throw from the
 * request skips the dismiss.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.view.View;

class DialogOkListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	final BuyCreditsActivity activity;
	DialogOkListener(BuyCreditsActivity activity, AlertDialog pdialog){
		this.activity = activity;		
		this.dialog = pdialog;
	}

	@Override
	public void onClick(View v) {
		try{
			
			activity.requestFriendsPermission();
			dialog.dismiss();
						
		}catch(Exception e){				
			e.printStackTrace();
		}
		
	}

}
