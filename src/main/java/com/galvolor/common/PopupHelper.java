/*
 * Static helpers that show the app's custom alert dialogs from any activity. The two message
 * popups inflate the same rules-violation layout, fill in its title and message, and show the
 * dialog. They then bind its OK area to a listener that dismisses it. The login popup instead
 * posts a LoginPromptRunnable to a main-thread Handler that is created on first use. The static
 * context field is shared by all callers and holds whichever activity last opened a message popup.
 */
package com.galvolor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;

public class PopupHelper {
	
	/**
	 * Overwritten by each message popup call. showMessagePopupWithOk builds its dialog from this
	 * field, so the field must be set before the Builder call.
	 */
	public static Context context;//Calling activity context
	/**
	 * Created on the first showLoginPopup call and reused afterwards; it is bound to the main
	 * Looper, so posted prompts run on the UI thread.
	 */
	public static Handler mainHandler;
	private static String logTag = "GeneralizedPopups";
	/*
	 * This will call the generic popup show message alert 
	 * with popup title, messagetext and Ok button.
	 * Display message view without action bindings.
	 */
	public static void showMessagePopup(Activity activity, String popupTitle, String popupMessage)
	{
		try
		{
			context = activity;
			LayoutInflater inflater = activity.getLayoutInflater();
			View customView = inflater.inflate(R.layout.team_selection_rules_violation_alert, null);
			LinearLayout ok_btn_layout = (LinearLayout) customView.findViewById(R.id.next_btn_layout);
			ok_btn_layout.setVisibility(View.VISIBLE);
			
			TextView popup_title_txt = (TextView) customView.findViewById(R.id.title_txt);
			TextView popup_message_txt = (TextView) customView.findViewById(R.id.message_txt);
			
			popup_title_txt.setText(popupTitle);
			popup_message_txt.setText(popupMessage);
			
			AlertDialog alert;
			
			if (android.os.Build.VERSION.SDK_INT > 11) {
				alert = new AlertDialog.Builder(activity, R.style.NewDialog).create();
			} else {
				alert = new AlertDialog.Builder(activity).create();
			}
			alert.setView(customView);
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			alert.show();
			// The OK area is bound only after show. If any earlier step throws, the error is
			// logged and the method returns without binding a listener.
			ok_btn_layout.setOnClickListener(new DismissDialogListener(alert));
		}
		catch(Exception ex)
		{
			AppLogger.logError(logTag,"showMessagePopup","",ex);
		}
	}
	
	/*
	 * This will call the generic popup show message alert 
	 * with popup title, messagetext and Ok button.
	 * Display message view with Ok bindings.
	 */
	public static void showMessagePopupWithOk(Activity activity, String popupTitle, String popupMessage)
	{
		try
		{
			context = activity;
			LayoutInflater inflater = activity.getLayoutInflater();
			View customView = inflater.inflate(R.layout.team_selection_rules_violation_alert, null);
			LinearLayout ok_btn_layout = (LinearLayout) customView.findViewById(R.id.next_btn_layout);
			ok_btn_layout.setVisibility(View.VISIBLE);
			
			// This variant looks up the title and message under different view ids than
			// showMessagePopup does, and it also sets the button label to OK.
			TextView popup_title_txt = (TextView) customView.findViewById(R.id.team_selection_alert_popup_title_txt);
			TextView popup_message_txt = (TextView) customView.findViewById(R.id.team_selection_alert_popup_message_txt);
			TextView bottombutton = (TextView) customView.findViewById(R.id.ok_btn_txt);
			
			bottombutton.setText("OK");
			
			popup_title_txt.setText(popupTitle);
			popup_message_txt.setText(popupMessage);
			
			AlertDialog alert;			
			if (Build.VERSION.SDK_INT > 11) {
				alert = new AlertDialog.Builder(context, R.style.NewDialog).create();
			} else {
				alert = new AlertDialog.Builder(context).create();
			}
			alert.setView(customView);
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alert.show();
			ok_btn_layout.setOnClickListener(new OkDismissListener(alert));
		}
		catch(Exception ex)
		{
			AppLogger.logError(logTag,"showMessagePopup","",ex);
		}
	}
	
	/*
	 * Posts the login prompt popup on the main thread.
	 * The title and message are not used.
	 */
	public static void showLoginPopup(Activity activity, final String title, final String message){
		try{
			if(mainHandler == null)
				mainHandler = new Handler(Looper.getMainLooper());
			// Posting defers the prompt until the main thread runs it. This method therefore
			// returns at once, and the dialog still appears when called from a background thread.
			mainHandler.post(new LoginPromptRunnable(activity));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
