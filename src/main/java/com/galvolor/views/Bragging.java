package com.galvolor.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.galvolor.android.R;

/**
 * Shares the message of the "fbsharemsg" extra on the user's Facebook wall through the feed
 * dialog, opening a session first when none is open. ShareCompleteListener closes the screen once
 * the dialog is done.
 */
public class Bragging extends Activity
{
	/**
	 * Public and static, so code outside this class can reach the current share screen.
	 */
	public static Activity activity;
	/**
	 * Static, so it is shared by every instance; set only while a session has to be opened before
	 * the share can run.
	 */
	private static ShareType pendingAction = ShareType.NONE;
	private UiLifecycleHelper lifecycleHelper;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Passed to openActiveSession and removed again in onDestroy, so a closed screen is not called
	 * back by a later session change.
	 */
	private Session.StatusCallback shareCallback = new ShareSessionCallback(this);
	private FacebookDialog.Callback dialogCallback = new FacebookShareCallback(this);
	String shareMessage;

	/**
	 * The session is open, so the share that waited for it is no longer pending.
	 */
	static void resetState()
	{
		pendingAction = ShareType.NONE;
	}

	/**
	 * Opens the feed dialog on the active session with the share message.
	 */
	final void shareFeedDialog()
	{
		try
		{
			Bundle params = new Bundle();
			params.putString("name", "Funtasy Cricket");
			params.putString("caption", " ");
			params.putString("description", shareMessage);
			params.putString("link", "http://cricketsite.example");
			params.putString("picture", "http://cricketmedia.example/images/teams/logo.png");
			WebDialog feedDialog = new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params)
					.setOnCompleteListener(new ShareCompleteListener(this)).build();
			feedDialog.show();
		}
		catch (Exception e)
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
			activity = this;
			// Null when the intent lacks the extra; the feed dialog then gets a null description.
			shareMessage = getIntent().getStringExtra("fbsharemsg");
			lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
			lifecycleHelper.onCreate(savedInstanceState);
			// With an open session the dialog opens at once; otherwise ShareSessionCallback opens
			// it when the session does.
			if (Session.getActiveSession() != null && Session.getActiveSession().isOpened())
			{
				shareFeedDialog();
			}
			else
			{
				// Marked pending before the open call, since openActiveSession may report the
				// session state before it returns.
				pendingAction = ShareType.POST_STATUS_UPDATE;
				Session.openActiveSession(this, true, shareCallback);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// The Facebook login returns through this result; without handing it to the helper the
			// session never opens and the share never starts.
			lifecycleHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		try
		{
			super.onSaveInstanceState(outState);
			// Lets the helper keep the session state across a recreated screen.
			lifecycleHelper.onSaveInstanceState(outState);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			super.onDestroy();
			lifecycleHelper.onDestroy();
			if (Session.getActiveSession() != null)
			{
				Session.getActiveSession().removeCallback(shareCallback);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
