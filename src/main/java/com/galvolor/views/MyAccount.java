/*
 * Shows an account settings screen whose detail panel is swapped between a profile view, a
 * notification settings list and a terms view, and handles logout, profile image picking and
 * saving notification choices. Most state is static, including the current activity, the detail
 * container and the settings and session controllers, so static helpers can reach the live screen
 * from outside an instance. onCreate must run before any static helper, because they all
 * dereference activity, detailsLayout, settingsStore or sessionStore. The lifecycle keeps the
 * active flag in step, and every onStop writes the current notification choices back through the
 * settings store.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.Session;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DialogFactory;
import com.galvolor.common.Header;
import com.galvolor.common.SyncState;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.RegistrationController;
import com.galvolor.old.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings activity with three tabs. The static fields are reassigned each time a screen is
 * created, so only the most recent instance is reachable from the static methods.
 */
public class MyAccount extends Activity {
	Header header;
	/**
	 * detailsLayout is the single container that loadProfileView, loadTermsView and
	 * loadNotificationSettings empty and refill. The tab layouts are the clickable headers wired
	 * in onCreate.
	 */
	static LinearLayout profileLayout,notificationLayout,detailsLayout,otherLayout;
	ImageView notificationImage, profileImage, otherImage;
	/**
	 * True between onCreate/onStart and onStop. loadNotificationSettings does nothing while this
	 * is false.
	 */
	public static boolean active = false;
	/**
	 * Second gate for loadNotificationSettings: the list is rebuilt only when this and active are
	 * both true. No code here sets it.
	 */
	public static boolean pendingReload = false; 
	/**
	 * The most recently created MyAccount, or whatever activity was last passed to
	 * showMessagePopup. Static helpers use it for inflating views, showing toasts, reading the
	 * cache directory and starting the logout screen.
	 */
	public static Activity activity;
	private DialogFactory dialogFactory;
	private final int optionOne = Menu.FIRST, optionTwo = Menu.FIRST, optionThree = Menu.FIRST + 1, optionFour = Menu.FIRST + 2;
	static NotificationSettingsController settingsStore;
	static LoginController sessionStore;
	/**
	 * Lists of cursor positions, rebuilt on each notification reload: every row of each list, plus
	 * the rows whose IsSelected column was 1. Static so they outlive the building call.
	 */
	static ArrayList selectedNotificationPositions, selectedOtherPositions, notificationPositions, otherPositions;
	/**
	 * Reassigned whenever the profile or notification panel is built, so it always refers to the
	 * button of the panel shown last.
	 */
	public static LinearLayout okButtonLayout;
	public static TextView updateText;
	RegistrationController userProfile;
	/**
	 * Image source for onActivityResult. Request 0 reads it without setting it, so it must already
	 * hold the capture target. Request 1 overwrites it with the picked URI.
	 */
	Uri imageUri;
	int pendingAction = 0;
	/**
	 * Last picture decoded in onActivityResult, also shown in userImage.
	 */
	Bitmap photoBitmap;
	/**
	 * Set by loadProfileView. onActivityResult writes into it, so a result arriving before the
	 * profile view exists throws and is only logged.
	 */
	RoundedImageView userImage;

