/*
 * Builds the invite-success popup on the current invite activity: it inflates a custom layout,
 * sets its title, message and placeholder image, shows it in a borderless dialog and hooks the
 * next button to a listener that closes both the dialog and the activity. Since it touches views,
 * it has to run on the UI thread.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.old.RoundedImageView;

class FeedbackPopupRunnable implements Runnable {

	@Override
	public void run() {
		
		try{
			
			// If the static activity is null or already gone, the exception is caught and no popup
			// appears.
			LayoutInflater inflater = InviteAfriend.currentActivity.getLayoutInflater();
			View customView = inflater.inflate(R.layout.sucessfull_feedback_popup_layout, null);
			LinearLayout nextButtonLayout = (LinearLayout) customView.findViewById(R.id.next_btn_layout);
			TextView feedbackPopupTitleTxt = (TextView) customView.findViewById(R.id.popup_title_txt);
			TextView feedbackPopupSuccessMessageTxt = (TextView) customView.findViewById(R.id.challenge_popup_message_txt);			
			RoundedImageView feedbackPopupActionImageView = (RoundedImageView) customView.findViewById(R.id.action_image_view);
			
			feedbackPopupActionImageView.setImageResource(R.drawable.placeholder);
			
			feedbackPopupSuccessMessageTxt.setText(InviteAfriend.currentActivity.getResources().getString(R.string.fb_invite_sent_message));
			feedbackPopupTitleTxt.setText("CONGRATULATION");
			
			nextButtonLayout.setVisibility(View.VISIBLE);
			
			AlertDialog.Builder dialogBuilder;
	        // Only API levels above 11 get the NewDialog theme; level 11 and below use the
	        // default.
	        if(Build.VERSION.SDK_INT > 11){
	        	dialogBuilder = new AlertDialog.Builder(InviteAfriend.currentActivity, R.style.NewDialog);
	        }else{
	        	dialogBuilder = new AlertDialog.Builder(InviteAfriend.currentActivity);
	        }
			final AlertDialog dialog = dialogBuilder.create(); 

			dialog.setView(customView);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			
			dialog.show();
			
			// The listener gets this dialog so that its click can dismiss it.
			nextButtonLayout.setOnClickListener(new FeedbackPopupDismissListener(this, dialog));
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
