/*
 * Shows the confirmation screen for a cricket fantasy challenge: three chosen players with roles
 * and pictures, the challenged friends' pictures, the fixture's scheduled date, the points and the
 * selected powerplay. onCreate reads these from intent extras, the stored fixture file and, in
 * edit modes, the challenge database row. It publishes the activity, its views and its data
 * through static fields so that the static dialog, loader and sharing methods can be called from
 * the attached click listeners. onCreate must therefore run before any of those static methods.
 * Powerplay choices pass to and from other screens through cached fields on CommonUtilities.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the confirmation of challenge.
 * 
 */

public class ConfirmChallenge extends Activity {

	/**
	 * Parallel lists from intent extras; onCreate reads entries 0, 1 and 2 into the three player
	 * slots, so each list needs at least three items.
	 */
	ArrayList selectedPlayerRoles;
	ArrayList selectedPlayerImageUrls;
	ArrayList selectedPlayerNames;
	ArrayList friendIds;
	/**
	 * Static so showSubmittedDialog can put the names into the share message; the list's toString
	 * adds square brackets, which postToFacebook strips.
	 */
	static ArrayList friendNames;
	/**
	 * Drawn twice: once in this screen's friend row and again in the submitted popup.
	 */
	static ArrayList friendProfilePics;
	/**
	 * Parsed fixture data: a list of maps, each keyed by fixture ID with the fixture's JSON text
	 * as the value.
	 */
	static List fixtureList;
	String fixtureId;
	/**
	 * Created on demand on the main looper by the loader helpers, so they can be called from any
	 * thread.
	 */
	public static Handler uiHandler;
	/**
	 * Set only when the fixture for fixtureId is found; showSubmittedDialog reads the team names
	 * from it.
	 */
	static JSONObject fixtureJson;
	/**
	 * Rebuilt on each showSubmittedDialog call and read by postToFacebook.
	 */
	public static String shareMessage;
	public static LinearLayout friendsImageLayout;
	public static LinearLayout nextBtnLayout;
	LinearLayout powerplayLayout;
	static MatchRepository fixtureStore;
	static ProgressDrawable progressAnimation;
	static LoginController userSession;
	/**
	 * The running instance, set in onCreate; every static method uses it as its Context.
	 */
	public static Activity activity;
	public static TextView powerplayText;
	static UserSession appData;
	public static RoundedImageView player1Image;
	public static RoundedImageView player2Image;
	public static RoundedImageView player3Image;
	static ChallengeController challengeDatabase;
	static ImageView progressImage;
	public static TextView confirmText;
	static String challengeMode;
	static String pointsValue ="";
	/**
	 * True from onCreate/onStart until onStop.
	 */
	public static boolean isActive = false;
	public static TextView player1Name;
	public static TextView player2Name;
	public static TextView player3Name;
	public static TextView player1Role;
	public static TextView player2Role;
	public static TextView player3Role;
	TextView editTeamText;
	/**
	 * Powerplay values are kept as text and turned into over numbers with Integer.parseInt when
	 * displayed.
	 */
	String recipientPowerplayStart;
	String challengerPowerplayStart;
	String powerplayDuration;
	String powerplayAdjustmentOver;
	String maxPowerplayOver;
	String recipientPowerplayInnings;
	String challengerPowerplayInnings;
	/**
	 * Filled from the challenge row in the edit modes only.
	 */
	String challengerUserId,recipientUserId,pendingState;
	static NotificationSettingsController challengeSyncer;
	/**
	 * Compared case-insensitively with "true" to decide whether the open-challenge icon and
	 * message are added.
	 */
	static String isOpenChallenge;
	private static Header header;

	
	/**
	 * Handed to Session.openActiveSession when no open session exists at posting time.
	 */
	private static Session.StatusCallback statusCallback = new FacebookSessionCallback();