	/**
	 * Decodes a small copy of the image at the path and turns it upright from its EXIF
	 * orientation. Returns null for a null path, for a file that cannot be decoded, or when any
	 * exception is thrown on the way.
	 */
	public static Bitmap loadRotatedBitmap(String imagePath) {
		Bitmap rotatedBitmap = null;
		try {
			if (imagePath == null)
				return null;
			
			//for reduce bitmap size
			final int targetWidth = 70;
			final int targetHeight = 70;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			final int width = options.outWidth;
			final int height = options.outHeight;
			int scale = 0;
			int widthTmp = width;
			int heightTmp = height;
			for (;;) {
				if (widthTmp / 2 < targetWidth || heightTmp / 2 < targetHeight) {
					break;
				}
				widthTmp /= 2;
				heightTmp /= 2;
				scale++;
			}
			// The decode uses a fresh options object with sample size 8, so each side becomes an
			// eighth of the original: a 4000x3000 photo decodes to 500x375.
			BitmapFactory.Options _options = new BitmapFactory.Options();
			_options.inSampleSize = 8;
			
			// Rotate bitmap
			rotatedBitmap = BitmapFactory.decodeFile(imagePath, _options);
			ExifInterface exif = null;
			exif = new ExifInterface(imagePath);
			// Files without the tag count as normal orientation and are returned unrotated.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Matrix matrix = new Matrix();
			// The EXIF orientation values 3, 6 and 8 mean rotated 180, 90 and 270 degrees. Each is
			// undone with a matrix rotation into a new bitmap; a 90 or 270 turn swaps the sides,
			// so 500x375 becomes 375x500.
			if (orientation == 3) {
				matrix.postRotate(180);
				rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
			} else if (orientation == 6) {
				matrix.postRotate(90);
				rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
			} else if (orientation == 8) {
				matrix.postRotate(270);
				rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
			}
		} catch (Exception e) {
			AppLogger.logError("RegistrationActivity","decodeFile","",e);
			rotatedBitmap = null;
		}
		return rotatedBitmap;
	}

