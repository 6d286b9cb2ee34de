/*
 * Builds and shows a custom login prompt dialog for the given activity; PopupHelper.showLoginPopup
 * posts it to the main thread. It inflates the confirmation layout, relabels its buttons LOGIN and
 * CANCEL, and shows the dialog. It then binds LOGIN to LogoutClickListener and CANCEL to
 * CancelClickListener, and each listener holds the dialog so it can dismiss it.
 */
package com.galvolor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.old.RoundedImageView;

@SuppressWarnings("deprecation")
class LoginPromptRunnable implements Runnable {
	private final Activity activity;
	
	LoginPromptRunnable(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try
		{	
			LayoutInflater inflater = activity.getLayoutInflater();
			View customView = inflater.inflate(R.layout.confirmation_alert_popup, null);
			TextView yes_click = (TextView) customView.findViewById(R.id.yes_click);
			TextView no_click = (TextView) customView.findViewById(R.id.no_click);  		  			
			RoundedImageView confirmation_alert_popup_image = (RoundedImageView) customView.findViewById(R.id.popup_alert_image);
			
			confirmation_alert_popup_image.setImageResource(R.drawable.placeholder);
			
			TextView popup_title_txt = (TextView) customView.findViewById(R.id.confirmation_alert_popup_title_txt);
			TextView popup_message_txt = (TextView) customView.findViewById(R.id.confirmation_alert_popup_message_txt);
			yes_click.setText("LOGIN");
			no_click.setText("CANCEL");
			yes_click.setBackgroundColor(Color.parseColor("#60baf5"));
			no_click.setBackgroundColor(Color.parseColor("#f9283c"));
			
			popup_title_txt.setText("Login to Continue...");			
			popup_message_txt.setText(" Welcome to Funtasy ! You do not have any FB friends using Funtasy Cricket, Invite them and play Funtasy now :)");
			popup_message_txt.setVisibility(View.GONE);
			
			AlertDialog alert;
			
			// The themed Builder constructor is used only when SDK_INT is 12 or higher; older
			// devices get the default dialog theme.
			if (android.os.Build.VERSION.SDK_INT > 11) {
				alert = new AlertDialog.Builder(activity, R.style.NewDialog).create();
			} else {
				alert = new AlertDialog.Builder(activity).create();
			}
			alert.setView(customView);
			// Removing the title and making the window background transparent let the inflated
			// layout draw the whole dialog; the feature must be requested before show.
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			alert.show();
			
			yes_click.setOnClickListener(new LogoutClickListener(LoginPromptRunnable.this, activity, alert));
			no_click.setOnClickListener(new CancelClickListener(LoginPromptRunnable.this, alert));
		}
		catch(Exception ex)
		{
			// Any failure is printed rather than rethrown, so a view missing from the layout stops
			// the prompt without crashing the main thread.
			ex.printStackTrace();
		}
	}
}
