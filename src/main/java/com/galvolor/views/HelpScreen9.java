/*
 * Final help screen that also offers sign-in through the social login button. A UiLifecycleHelper
 * receives the lifecycle and result calls and reports session changes through the status callback,
 * which leads to onSessionStateChange. That method drops a pending action with a dialog when
 * permission is cancelled or refused, then calls refreshUser. When the session is open and a user
 * is known but LoginController reports no login, refreshUser registers that user. pendingAction
 * survives recreation through the saved instance state, and touches go to a gesture detector
 * first.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.galvolor.android.R;
import com.galvolor.data.LoginController;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * This class will display last screen for help of application 
 *
 */
public class HelpScreen9 extends Activity 
{
	private LoginButton loginButton;
	private GestureDetector gestureDetector;
	public static Activity currentActivity;
	/**
	 * Bundle key under which pendingAction's enum name is saved and restored.
	 */
	private final String pendingActionKey = "com.facebook.samples.hellofacebook:PendingAction";
	private UiLifecycleHelper lifecycleHelper;
	private SharePostType pendingAction = SharePostType.NONE;
	/**
	 * Applied as publish permissions both in onCreate and on every refreshUser call.
	 */
	private static final List publishPermissions = Arrays.asList("email", "user_friends");
	private Session.StatusCallback statusCallback = new 
			HelpScreen9SessionCallback(this);

	private FacebookDialog.Callback dialogCallback = new HelpScreen9DialogCallback(this);
	/**
	 * Not assigned in this class; while it is null, refreshUser registers nobody.
	 */
	GraphUser currentUser;
	/**
	 * Static so the static registerUser can use it; it is set in onCreate.
	 */
	static LoginController  userManager;

	/**
	 * This method will refresh data of user 
	 */
	final void refreshUser() 
	{
		try
		{
			Session session = Session.getActiveSession();
			// Registration proceeds only when there is an active, opened session.
			boolean enableButtons = (session != null && session.isOpened());
			loginButton.setPublishPermissions(publishPermissions);
			String facebookId;
			String firstName;
			String lastName;
			String email;
			String profileUrl;

			if (enableButtons && currentUser != null) 
			{
				facebookId = currentUser.getId();
				firstName = currentUser.getFirstName();
				lastName = currentUser.getLastName();
				email = "";
				try
				{
					// A missing email property throws here and is caught, leaving email as "".
					email = currentUser.getProperty("email").toString();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				profileUrl= "http://graph.facebook.com/" + currentUser.getId() + "/picture?type=large";
				// Only a user not yet logged in is registered, so repeated session callbacks do
				// not log in again.
				if (!userManager.isLoggedIn()) 
				{
					registerUser(facebookId, facebookId, firstName, lastName, email, profileUrl);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	final void onSessionStateChange(Session session, SessionState state,Exception exception) 
	{
		try
		{

			// Only a cancel or an authorization failure while an action is pending shows the
			// dialog and clears that action.
			if ((pendingAction != SharePostType.NONE) && (exception instanceof FacebookOperationCanceledException ||
					exception instanceof FacebookAuthorizationException)) 
			{
				new AlertDialog.Builder(HelpScreen9.this)
				.setTitle(R.string.cancelled)
				.setMessage(R.string.permission_not_granted)
				.setPositiveButton(R.string.ok, null)
				.show();
				pendingAction = SharePostType.NONE;

			}
			else if (state == SessionState.OPENED_TOKEN_UPDATED) 
			{
			}
			// Runs on every session change, including the error path above.
			refreshUser();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will register User onto server
	 * @param emailId
	 * @param facebookId
	 * @param firstName
	 * @param lastName
	 * @param gender
	 * @param profileUrl
	 */
 	public static void registerUser( String emailId, String facebookId,String firstName, String lastName
			, String gender , String profileUrl )
	{
 		try
 		{

 			// Sends login type 1 with the first and last names joined by a space as the full name.
 			userManager.login(currentActivity, 1, emailId, facebookId, firstName + " " + lastName , gender, profileUrl, firstName, lastName);
 		}
 		catch(Exception e)
 		{
 			e.printStackTrace();
 		}
	}

 	/**
 	 * This method will dispatch touch events to gesture detector 
 	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) 
	{
		// Pass on touch events to the gesture detector
		if (gestureDetector != null) 
		{
			// A gesture that the detector consumes does not reach the views.
			if (gestureDetector.onTouchEvent(evt))
				return true;
		}
		else
			return super.dispatchTouchEvent(evt);
		
		return super.dispatchTouchEvent(evt);
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Passes the result to the helper so login and dialog results reach the session and
			// dialogCallback.
			lifecycleHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		}
		catch(Exception e)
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

			setContentView(R.layout.helpscreen_9_layout);
			currentActivity = HelpScreen9.this;
			userManager = LoginController.getInstance(currentActivity);
			lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
			// The helper must receive onCreate before the saved state is read and the login button
			// is used.
			lifecycleHelper.onCreate(savedInstanceState);

			if (savedInstanceState != null) 
			{
				String name = savedInstanceState.getString(pendingActionKey);
				// Restores the pending action saved under the same key in onSaveInstanceState.
				pendingAction = SharePostType.valueOf(name);
			}

			final LinearLayout playFuntasyBtnLayout = (LinearLayout) findViewById(R.id.play_funtasy_btn_layout);
			playFuntasyBtnLayout.setOnClickListener(new HelpScreen9CloseListener(this));
			gestureDetector = new GestureDetector(new HelpScreen9SwipeListener(this));

			loginButton = (LoginButton) findViewById(R.id.login_button);
			// Removes the button's own drawables so only the custom background shows.
			loginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			loginButton.setBackgroundResource(R.drawable.login_fb);
			loginButton.setPublishPermissions(publishPermissions);
			loginButton.setUserInfoChangedCallback(new HelpScreen9UserInfoCallback(this));
			// Already logged-in users see the play button instead of the login button.
			if (userManager.isLoggedIn()) 
			{
				playFuntasyBtnLayout.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.GONE);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() 
	{
		try
		{
			super.onDestroy();
			lifecycleHelper.onDestroy();
		}
		catch(Exception e)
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
			lifecycleHelper.onSaveInstanceState(outState);
			// Stored by enum name so that valueOf in onCreate can rebuild it.
			outState.putString(pendingActionKey, pendingAction.name());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Touches that no view handled are passed to the gesture detector.
		return gestureDetector.onTouchEvent(event);
	}
}