	/**
	 * Rebuilds the notification panel in detailsLayout from two setting cursors. It only acts when
	 * both active and pendingReload are set. Any failure is printed and may leave the panel partly
	 * built.
	 */
	public static void loadNotificationSettings() {
		try {
			if (active && pendingReload) {
				try {
					// When the store reports no entries, displayNotificationSettings(false) is
					// called before either cursor is read.
					if (!settingsStore.hasNotificationSettingEntries()) {
						settingsStore.displayNotificationSettings(false);
					}
					detailsLayout.removeAllViews();
					LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View v = new View(activity);
					v = new View(activity);
					if (v != null) {
						ViewGroup parent = (ViewGroup) v.getParent();
						if (parent != null)
							parent.removeView(v);
					}
	
					v = inflater.inflate(R.layout.activity_notification_settings,null, false);		

					okButtonLayout = (LinearLayout)v.findViewById(R.id.ok_btn_layout);
					updateText = (TextView)v.findViewById(R.id.update_txt);
					LinearLayout popupLayout = (LinearLayout) v.findViewById(R.id.notification_setting_layout);
					LinearLayout firstParent = (LinearLayout) v.findViewById(R.id.facebook_notification_settings_ll);
					LinearLayout secondParent = (LinearLayout) v.findViewById(R.id.funtasy_notification_settings_ll);
					
					// Rows from this cursor go into the first group with
					// FirstSettingCheckListener. Their cursor positions are zero based, so three
					// rows with the second one selected give notificationPositions [0,1,2] and
					// selectedNotificationPositions [1].
					Cursor settingCursor = settingsStore.getUnselectedSettingCursor();
					selectedNotificationPositions = new ArrayList();
					selectedOtherPositions = new ArrayList();	
					notificationPositions = new ArrayList();
					otherPositions = new ArrayList();
					// Rebinding the static button to this freshly inflated panel makes the save
					// listener belong to the visible list.
					okButtonLayout.setOnClickListener(new SaveSettingsClickListener());

					while(settingCursor.moveToNext()){
						View vd = new View(activity);
						if (vd != null) {
							ViewGroup parent = (ViewGroup) vd.getParent();
							if (parent != null)
								parent.removeView(vd);
						}
						LinearLayout divider = new LinearLayout(activity);
						LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						dividerParams.setMargins(5, 10, 5, 10);
						divider.setLayoutParams(dividerParams);
						divider.setBackgroundResource(R.drawable.divider_challenge);
						View v1 = inflater.inflate(R.layout.notification_setting_list_item,null, false);
						LinearLayout baseLayout = (LinearLayout) v1.findViewById(R.id.notification_setting_list_item_layout);
						TextView title = (TextView) v1.findViewById(R.id.notification_txt);
						ToggleButton toggle = (ToggleButton) v1.findViewById(R.id.notification_on_off_toggle);
						title.setText(settingCursor.getString(settingCursor.getColumnIndex("SettingName")));
						// Each toggle carries its SettingId string as its tag, which lets a check
						// listener tell which setting changed without the cursor.
						toggle.setTag(settingCursor.getString(settingCursor.getColumnIndex("SettingId")));
						if(settingCursor.getInt(settingCursor.getColumnIndex("IsSelected")) == 1){
							selectedNotificationPositions.add(settingCursor.getPosition());
							toggle.setChecked(true);
						}
						else 
							toggle.setChecked(false);
						
						toggle.setOnCheckedChangeListener(new FirstSettingCheckListener());
						notificationPositions.add(settingCursor.getPosition());
						firstParent.addView(baseLayout);
						// In the first group dividers go only between rows, since none is added
						// after the last row.
						if(!settingCursor.isLast())
							firstParent.addView(divider);
					}
					settingCursor.close();
					// The second cursor fills the second group with SecondSettingCheckListener,
					// and its positions go into otherPositions and selectedOtherPositions. Here a
					// divider follows every row, including the last.
					settingCursor = settingsStore.getSelectedSettingCursor();
					while(settingCursor.moveToNext()){	
						View vd = new View(activity);
						if (vd != null) {
							ViewGroup parent = (ViewGroup) vd.getParent();
							if (parent != null)
								parent.removeView(vd);
						}
						LinearLayout divider = new LinearLayout(activity);
						LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						dividerParams.setMargins(5, 10, 5, 10);
						divider.setLayoutParams(dividerParams);
						divider.setBackgroundResource(R.drawable.divider_challenge);	
						View v1 = inflater.inflate(R.layout.notification_setting_list_item,null, false);
						LinearLayout baseLayout = (LinearLayout) v1.findViewById(R.id.notification_setting_list_item_layout);
						TextView title = (TextView) v1.findViewById(R.id.notification_txt);
						ToggleButton toggle = (ToggleButton) v1.findViewById(R.id.notification_on_off_toggle);
						title.setText(settingCursor.getString(settingCursor.getColumnIndex("SettingName")));
						toggle.setTag(settingCursor.getString(settingCursor.getColumnIndex("SettingId")));
						if(settingCursor.getInt(settingCursor.getColumnIndex("IsSelected")) == 1){
							selectedOtherPositions.add(settingCursor.getPosition());
							toggle.setChecked(true);
						}
						else 
							toggle.setChecked(false);

						toggle.setOnCheckedChangeListener(new SecondSettingCheckListener());
						otherPositions.add(settingCursor.getPosition());
						secondParent.addView(baseLayout);
						secondParent.addView(divider);
					}
					settingCursor.close();
					detailsLayout.addView(popupLayout);
				}catch(Exception e){
					e.printStackTrace();
				}
				return;
			} 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Shows the logout popup layout as a titleless dialog with a transparent window, so the
	 * layout's own background is all that is drawn. The static activity is replaced with the
	 * caller first, so later static calls act on that activity.
	 */
	public static void showMessagePopup(Activity _activity, String action, String value) {
		try {
		AlertDialog popupAlert = null; 
		activity = _activity;
		
		View view = _activity.getLayoutInflater().inflate(R.layout.logout_popup_layout, null);
			
			TextView okButton = (TextView) view.findViewById(R.id.ok_txt);
			TextView cancelButton = (TextView) view.findViewById(R.id.cancel);
			okButton.setText("OK");

			// The NewDialog theme is applied only above HONEYCOMB (API 12 and up); older versions
			// get the default dialog theme.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				popupAlert = new AlertDialog.Builder(activity, R.style.NewDialog).create();
			} else {
				popupAlert = new AlertDialog.Builder(activity).create();
			}
			popupAlert.setView(view);
			popupAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popupAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			popupAlert.show();
			// Both text buttons receive the dialog itself after it is shown, so their listeners
			// can close it.
			okButton.setOnClickListener(new DismissDialogClickListener(popupAlert));	
			cancelButton.setOnClickListener(new DismissDialogListener(popupAlert));
		} catch (Exception e) {
			AppLogger.logError("settings","showMessagePopup","",e);
		}
		return;
	}
	
	/**
	 * Closes the Facebook session and clears local login state. Every cleanup stage sits in its
	 * own try, so a failure in one stage is printed and the later stages still run. Apart from the
	 * first line, the work goes through the static activity rather than the given context, so a
	 * MyAccount or popup caller must have set it.
	 */
	public static void logoutUser(Context context){
		try {
			Session currentSession = Session.getActiveSession();
			if(currentSession!=null){
				if(!currentSession.isClosed()){
					currentSession.closeAndClearTokenInformation();
					try{
					sessionStore.clearSession();
					sessionStore.clearUserCache();
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
						File cacheDir = CommonUtilities.getAppCacheDir(MyAccount.activity);
						// The three cached challenge lists live as text files in the app cache
						// directory. File.delete just returns false when a file is missing.
						String upFileName= new StringBuilder().append(cacheDir.getAbsolutePath()).append(File.separator).append("upcoming_challenges.txt").toString();
						String ongFileName = new StringBuilder().append(cacheDir.getAbsolutePath()).append(File.separator).append("ongoing_challenges.txt").toString();
						String finfileName = new StringBuilder().append(cacheDir.getAbsolutePath()).append(File.separator).append("finished_challenges.txt").toString();
						File oFile = new File(ongFileName);
						File uFile = new File(upFileName);
						File fFile = new File(finfileName);
						oFile.delete();
						uFile.delete();
						fFile.delete();
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
					
					CommonUtilities.setFriendCall("1");
					Intent intent = new Intent(MyAccount.activity , TestActivity.class);
					NotificationManager ns = (NotificationManager)MyAccount.activity.getSystemService(Context.NOTIFICATION_SERVICE); 
					ns.cancelAll();
					// NEW_TASK with CLEAR_TASK starts TestActivity as the root of a fresh task and
					// removes the old stack, so Back cannot return to this account screen after
					// logout.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					MyAccount.activity.startActivity(intent);
					ImageLoader imageLoader = ImageLoader.getInstance();

					imageLoader.clearMemoryCache();
					// Clearing both image caches keeps the next user from seeing pictures loaded
					// for this account, and the sync flag is reset so a new sync can start.
					imageLoader.clearDiskCache();
					SyncState.syncInProgress = false;
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{
					// Session already closed: tokens and local session data are still cleared and
					// the user is sent to TestActivity. This path skips deleting the challenge
					// files and the setFriendCall step.
					currentSession.closeAndClearTokenInformation();
					try{
						sessionStore.clearSession();
						sessionStore.clearUserCache();
						}catch(Exception e){
							e.printStackTrace();
						}
					try{
						Intent intent = new Intent(MyAccount.activity , TestActivity.class);
						NotificationManager ns = (NotificationManager)MyAccount.activity.getSystemService(Context.NOTIFICATION_SERVICE); 
						ns.cancelAll();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					MyAccount.activity.startActivity(intent);
                    ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.clearMemoryCache();
					imageLoader.clearDiskCache();
				    SyncState.syncInProgress = false;
					
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}else{
				// With no active session, a new session for the context is made active and then
				// closed, which clears any stored token. This path does no local cleanup and no
				// screen change.
				Session session = new Session(context);
				Session.setActiveSession(session);
				session.closeAndClearTokenInformation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Short toast on the static activity. Failures such as a missing activity are only logged.
	 */
	public static void showToast(String message){
		try{
			ToastUtil.showToast(activity , message , Toast.LENGTH_SHORT);
		}catch(Exception e){
			AppLogger.logError("RegistrationActivity","onRegistrationFailed","",e);
		}
	}
	
	public static void showUpdateSuccess(){
		try{
			String message = activity.getResources().getString(R.string.user_updated_successfully);
			ToastUtil.showToast(activity , message , Toast.LENGTH_SHORT);
		}catch(Exception e){
			AppLogger.logError("RegistrationActivity","onRegistrationSuccess","",e);
		}
	}
	
	public static void showNotificationUpdated(){
		try{
			String message = activity.getResources().getString(R.string.notification_updated_successfully);
		}catch(Exception e){
			AppLogger.logError("RegistrationActivity","onRegistrationSuccess","",e);
		}
	}
	
	/**
	 * Serializes every row of the notification setting cursor into the user session as
	 * comma-separated "SettingId|flag" pairs, then passes the user id to the settings store.
	 * Called from onStop so choices persist when the screen leaves view.
	 */
	public static void saveNotificationSettings(){
		try{
			UserSession user = UserSession.getInstance();
			Cursor settingCursor = settingsStore.getNotificationSettingCursor();
			String settingIds = "";
			while(settingCursor.moveToNext()){
				// A comma goes before every row but the first, so rows with ids 5 (selected) and 7
				// (not) give "5|1,7|0". An empty cursor yields an empty string.
				if(!settingCursor.isFirst())
					settingIds = new StringBuilder().append(settingIds).append(",").toString();
				if(settingCursor.getInt(settingCursor.getColumnIndex("IsSelected")) == 1){
					settingIds = new StringBuilder().append(settingIds)
							.append(settingCursor.getString(settingCursor.getColumnIndex("SettingId"))).append("|").append("1").toString();
				}
				else{
					settingIds = new StringBuilder().append(settingIds)
							.append(settingCursor.getString(settingCursor.getColumnIndex("SettingId"))).append("|").append("0").toString();
				}
			}	
			user.setNotificationSettings(new StringBuilder().append(settingIds).toString());
			settingsStore.updateNotificationSettings(false,0,sessionStore.getUserId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the detail panel with the profile view, filled from the loaded
	 * RegistrationController fields, and wires its logout and image buttons. Any exception is
	 * printed. Because the container is emptied first, a failure leaves the panel blank.
	 */
	public void loadProfileView(){
		try{
			detailsLayout.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = new View(activity);
			if (v != null) {
				ViewGroup parent = (ViewGroup) v.getParent();
				if (parent != null)
					parent.removeView(v);
			}
			
			v = inflater.inflate(R.layout.profilelayout,null, false);
			LinearLayout imageLayout = (LinearLayout) v.findViewById(R.id.user_image_layout);		
			okButtonLayout = (LinearLayout)v.findViewById(R.id.ok_btn_layout);
			updateText = (TextView)v.findViewById(R.id.update_txt);
			LinearLayout popupLayout = (LinearLayout) v.findViewById(R.id.profile_setting_layout);
			userImage = (RoundedImageView) v.findViewById(R.id.user_image) ;
			
			TextView profileName = (TextView) v.findViewById(R.id.user_name);
			TextView loginName = (TextView) v.findViewById(R.id.login_logout_txt);
			TextView avtarName = (TextView) v.findViewById(R.id.avtar_name);
			TextView funtasyValue = (TextView) v.findViewById(R.id.funtasy_value_txt);
			TextView winValue = (TextView) v.findViewById(R.id.wins_value_txt);
			TextView loseValue = (TextView) v.findViewById(R.id.lose_value_txt);
			LinearLayout logoutLayout = (LinearLayout) v.findViewById(R.id.logout_layout);

			profileName.setText(new StringBuilder().append(userProfile.firstName).append(" ").append(userProfile.lastName).toString());
			avtarName.setText(userProfile.avatarName);
			funtasyValue.setText(userProfile.homePhone);
			String info = userProfile.miscInfo;
			// miscInfo must hold at least two comma-separated parts: "12wins,3losses" shows 12 and
			// 3. With fewer parts, or a null value, the exception skips the rest of the method.
			String[] temp = info.split(",");
			winValue.setText(temp[0].replaceAll("wins","" ));
			loseValue.setText(temp[1].replaceAll("losses", ""));

			CommonUtilities.displayImage(activity, userProfile.profilePic, userImage);
			// The label text changes only for this saved token value; otherwise the layout's own
			// text stays.
			if(sessionStore.getSavedToken().equalsIgnoreCase("4")){
				loginName.setText("Login");
			}
			logoutLayout.setOnClickListener(new LogoutClickListener(this));
			okButtonLayout.setOnClickListener(new ShareImageClickListener(this));

			detailsLayout.addView(popupLayout);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Swaps the detail panel for the static terms layout. It needs no data, so it only fails if
	 * the inflation or view lookup does.
	 */
	public void loadTermsView() {
		try {
			detailsLayout.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = new View(activity);
			if (v != null) {
				ViewGroup parent = (ViewGroup) v.getParent();
				if (parent != null)
					parent.removeView(v);
			}
	
			v = inflater.inflate(R.layout.terms_and_condition, null, false);
			LinearLayout popupLayout = (LinearLayout) v
					.findViewById(R.id.terms_and_condition_layout);
	
			detailsLayout.addView(popupLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles results of the image capture (request 0) and the image picker (request 1). Both
	 * decode a downsized, upright bitmap into the profile image, and a null decode clears it. Case
	 * 1 falls into default, which only breaks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					photoBitmap = loadRotatedBitmap(imageUri.getPath());
					userImage.setImageBitmap(photoBitmap);
				}
	
				break;
	
			case 1:
				if (resultCode == RESULT_OK) {
					imageUri = data.getData();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					// The picked content URI is turned into a file path first, because
					// loadRotatedBitmap and ExifInterface read from a file path.
					String realPath = CommonUtilities.getRealPathFromUri(this,imageUri);
					photoBitmap = loadRotatedBitmap(realPath);
					userImage.setImageBitmap(photoBitmap);
				}
	
			default:
				break;
			}
		} catch (Exception e) {
			AppLogger.logError("RegistrationActivity","OnActivityResult","",e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myaccount);
			detailsLayout = (LinearLayout) findViewById(R.id.my_account_details_layout);
			activity = this;
			active = true;
			// Custom header
			header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(R.string.settings));
	
			notificationImage = (ImageView) findViewById(R.id.notification_image_view);
			profileImage = (ImageView) findViewById(R.id.profile_image_view);
			otherImage = (ImageView) findViewById(R.id.other_image_view);
	
			settingsStore = NotificationSettingsController.getInstance(activity);
			sessionStore = LoginController.getInstance(activity);
			userProfile = RegistrationController.getInstance(activity);
			profileLayout = (LinearLayout) findViewById(R.id.profile_layout);
			notificationLayout = (LinearLayout) findViewById(R.id.notification_layout);
			otherLayout = (LinearLayout) findViewById(R.id.other_layout);
			userProfile.loadUserDetails();
			
			final TextView txt = (TextView) findViewById(R.id.notification_txt_lable);
			final TextView txt1 = (TextView) findViewById(R.id.profile_txt_lable);
			final TextView txt2 = (TextView) findViewById(R.id.other_txt_lable);
			// The profile label is highlighted white and the others grey, matching the profile
			// view shown first.
			txt1.setTextColor(Color.parseColor("#ffffff"));
			txt.setTextColor(Color.parseColor("#424b4b"));
			txt2.setTextColor(Color.parseColor("#424b4b"));
			
			loadProfileView();
			// Each tab listener gets this activity and all three labels, in the order given, so it
			// can recolour them when its tab is chosen.
			profileLayout.setOnClickListener(new TabClickListener(this, txt1, txt, txt2));
			otherLayout.setOnClickListener(new AccountFirstTabListener(this, txt2, txt, txt1));
			notificationLayout.setOnClickListener(new AccountSecondTabListener(this, txt1, txt, txt2));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			if (dialogFactory != null) {
				try {
					return dialogFactory.createDialog(getResources().getString(R.string.complete_action_using));

				} catch (Exception e) {
					AppLogger.logError("RegistrationActivity","OnCreateDialog","",e);
				}
			}
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			active = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		try {
			active = false;
			saveNotificationSettings();
			super.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
