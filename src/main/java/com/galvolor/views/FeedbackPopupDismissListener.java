/*
 * Handles the tap on the next button of the invite-success popup by dismissing the dialog it was
 * given and then finishing the current invite activity; errors are only printed.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class FeedbackPopupDismissListener implements View.OnClickListener {
	
	final FeedbackPopupRunnable feedbackPopup;
	private final AlertDialog dialog;
	
	FeedbackPopupDismissListener(FeedbackPopupRunnable feedbackPopup, AlertDialog dialog){
		
		this.feedbackPopup = feedbackPopup;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			this.dialog.dismiss();
			InviteAfriend.currentActivity.finish();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
