/*
 * Activity that, on creation, records itself in static fields, gets the FacebookInviteController
 * singleton and opens a Facebook requests dialog for inviting friends. openInviteDialog shows the
 * dialog only when the active Session is open; otherwise it starts opening a session, and
 * InviteSessionCallback receives the state changes. postToUiHandler lets other code post a
 * FeedbackPopupRunnable to the main thread through a shared static handler.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.RequestsDialogBuilder;
import com.galvolor.android.R;
import com.galvolor.data.FacebookInviteController;

public class InviteAfriend extends Activity
{
public static Activity currentActivity;
	public static FacebookInviteController dataManager;
	private StatusCallback statusCallback = new InviteSessionCallback(this);
	public static Handler uiHandler;// The handler used for posting messages in
									// the UI

	public static void postToUiHandler(String title, String message)
	{
		try
		{
			if (uiHandler == null)
			{
				Log.e("FuntasyTest", "UIHandler is null");
				// The handler is created lazily on the main looper, so posted runnables run on the
				// UI thread whichever thread calls this.
				uiHandler = new Handler(Looper.getMainLooper());
			}
			 uiHandler.post(new FeedbackPopupRunnable());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void openInviteDialog() 
	{
		try{
		if ((Session.getActiveSession() != null)&&Session.getActiveSession().isOpened()) 
		{
			RequestsDialogBuilder builder = new RequestsDialogBuilder(this, Session.getActiveSession()).setTitle(getString(R.string.invite_dialog_title)).setMessage(getString(R.string.invite_dialog_message)).setOnCompleteListener(new InviteDialogCompleteListener(this));
			WebDialog inviteDialog = builder.build();
			inviteDialog.show();
		} 
		else
		{ Session.openActiveSession(this, true, statusCallback); }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			super.onBackPressed();
			// currentActivity is the most recently created instance, so this finishes that one
			// after the default back handling.
			currentActivity.finish();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.brag);
			currentActivity = this;
			dataManager = FacebookInviteController.getInstance(currentActivity);
			openInviteDialog();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
