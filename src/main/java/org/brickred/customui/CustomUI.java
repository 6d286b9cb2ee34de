/*
 * Login screen activity. If LoginController already reports a logged-in user, onCreate opens
 * NewDashBoard and finishes. Otherwise it shows the login_screen layout with a styled Facebook
 * LoginButton and a plain "login without Facebook" row. Facebook events reach the activity two
 * ways: session changes go through UiLifecycleHelper and callback into onSessionStateChange, and
 * fetched user info goes through the button's callback. Both ways end in updateUI, which logs the
 * user in once through the static loginController. Those static helpers rely on class_instance and
 * loginController, so onCreate must run before them.
 */
package org.brickred.customui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;
import com.facebook.widget.LoginButton;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;
import com.galvolor.android.R;
import com.galvolor.android.PushRegistrar;
import com.galvolor.data.LoginController;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.FragmentListPagerAdapter;
import com.galvolor.common.DataHelper;
import com.galvolor.old.MatchCenterActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.HelpScreenFragment;
import com.galvolor.views.HelpScreen1Fragment;
import com.galvolor.views.HelpScreen2Fragment;
import com.galvolor.views.HelpScreen3Fragment;
import com.galvolor.views.HelpScreen4Fragment;
import com.galvolor.views.HelpScreen5Fragment;
import com.galvolor.views.HelpScreen6Fragment;
import com.galvolor.views.HelpScreen7Fragment;
import com.galvolor.views.HelpScreen8Fragment;
import com.galvolor.views.HelpScreen9Fragment;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CustomUI extends FragmentActivity
{
	/**
	 * Set in onCreate and passed as the context to every loginController.login call and to the
	 * network checks.
	 */
	public static Activity				class_instance;
	static LinearLayout					login_without_fb_layout;
	private AlertDialog					dialog;
	private String						providerName;
	public static int					pos;
	private TextView title;
	private static final int	SELECT_PHOTO	= 100;

	private static Bitmap bitmap;
	private static String msg_value;
	private static ProgressDialog mDialog;
	DataHelper dh;
	int shouldStayHere;
	static ProgressDialog													progressDialog3;
	static String															UserName, Photo_Url, FirstName, Lastname,
			Email, UserID,PassWord;
	ImageView																facebook_login_img;
	static Context															ctx;
	public static String													class_name	= "CustomUI";
	private PagerAdapter mPagerAdapter;


	/**
	 * Obtained in onCreate; the static login helpers dereference it, so calling them before any
	 * CustomUI was created fails inside their try block.
	 */
	static LoginController loginController;

	/**
	 * Created in onCreate with callback; onActivityResult, onSaveInstanceState and onDestroy
	 * forward to it so the Facebook session follows the activity lifecycle.
	 */
	private UiLifecycleHelper uiHelper;

	enum PendingAction
	{
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}
	
	
	// Fills the pager with the help screens shown on the login page
	private void initialisePaging() {
		
		
		// Insertion order is page order: ten pages, with HelpScreenFragment at index 0 and
		// HelpScreen9Fragment at index 9.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, HelpScreenFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen1Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen2Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen3Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen4Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen5Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen6Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen7Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen8Fragment.class.getName()));
		fragments.add(Fragment.instantiate(this, HelpScreen9Fragment.class.getName()));
	
		this.mPagerAdapter  = new FragmentListPagerAdapter(super.getSupportFragmentManager(), fragments);
		// Needs a content view containing R.id.pager, which setContentView(R.layout.login_screen)
		// supplies on the not-logged-in path.
		ViewPager pager = (ViewPager)super.findViewById(R.id.pager);
		pager.setAdapter(this.mPagerAdapter); 
		
	}

	/**
	 * The same key is used to write pendingAction in onSaveInstanceState and to read it back in
	 * onCreate.
	 */
	private String				PENDING_ACTION_BUNDLE_KEY	= "com.facebook.samples.hellofacebook:PendingAction";
	private PendingAction		pendingAction				= PendingAction.NONE;
	/**
	 * Applied to the login button as publish permissions, both in onCreate and again on every
	 * updateUI.
	 */
	private static List<String>	PERMISSIONS					= Arrays.asList("email", "user_friends");
	private LoginButton			loginButton;
	GraphUser					user;


	/**
	 * Session callback handed to UiLifecycleHelper; any exception from the state handling is
	 * printed here and not passed back into the Facebook SDK.
	 */
	private StatusCallback		callback					= new StatusCallback()
															{
																@Override
																public void call(Session session, SessionState state, Exception exception)
																{
																	try
																	{
																		onSessionStateChange(session, state, exception);
																	}
																	catch (Exception e)
																	{
																		e.printStackTrace();
																	}
																}
															};

	/**
	 * Its rows come from the array passed as the third constructor argument, which is stored as
	 * options; getCount is that array's length and each row shows options[position].
	 */
	public class DialogAdapter extends BaseAdapter
	{
		String[]					options;
		String[]					drawables;
		private final Context		ctx;
		private final LayoutInflater	mInflater;
		private Drawable				mIcon;

		public DialogAdapter(Context context, int dialogId, String[] drawables)
		{
			ctx = context;
			mInflater = LayoutInflater.from(ctx);
			this.options = drawables;
		}

		@Override
		public int getCount()
		{
			return options.length;
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position itself (boxed), not the option string.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Standard view recycling: a new row is inflated only when none is offered, and its
			// holder is kept in the view tag so later reuse skips the findViewById lookups.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.provider_options, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.providerText);
				holder.icon = (ImageView) convertView.findViewById(R.id.provider);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(options[position]);
			return convertView;
		}

		class ViewHolder
		{
			TextView		text;
			ImageView	icon;
		}
	}

	static public void performUnsignedUserLogin()
	{
		try
		{
			// Unsigned login passes code 4 and empty strings for all seven text fields; Facebook
			// login in performUserLogin passes code 1 with real values.
			loginController.login(class_instance, 4, "", "", "", "","", "","");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	static public void performUserLogin(String UserID, String PassWord, String FirstName, String Lastname,
		String Email, String Photo_Url){
		
		try
		{
			// Java concatenation turns a null name part into "null", e.g. FirstName "Ann" with
			// Lastname null gives "Ann null".
			String UserFullName = FirstName+" "+Lastname;
			loginController.login(class_instance, 1, UserID,PassWord,UserFullName,Email,Photo_Url,FirstName,Lastname);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
		
	}

	final void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		try
		{
			// The "permission not granted" alert appears only while an action is pending and the
			// failure is a cancel or authorization error; pendingAction is then reset so the alert
			// is not shown again for it.
			if (pendingAction != PendingAction.NONE && (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException))
			{
				new AlertDialog.Builder(this).setTitle(R.string.cancelled).setMessage(R.string.permission_not_granted).setPositiveButton(R.string.ok, null).show();
				pendingAction = PendingAction.NONE;
			}
			else if (state == SessionState.OPENED_TOKEN_UPDATED)
			{
			}
			// Runs for every state change, including closed sessions; updateUI itself decides
			// whether anything happens.
			updateUI();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	final void updateUI()
	{
		try
		{
			Session session = Session.getActiveSession();
			// True only for a non-null session that is currently open.
			boolean enableButtons = (session != null && session.isOpened());
			loginButton.setPublishPermissions(PERMISSIONS);
			// Both the open session and a fetched GraphUser are needed, so login waits for
			// whichever of the two callbacks arrives last.
			if (enableButtons && user != null)
			{
				String UserID = user.getId();
				String FirstName = user.getFirstName();
				String Lastname = user.getLastName();
				String Email = "";
				// If the email property is missing, the toString call throws; the exception is
				// caught and Email stays "".
				try{
					Email = user.getProperty("email").toString();
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				// Profile picture address is built from the Facebook id with type=large; it is
				// passed to the login as the photo URL.
				String Photo_Url = "http://graph.facebook.com/"+user.getId()+"/picture?type=large";
				// updateUI can run from both the session and user-info callbacks, so this check
				// keeps the login from being sent again once loginController reports a logged-in
				// user.
				if (!loginController.isLoggedIn())
				{
					// the Facebook id serves as both user id and password
					performUserLogin( UserID,UserID,FirstName,Lastname,Email,	Photo_Url);
				}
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
			// Passing the result to uiHelper lets the Facebook login flow finish; results of
			// Facebook dialogs go to dialogCallback.
			uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			// Assigned before LoginController.getInstance and every later use, since those take it
			// as their context.
			class_instance = this;
			loginController = LoginController.getInstance(class_instance);
			uiHelper = new UiLifecycleHelper(this, callback);
			uiHelper.onCreate(savedInstanceState);
			PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
			pendingAction = PendingAction.NONE;

			PERMISSIONS = Arrays.asList("email", "user_friends");
			// Restores the pending action name written by onSaveInstanceState before the activity
			// was recreated.
			if (savedInstanceState != null)
			{
				String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
				pendingAction = PendingAction.valueOf(name);
			}

			// A user who is already logged in never sees the login screen: the dashboard is
			// started and this activity is finished.
			if (loginController.isLoggedIn())
			{
				try
				{
					Intent login = new Intent(class_instance, NewDashBoard.class);
					class_instance.startActivity(login);
					class_instance.finish();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				setContentView(R.layout.login_screen);
				NetworkChecker.isOnline(class_instance,true);

				ctx = this;

				loginButton = (LoginButton) findViewById(R.id.login_button);
				login_without_fb_layout = (LinearLayout) findViewById(R.id.login_without_fb_layout);
			
				// Removes the button's built-in icon so only the login_fb background image is
				// shown.
				loginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				loginButton.setBackgroundResource(R.drawable.login_fb);
				loginButton.setPublishPermissions(PERMISSIONS);
				loginButton.setUserInfoChangedCallback(new UserInfoChangedCallback()
				{

					@Override
					public void onUserInfoFetched(GraphUser user)
					{
						try
						{
							// The fetched user is stored and acted on only when the network check
							// returns true; otherwise the callback does nothing.
							boolean b = NetworkChecker.isOnline(class_instance,true);
							if (b)
							{
								CustomUI.this.user = user;
								updateUI();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
				// Login without Facebook: tapping the row calls performUnsignedUserLogin directly.
				login_without_fb_layout.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						try
						{
							performUnsignedUserLogin();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
				dh = DataHelper.getInstance(class_instance);
				String version = "";
				try
				{
					version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Push registration happens only on the not-logged-in path.
				PushRegistrar.registerPush(class_instance);
			}
			
			// Runs after either branch, once the logged-in check has been made.
			initialisePaging();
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
			// Lets the Facebook helper release its session tracking after the activity is
			// destroyed.
			uiHelper.onDestroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Public, void, with a single View parameter, the signature a layout's android:onClick
	 * attribute needs; it opens MatchCenterActivity only when the network check returns true.
	 */
	public void onMatchCenterClick(View view)
	{
		try
		{
			boolean b = NetworkChecker.isOnline(class_instance,true);
			if (b)
			{
				Intent list_d = new Intent(class_instance, MatchCenterActivity.class);
				class_instance.startActivity(list_d);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(class_name, "onRegisterClick", "", e);
		}
	}

	/**
	 * Receives Facebook dialog results through onActivityResult; both outcomes are only logged.
	 */
	private Callback	dialogCallback	= new Callback()
										{
											@Override
											public void onComplete(PendingCall pendingCall, Bundle data)
											{
												try
												{
													Log.d("HelloFacebook", "Success!");
												}
												catch (Exception e)
												{
													e.printStackTrace();
												}
											}

											@Override
											public void onError(PendingCall pendingCall, Exception error, Bundle data)
											{
												try
												{
													Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
												}
												catch (Exception e)
												{
													e.printStackTrace();
												}
											}
										};

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		try
		{
			super.onSaveInstanceState(outState);
			uiHelper.onSaveInstanceState(outState);

			// Stored as the enum name so onCreate can rebuild it with PendingAction.valueOf.
			outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