	protected void onRestart() {
		try {
			super.onRestart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Initializes the UI widgets and fills in the details of the challenge
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.confirm_challenge);

			// Set first, because the controller getInstance calls below and all static helpers use
			// it as their Context.
			activity = ConfirmChallenge.this;
			fixtureStore = MatchRepository.getInstance(activity);
			Intent intent = getIntent();
			friendNames = intent.getStringArrayListExtra("friendNameList");
			friendIds = intent.getStringArrayListExtra("friendIDList");

			challengeSyncer=NotificationSettingsController.getInstance(activity);
			// Serialized session data: supplies the points, team names and pictures, challenger
			// name and challenge ID used below and in the dialogs.
			appData = (UserSession) getIntent().getSerializableExtra(
					"AppGetterSetters");
			challengeMode = getIntent().getStringExtra(
					getResources().getString(R.string.challenge_mode_key));
			isOpenChallenge = intent.getStringExtra("isOpenChallengeSelect");
			userSession = LoginController.getInstance(activity);
			challengeDatabase = ChallengeController.getInstance(activity);

			// These empty lists are replaced straight away by the extras that follow.
			selectedPlayerNames = new ArrayList();
			selectedPlayerImageUrls = new ArrayList();
			selectedPlayerRoles = new ArrayList();

			selectedPlayerNames = intent
					.getStringArrayListExtra("selectedPlayerNameList");
			selectedPlayerImageUrls = intent
					.getStringArrayListExtra("selectedPlayerImageURlList");
			selectedPlayerRoles = intent
					.getStringArrayListExtra("selectedPlayerRoleList");

			player1Name = (TextView) findViewById(R.id.player1_name_txt);
			player2Name = (TextView) findViewById(R.id.player2_name_txt);
			player3Name = (TextView) findViewById(R.id.player3_name_txt);

			// confirm challenge loader
			confirmText = (TextView) findViewById(R.id.confirm_challenge_txt);
			progressImage = (ImageView) findViewById(R.id.imageView1);
			// If decoding fails and no earlier instance set progressAnimation, setOneShot below
			// throws and the outer catch ends onCreate at that point.
			try {
				progressAnimation = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Loops the animation; it is attached only if the ImageView has no drawable yet and
			// stays hidden until the loader is shown.
			progressAnimation.setOneShot(false);
			if(progressImage.getDrawable() == null){
				progressImage.setImageDrawable(progressAnimation);
			}
			progressImage.setVisibility(View.GONE);


			player1Role = (TextView) findViewById(R.id.player1_role_name);
			player2Role = (TextView) findViewById(R.id.player2_role_name);
			player3Role = (TextView) findViewById(R.id.player3_role_name);
			powerplayText = (TextView) findViewById(R.id.powerplay_txt_value);
			editTeamText = (TextView) findViewById(R.id.edit_team_text);

			powerplayLayout = (LinearLayout) findViewById(R.id.powerplay_layout);


			isActive = true;
			header = (Header) findViewById(R.id.header);
			header.setup(activity, "Confirm Challenge");

			powerplayLayout.setOnClickListener(new PowerplayLaunchClickListener(this));
			editTeamText.setOnClickListener(new EditTeamClickListener(this));


			// Role codes map to labels case-insensitively, e.g. "WKTKEEPER" matches "WktKeeper"
			// and shows WICKET KEEPER; an unknown code leaves the label from the layout.
			if (selectedPlayerRoles.get(0).toString()
					.equalsIgnoreCase("bat")) {
				player1Role.setText("BATSMAN");
			} else if (selectedPlayerRoles.get(0).toString()
					.equalsIgnoreCase("bowl")) {
				player1Role.setText("BOWLER");
			} else if (selectedPlayerRoles.get(0).toString()
					.equalsIgnoreCase("WktKeeper")) {
				player1Role.setText("WICKET KEEPER");
			} else if (selectedPlayerRoles.get(0).toString()
					.equalsIgnoreCase("All")) {
				player1Role.setText("ALL ROUNDER");
			}

			if (selectedPlayerRoles.get(1).toString()
					.equalsIgnoreCase("bat")) {
				player2Role.setText("BATSMAN");
			} else if (selectedPlayerRoles.get(1).toString()
					.equalsIgnoreCase("bowl")) {
				player2Role.setText("BOWLER");
			} else if (selectedPlayerRoles.get(1).toString()
					.equalsIgnoreCase("WktKeeper")) {
				player2Role.setText("WICKET KEEPER");
			} else if (selectedPlayerRoles.get(1).toString()
					.equalsIgnoreCase("All")) {
				player2Role.setText("ALL ROUNDER");
			}


			if (selectedPlayerRoles.get(2).toString()
					.equalsIgnoreCase("bat")) {
				player3Role.setText("BATSMAN");
			} else if (selectedPlayerRoles.get(2).toString()
					.equalsIgnoreCase("bowl")) {
				player3Role.setText("BOWLER");
			} else if (selectedPlayerRoles.get(2).toString()
					.equalsIgnoreCase("WktKeeper")) {
				player3Role.setText("WICKET KEEPER");
			} else if (selectedPlayerRoles.get(2).toString()
					.equalsIgnoreCase("All")) {
				player3Role.setText("ALL ROUNDER");
			}

			// A names list shorter than three throws here and the outer catch skips the rest of
			// setup.
			player1Name.setText((CharSequence) selectedPlayerNames.get(0));

			player2Name.setText((CharSequence) selectedPlayerNames.get(1));
			player3Name.setText((CharSequence) selectedPlayerNames.get(2));

			player1Image = (RoundedImageView) findViewById(R.id.player1_image_view);
			player2Image = (RoundedImageView) findViewById(R.id.player2_image_view);
			player3Image = (RoundedImageView) findViewById(R.id.player3_image_view);

			CommonUtilities.displayImage(ConfirmChallenge.this, (String) selectedPlayerImageUrls.get(0), player1Image);
			CommonUtilities.displayImage(ConfirmChallenge.this,(String) selectedPlayerImageUrls.get(1), player2Image);
			CommonUtilities.displayImage(ConfirmChallenge.this, (String) selectedPlayerImageUrls.get(2), player3Image);

			friendProfilePics = intent
					.getStringArrayListExtra("friendProfilePicList");
			fixtureId = intent.getStringExtra("fixtureID");
			
			pointsValue = intent.getStringExtra("points_value");
			
			TextView scheduledDateText = (TextView) findViewById(R.id.scheduled_date_time_txt);
			friendsImageLayout = (LinearLayout) findViewById(R.id.frends_image_layout);
			nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);

			TextView team1NameText = (TextView) findViewById(R.id.team1_name_txt);
			TextView team2NameText = (TextView) findViewById(R.id.team2_name_txt);
			TextView pointstext = (TextView) findViewById(R.id.points_value);
			// The shown points come from appData, not from the points_value extra read above.
			pointstext.setText(appData.getTotalBetPoints());

			RoundedImageView team1Image = (RoundedImageView) findViewById(R.id.team1_image);
			RoundedImageView team2Image = (RoundedImageView) findViewById(R.id.team2_image);

			// Raw fixture JSON; it is parsed further down only when not blank.
			String json = fixtureStore.readFixtureFile(0);

			CommonUtilities.displayImage(ConfirmChallenge.this,appData.getTeam1Picture(), team1Image);
			CommonUtilities.displayImage(ConfirmChallenge.this, appData.getTeam2Picture(),team2Image);


			team1NameText.setText(appData.getTeam1Name());
			team2NameText.setText(appData.getTeam2Name());

			// Each friend picture becomes an 80x80 pixel rounded image with 15 px left and 5 px
			// right margins, appended in list order.
			for (int friendIndex = 0; friendIndex < friendProfilePics.size(); friendIndex++) {

				RoundedImageView friendImage = new RoundedImageView(ConfirmChallenge.this);

				CommonUtilities.displayImage(ConfirmChallenge.this,(String) friendProfilePics.get(friendIndex), friendImage);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
				layoutParams.setMargins(15, 0, 5, 0);
				friendImage.setLayoutParams(layoutParams);
				friendsImageLayout.addView(friendImage);
			}

			// An open challenge gets one extra fixed icon after the friends' pictures.
			if (isOpenChallenge.equalsIgnoreCase("true")) {
				RoundedImageView friendImage = new RoundedImageView(ConfirmChallenge.this);
				friendImage.setImageResource(R.drawable.icn_open_challenge_succesfully_chl);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
				layoutParams.setMargins(15, 0, 5, 0);
				friendImage.setLayoutParams(layoutParams);
				friendsImageLayout.addView(friendImage);
			}

			nextBtnLayout.setOnClickListener(new ChallengeSubmitClickListener(this));

			// When the file is blank fixtureList is not reassigned and keeps the value left by an
			// earlier instance.
			if (!json.trim().equalsIgnoreCase("")) {
				fixtureList = fixtureStore.parseFixtureObjects(json);
			}

			// Finds the first map holding fixtureId. String.valueOf turns a missing key into
			// "null", so "null" means not found yet; e.g. with maps {A:...} and {B:...} and
			// fixtureId B, the first gives "null" and the second gives B's JSON.
			String fixtureData = "";

			for (int index = 0; index < fixtureList.size(); index++) {
				if (fixtureData.equalsIgnoreCase("")
						|| fixtureData.equalsIgnoreCase("null")) {
					fixtureData = String.valueOf(((HashMap) fixtureList.get(index)).get(fixtureId));
				}
			}

			if (!fixtureData.equalsIgnoreCase("null") && !fixtureData.equalsIgnoreCase("")) {
				try {
					fixtureJson = new JSONObject(fixtureData);
					String temp = fixtureJson.getString("fixturestarttime");
					String date = fixtureJson.getString("ScheduleDate");

					// Joined as "date time" to match the yyyy-MM-dd HH:mm input pattern; the dd
					// MMM yyyy output drops the time.
					String date_time = date + " " + temp;

					String final_date = CommonUtilities.getConvertedDateFormatByCurrentLocality(date_time, 
							"yyyy-MM-dd HH:mm", "dd MMM yyyy");

					scheduledDateText.setText("Match Scheduled on "+ final_date);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// With nothing cached, all three values default to "0", which the display code treats
			// as no powerplay chosen.
			if(CommonUtilities.cachedPowerplayStartOver==null || CommonUtilities.cachedPowerplayStartOver.equalsIgnoreCase("")) {
				CommonUtilities.cachedPowerplayStartOver = "0";
				CommonUtilities.cachedPowerplayDuration = "0";
				CommonUtilities.cachedPowerplayInnings = "0";
			}

			// In non-edit and accept modes the cached choice is shown. Example: innings "1", start
			// "5", duration "3" gives "1, 5-7", since the last over is start + duration - 1.
			if(challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_non_edit))||
					challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_accept))) {
				recipientPowerplayInnings = CommonUtilities.cachedPowerplayInnings;
				recipientPowerplayStart = CommonUtilities.cachedPowerplayStartOver;
				powerplayDuration = CommonUtilities.cachedPowerplayDuration;
				if(!recipientPowerplayInnings.equalsIgnoreCase("0")){
					powerplayText.setText(recipientPowerplayInnings+", "+Integer.parseInt(recipientPowerplayStart)
							+"-"+String.valueOf(Integer.parseInt(recipientPowerplayStart)+Integer.parseInt(powerplayDuration)-1));
				}
			}

			// in edit modes the stored powerplay of the challenge is shown
			Cursor cursor = challengeDatabase.getChallengeById(appData.getChallengeId());
			if(challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit_not_accepted))||
					challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit))) {

				// If several rows come back, the last row's values win.
				while (cursor.moveToNext()) {
					powerplayDuration = cursor.getString(cursor
							.getColumnIndex("Powerplayduration"));
					powerplayAdjustmentOver = cursor.getString(cursor
							.getColumnIndex("PowerplayAdjustmentOver"));
					recipientPowerplayInnings = cursor.getString(cursor
							.getColumnIndex("RecepientPowerplayInnings"));
					challengerPowerplayInnings = cursor.getString(cursor
							.getColumnIndex("ChallengerPowerplayInnings"));
					challengerUserId = cursor.getString(cursor
							.getColumnIndex("ChallengerUserID"));
					recipientUserId = cursor.getString(cursor
							.getColumnIndex("RecepientUserID"));
					challengerPowerplayStart = cursor.getString(cursor
							.getColumnIndex("ChallengerPowerplayStart"));
					recipientPowerplayStart = cursor.getString(cursor
							.getColumnIndex("RecipientPowerplayStart"));
				}

				// The current user's own side decides which stored powerplay is shown: the
				// challenger's when they issued the challenge, otherwise the recipient's.
				if(challengerUserId.equalsIgnoreCase(userSession.getUserId())){
					if(!challengerPowerplayInnings.equalsIgnoreCase("0")){
						powerplayText.setText(challengerPowerplayInnings+", "+Integer.parseInt(challengerPowerplayStart)
								+"-"+String.valueOf(Integer.parseInt(challengerPowerplayStart)+Integer.parseInt(powerplayDuration)-1));
					}
					// Writes the stored choice back into the cache, so later screens start from
					// the challenge's saved powerplay.
					CommonUtilities.cachedPowerplayDuration = powerplayDuration;
					CommonUtilities.cachedPowerplayInnings = challengerPowerplayInnings;
					CommonUtilities.cachedPowerplayStartOver = challengerPowerplayStart;
				}

				else {
					if(!recipientPowerplayInnings.equalsIgnoreCase("0")){
						powerplayText.setText(recipientPowerplayInnings+", "+Integer.parseInt(recipientPowerplayStart)
								+"-"+String.valueOf(Integer.parseInt(recipientPowerplayStart)+Integer.parseInt(powerplayDuration)-1));
					}
					CommonUtilities.cachedPowerplayDuration = powerplayDuration;
					CommonUtilities.cachedPowerplayInnings = recipientPowerplayInnings;
					CommonUtilities.cachedPowerplayStartOver = recipientPowerplayStart;
				}

			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Marks the screen visible again after onStop cleared the flag.
	 */
	protected void onStart() {
		try {
			super.onStart();
			isActive = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onStop() {
		try {
			super.onStop();
			isActive = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the loader on the UI thread.
	 */
	public static void showProgressDialog() {
		// Posted to the main looper because views may only be touched on the UI thread, while
		// callers may be on another thread.
		try{
			if(uiHandler == null){
				Log.e("FuntasyTest","UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper());
			}
			uiHandler.post(new ShowLoaderRunnable());
		}catch (Exception e) {
			AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);

		}

	}

	/**
	 * Hides the loader on the UI thread.
	 */

	public static void dismissProgressDialog() {
		try{
			if(uiHandler == null){
				Log.e("FuntasyTest","UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper());
			}
			uiHandler.post(new HideLoaderRunnable());
		}catch (Exception e) {
			AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
		}

	}

	/**
	 * Shows the popup telling the user that the challenge was submitted,
	 * accepted or edited, with the pictures of the challenged friends, and
	 * prepares the message to share.
	 * 
	 * @param state accept, edit or submit
	 */
	public static void showSubmittedDialog(String state) {
		try {

			// Cleared first so a failure further down does not leave the previous call's message
			// for postToFacebook.
			shareMessage = "";

			LayoutInflater li = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View outerView = new View(activity);

			if (outerView != null) {
				ViewGroup viewGroup = (ViewGroup) outerView.getParent();
				if (viewGroup != null) {
					viewGroup.removeView(outerView);
				}
			}
			// Inflated with no parent; the dialog becomes its parent through setView.
			View v = li.inflate(R.layout.successfully_submitted_challenge, null, false);
			AlertDialog builder;
			// The theme-taking Builder constructor exists from API level 11; this check uses it
			// only above 11, where the NewDialog style is applied.
			if (android.os.Build.VERSION.SDK_INT > 11) {
				builder = new AlertDialog.Builder(activity,R.style.NewDialog).create();
			} else {
				builder = new AlertDialog.Builder(activity).create();
			}
			builder.setView(v);
			// Must come before show(), since window features cannot be requested after the
			// dialog's content is set.
			builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent window background lets the inflated layout's own shape and corners
			// show.
			builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			builder.show();
			LinearLayout nextBtnLayout = (LinearLayout) v.findViewById(R.id.next_btn_layout);
			ImageView cancelImage = (ImageView) v.findViewById(R.id.cancel_img);
			LinearLayout friendsImageLayout=(LinearLayout)v.findViewById(R.id.frends_image_layout);
			TextView FixtureDetailsTextV=(TextView)v.findViewById(R.id.team1Name);

			TextView powerpointsv =(TextView)v.findViewById(R.id.points_value_text);
			TextView powerplaytexttv = (TextView)v.findViewById(R.id.challenge_popup_message_txt);
			// Case-insensitive: "accept" and "edit" get their own lines; any other state,
			// including "submit", reads as a new challenge.
			if(state.equalsIgnoreCase("accept")){
				powerplaytexttv.setText(activity.getResources().getString(R.string.you_have_accepted));
			}else if(state.equalsIgnoreCase("edit")){
				powerplaytexttv.setText("You have edited the challenge against");
			}else{
				powerplaytexttv.setText("You have challenged");
			}
			powerpointsv.setText(appData.getTotalBetPoints()+" F$ Challenge");

			// The popup uses its own friend row from the inflated layout, not the screen's static
			// friendsImageLayout.
			for(int friendIndex=0;friendIndex<friendProfilePics.size();friendIndex++){

				RoundedImageView friendImage = new RoundedImageView(activity);
				CommonUtilities.displayImage(activity, (String) friendProfilePics.get(friendIndex), friendImage);


				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
				layoutParams.setMargins(15, 0, 5, 0);
				friendImage.setLayoutParams(layoutParams);

				friendsImageLayout.addView(friendImage);


			}
			if (isOpenChallenge.equalsIgnoreCase("true")) {

				RoundedImageView friendImage = new RoundedImageView(activity);
				friendImage.setImageResource(R.drawable.icn_open_challenge_succesfully_chl);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
				layoutParams.setMargins(15, 0, 5, 0);
				friendImage.setLayoutParams(layoutParams);
				friendsImageLayout.addView(friendImage);
				shareMessage = CommonUtilities.getUserDetail("firstName")
						+ " has issued an Open challenged via Funtasy Cricket";
			}

			ChallengeController.getInstance(activity).getUpcomingChallenges(1,10,userSession.getUserId(),true,false,"");

			// For accept the challenger's name is used; otherwise friendNames is inserted by
			// toString, e.g. "[A, B]".
			if(state.equalsIgnoreCase("accept"))
				shareMessage = CommonUtilities.getUserDetail("firstName")+" has accepted "+appData.getChallengerUserName()+"'s challenge for the "+appData.getTeam1Name()+" vs "+appData.getTeam2Name()+" match";
			else
				shareMessage = CommonUtilities.getUserDetail("firstName")+" has challenged "+ friendNames+" for the "+appData.getTeam1Name()+" vs "+appData.getTeam2Name()+" match";

			// Only accept and submit, not edit, are shared on Facebook, when the user's Facebook
			// setting (setting 1) is selected.
			if(state.equalsIgnoreCase("accept") || state.equalsIgnoreCase("submit"))
				if(challengeSyncer.hasNotificationSettingsUpdated()) postToFacebook();
			// Both the next button and the close icon use the same redirect listener.
			nextBtnLayout.setOnClickListener(new DashboardRedirectClickListener());
			cancelImage.setOnClickListener(new DashboardRedirectClickListener());
			// Done last, so the dialog is already shown and its listeners set even if fixtureJson
			// is null and this line throws.
			FixtureDetailsTextV.setText(fixtureJson.getString("FirstTeamName")+" Vs "+fixtureJson.getString("SeconTeamName"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method shows the validation error popup on the confirm challenge
	 * screen.
	 * 
	 * @param title
	 * @param content
	 */
	public static void showRulesViolationDialog(String title , String content) {
		// Any exception here is swallowed without logging, so a missing view ID or null static
		// field fails silently.
		try{
			LayoutInflater li = activity.getLayoutInflater();
			View v = li.inflate(R.layout.team_selection_rules_violation_alert,null);

			LinearLayout nextBtnLayout=(LinearLayout)v.findViewById(R.id.next_btn_layout);
			nextBtnLayout.setVisibility(View.VISIBLE);	

			AlertDialog builder ;
			if(android.os.Build.VERSION.SDK_INT>11)
			{
				builder = new AlertDialog.Builder(activity,R.style.NewDialog).create();

			}

			else 
			{
				builder = new AlertDialog.Builder(activity).create();
			}
			TextView titleTxt = (TextView) v.findViewById(R.id.team_selection_alert_popup_title_txt);
			TextView msgTxt  = (TextView) v.findViewById(R.id.team_selection_alert_popup_message_txt);
			TextView okTxt = (TextView) v.findViewById(R.id.ok_btn_txt);

			okTxt.setText("OK");
			titleTxt.setText(title);
			msgTxt.setText(content);

			builder.setView(v);
			builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
			builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			builder.show();
			// The listener receives the dialog so it can close it.
			nextBtnLayout.setOnClickListener(new DialogDismissClickListener(builder));	
			// Runs after the dialog is shown, using the current user's ID and appData's challenge
			// ID.
			challengeDatabase.getChallengeDetails(0, 10, userSession.getUserId(), true, true,appData.getChallengeId());
		}catch(Exception e){

		}

	}

	/**
	 * This method is called when the user chooses to share on facebook with his
	 * friends.The message we receive would be shown in the users facebook feed
	 */
	public static void postToFacebook() {
		try{
			try{
				Bundle params = new Bundle();
				FacebookRequestCallback reqblock = new FacebookRequestCallback();

				// Strips the brackets the list's toString added, e.g. "has challenged [A, B] for"
				// becomes "has challenged A, B for".
				params.putString("message", shareMessage.replaceAll("\\[", "").replaceAll("\\]", ""));
				params.putString("caption", " ");
				params.putString("name", "Funtasy Cricket");
				params.putString("link", "http://cricketsite.example");
				params.putString("picture", "http://cricketmedia.example/images/teams/logo.png");

				Session session = Session.getActiveSession();
				// Posts only with an already open session; otherwise it opens one with the login
				// UI allowed and statusCallback, and sends nothing in this call.
				if(Session.getActiveSession()!=null && Session.getActiveSession().isOpened()){
					Request request = new Request(session, "me/feed", params,HttpMethod.POST, reqblock);
					RequestAsyncTask task =new RequestAsyncTask(request);

					// RequestAsyncTask runs the POST off the main thread; its result goes to the
					// FacebookRequestCallback given to the Request.
					task.execute();
				}else{
					Session.openActiveSession(activity, true, statusCallback);
				}
			}catch (Exception e) {

				e.printStackTrace();
			}}catch (Exception e) {
				e.printStackTrace();
			}
	}

}
