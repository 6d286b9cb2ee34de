/*
 * Shows one upcoming fixture. onCreate copies the fixture and team values from the launching
 * Intent into static fields, formats the start date and time, starts a countdown that ticks every
 * second, and asks TeamSelectionManager to refresh the team for this fixture and user. The static
 * fields hold the activity, the flags and the controller singletons, and the static methods share
 * them: they post refresh runnables onto the main looper and handle delete or reject responses.
 * isActive is set in onCreate and onStart and cleared in onStop, and it gates every refresh post
 * and every response. onStart schedules a one-minute auto-refresh that onStop cancels, and
 * onDestroy cancels the countdown.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.PopupHelper;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.old.TeamSelectionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Displays the detail page for a single upcoming fixture with a countdown
 * to its start, the team selection and the challenge selection.
 *
 */
public class ScheduleDetailsActivity extends FragmentActivity
{
	private static Header header;

	/**
	 * The most recently created instance. showConfirmationDialog and showErrorAndReload inflate
	 * views and show popups through this field rather than through their Activity argument, so
	 * they need onCreate to have run.
	 */
	public static Activity activity;
	static TextView noChallengesText;
	static ImageView teamSelectionImage;
	static ImageView challengeSelectionImage;
	static ImageView progressImage;
	static ProgressDrawable progressDrawable;
	static LinearLayout schedulesDetailsLayout;
	static LinearLayout teamSelectionLayout;
	static String firstTeamPicture;
	static String secondTeamPicture;
	static String fixtureId;
	static String team1Name;
	static String team2Name;
	static String team1Id;
	static String team2Id;
	static String fixtureDate;
	static String fixtureStartTime;
	public static Handler handler;
	/**
	 * True from onCreate or onStart until onStop. While it is false, postRefreshIfFlagged,
	 * postRefreshIfEnabled and handleActionResponse have no effect.
	 */
	public static boolean isActive=false;
	/**
	 * Each flag gates its own post method: refreshOnResume gates postRefreshIfEnabled, and
	 * refreshOnStart gates postRefreshIfFlagged. refreshOnStart starts false, so
	 * refreshAfterAction posts nothing until some code sets it.
	 */
	public static boolean refreshOnResume=true;
	public static boolean refreshOnStart=false;

	static LinearLayout challengeSelectionLayout;
	static LinearLayout playFuntasyButtonLayout;
	Handler refreshHandler;
	Runnable refreshRunnable;
	static int pageIndex=1;
	static TeamSelectionManager challengeLoader;
	static ArrayList entries;
	static ArrayList history;
	static UserSession session;
	static SubmitChallengeController fixtureStore;
	static RegistrationController scheduleDataManager;
	public static ChallengeController challengeService;
	public static LoginController userPreferences;
	public static ScrollView scrollView;

	int minuteCount;
	int secondCount;
	int hourCount;
	int dayCount;
	/**
	 * Created in onCreate with the milliseconds left until the fixture starts, and left running
	 * across stop and start. It is cancelled and nulled only in onDestroy.
	 */
	ScheduleCountdownTimer countTimer;

	/**
	 * Posts a ChallengeRowHolder to the main thread only when the screen is active and
	 * refreshOnStart is set; the handler is created lazily on the main looper so callers on any
	 * thread can use it.
	 */
	public static void postRefreshIfFlagged()
	{
		try {
			if (isActive && refreshOnStart) {
				if (handler == null) {
					handler = new Handler(Looper.getMainLooper());
				}
				handler.post(new ChallengeRowHolder());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the paging and filter arguments unchanged to the shared ChallengeController. Any
	 * exception is printed and swallowed, including the one raised when challengeService is still
	 * null because onCreate has not run.
	 */
	public static void fetchChallenges(int page, int pageSize, String challengeType, boolean sortByActive, boolean sortByRequested, String statusCode)
	{
		try
		{
			ChallengeController svc = ScheduleDetailsActivity.challengeService;
			svc.getUpcomingChallenges(page, pageSize, challengeType, sortByActive,sortByRequested, statusCode);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a custom yes/no popup for a challenge action. The "delete" and "deny" actions, matched
	 * in any case, set their own title and message. Any other action keeps the text that the
	 * layout defines.
	 */
	public static void showConfirmationDialog(Activity act,String challengeId,String key,String confirmAction)
	{
		try
		{
			View popupView = activity.getLayoutInflater().inflate(R.layout.confirmation_alert_popup, null);
			TextView confirmBtn = (TextView) popupView.findViewById(R.id.yes_click);
			TextView cancelBtn = (TextView)popupView.findViewById(R.id.no_click);
			TextView titleLabel=(TextView)popupView.findViewById(R.id.confirmation_alert_popup_title_txt);
			TextView messageLabel=(TextView)popupView.findViewById(R.id.confirmation_alert_popup_message_txt);

			if(confirmAction.equalsIgnoreCase("delete")){
				titleLabel.setText("DELETE CHALLENGE");
				messageLabel.setText("Are you sure you want to delete this challenge ?");
			}
			else if(confirmAction.equalsIgnoreCase("deny")){
				titleLabel.setText("REJECT CHALLENGE");
				messageLabel.setText("Are you sure you want to reject this challenge ?");
			}

			AlertDialog dialog = null;
			// API levels above 11 build the dialog with the NewDialog theme, and 11 and below use
			// the builder's default theme.
			if(Build.VERSION.SDK_INT > 11){
				dialog = new AlertDialog.Builder(activity,R.style.NewDialog).create();
			}else{
				dialog = new AlertDialog.Builder(activity).create();
			}
			dialog.setView(popupView);
			// The title bar is removed and the window background is made transparent, so only the
			// inflated popup is drawn.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();

			// The listeners are attached after show(). The confirm listener receives the action
			// and the dialog, and the cancel listener receives only the dialog.
			confirmBtn.setOnClickListener(new ConfirmActionClickListener(confirmAction,dialog));

			cancelBtn.setOnClickListener(new DismissDialogClickListener2(dialog));
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Shows the error message in an OK popup. It then requests challenge details again for the
	 * session's current challenge: offset 0, 10 items, the logged-in user's id and both boolean
	 * flags true.
	 */
	public static void showErrorAndReload(String errorMsg,Activity act)
	{
		try{
			PopupHelper.showMessagePopupWithOk(ScheduleDetailsActivity.activity,"Error",errorMsg);
			ChallengeController svc = ScheduleDetailsActivity.challengeService;
			LoginController userPref = ScheduleDetailsActivity.userPreferences;
			String userId = userPref.getUserId();
			svc.getChallengeDetails(0, 10,userId, true, true, session.getChallengeId());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Reads a delete or deny response. Only the first map is checked. A codeValue of "0" means
	 * success: it shows the reject toast for "deny", the delete toast for any other action, and
	 * then calls refreshAfterAction. Any other code shows that map's errorMsg and reloads. An
	 * empty list reports "Request Failed".
	 */
	public static void handleActionResponse(ArrayList responseList, String confirmAction,Activity act)
	{
		try {
			if(!isActive)
				return;
			if (responseList.size() >= 1) {
				HashMap codeValue = (HashMap) responseList.get(0);
				if(((String)codeValue.get("codeValue")).equalsIgnoreCase("0")){
					String toastMsg;
					if(confirmAction.equalsIgnoreCase("deny")){
						toastMsg=act.getResources().getString(R.string.challenge_rejected_successfully);
					}else{
						toastMsg=act.getResources().getString(R.string.challenge_deleted_successfully);
					}
					ToastUtil.showToast(act,toastMsg,Toast.LENGTH_SHORT);
					refreshAfterAction(confirmAction,act);
				}else{
					showErrorAndReload((String)(((HashMap)responseList.get(0)).get("errorMsg")),act);
				}
			} else {
				showErrorAndReload("Request Failed",act);
			}

		} catch (Exception ex) {
				ex.printStackTrace();
		}
	}

	/**
	 * Same posting rule as postRefreshIfFlagged but gated on refreshOnResume and posting a
	 * TeamDetailsRenderer.
	 */
	public static void postRefreshIfEnabled()
	{
		try {
			if (!isActive) {
				return;
			}
			if (refreshOnResume) {
				if (handler == null) {
					handler = new Handler(Looper.getMainLooper());
				}
				handler.post(new TeamDetailsRenderer());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whatever the action, it only delegates to postRefreshIfFlagged, so a refresh is posted only
	 * while the screen is active and refreshOnStart is true.
	 */
	public static void refreshAfterAction(String confirmAction, Activity fragmentAct)
	{
		postRefreshIfFlagged();
	}

	// Posts the auto-refresh task to run after one minute
	private void scheduleAutoRefresh()
	{
		try
		{
		// A new runnable replaces the field each time, so onStop removes the most recent one.
		// refreshHandler is created in onCreate, which runs before onStart.
		refreshRunnable=new ScheduleDetailsRefreshRunnable(this);
		refreshHandler.postDelayed(refreshRunnable, 60000);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.schedule_details);
			activity=this;
			isActive=true;
			TextView timerDays=(TextView)findViewById(R.id.timer_days_txt);
			TextView timerHours=(TextView)findViewById(R.id.timer_hour_txt);
			TextView timerMins=(TextView)findViewById(R.id.timer_minute_txt);
			TextView timerSecs=(TextView)findViewById(R.id.timer_seconds_txt);
			TextView challengerName=(TextView)findViewById(R.id.challenger_name);
			TextView recipientName=(TextView)findViewById(R.id.recipient_name);
			TextView playDate=(TextView)findViewById(R.id.schedule_date_txt);
			TextView playTime=(TextView)findViewById(R.id.schedule_time_txt);
			ImageView challengerPic=(ImageView)findViewById(R.id.team1_image);
			ImageView recipientPic=(ImageView)findViewById(R.id.team2_image);
			TextView leagueDesc=(TextView)findViewById(R.id.fixture_desc_txt);
			TextView challengesTab=(TextView)findViewById(R.id.challenge_txt_lable);
			TextView teamsTab=(TextView)findViewById(R.id.team_txt_lable);
			TextView venueName=(TextView)findViewById(R.id.fixture_location);

			// The team tab starts highlighted in white, and the challenge tab starts in a darker
			// colour.
			teamsTab.setTextColor(Color.parseColor("#ffffff"));
			challengesTab.setTextColor(Color.parseColor("#424b4b"));
			schedulesDetailsLayout = (LinearLayout)findViewById(R.id.schedules_details_layout);
			playFuntasyButtonLayout = (LinearLayout)findViewById(R.id.play_funtasy_btn_layout);
			teamSelectionLayout = (LinearLayout)findViewById(R.id.team_selection_layout);
			challengeSelectionLayout = (LinearLayout) findViewById(R.id.challenge_selection_layout);
			teamSelectionImage = (ImageView)findViewById(R.id.team_selection_image_view);
			challengeSelectionImage = (ImageView) findViewById(R.id.challenge_selection_image_view);
			noChallengesText = (TextView)findViewById(R.id.no_challenges_txt);
			scrollView=(ScrollView)findViewById(R.id.schedule_details_parent_scroll_view);
			progressImage = (ImageView)findViewById(R.id.imageView1);
			try {
				progressDrawable = new ProgressDrawable(this.getResources().openRawResource(R.raw.progress));
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDrawable.setOneShot(false);
			progressDrawable.setVisible(true, true);
			progressImage.setVisibility(View.VISIBLE);
			// The drawable is installed only when the ImageView has none, so an image that is
			// already set is kept.
			if(progressImage.getDrawable()==null)
			{
				progressImage.setImageDrawable(progressDrawable);
			}

			progressDrawable.setOneShot(false);
			Intent intent = getIntent();
			// The extra keys are read exactly as spelled, including "SeconTeampicture" and
			// "actual_fixturestarttime", so the launching code must use the same strings.
			fixtureId = intent.getStringExtra("FixtureID");
			team1Name = intent.getStringExtra("team1Name");
			team2Name = intent.getStringExtra("team2Name");
			team1Id = intent.getStringExtra("team1ID");
			team2Id = intent.getStringExtra("team2ID");
			venueName.setText(intent.getStringExtra("FixtureLocation"));
			leagueDesc.setText(intent.getStringExtra("LeagueName")+"  "+intent.getStringExtra("FixtureType"));
			firstTeamPicture=intent.getStringExtra("FirstTeampicture");
			secondTeamPicture=intent.getStringExtra("SeconTeampicture");
			// Created on the main thread in onCreate, so the one-minute auto-refresh runs on the
			// UI thread.
			refreshHandler = new Handler();
			fixtureDate= intent.getStringExtra("FixtureDate");
			fixtureStartTime=intent.getStringExtra("actual_fixturestarttime");
			challengeLoader = TeamSelectionManager.getInstance(activity);
			challengeService=ChallengeController.getInstance(activity);
			userPreferences=LoginController.getInstance(activity);
			session=UserSession.getInstance();
			entries=new ArrayList();
			history=new ArrayList();
			fixtureStore=SubmitChallengeController.getInstance(activity);
			scheduleDataManager=RegistrationController.getInstance(activity);
			scheduleDataManager.loadUserDetails();

			// The date and start time are joined with a space and read as yyyy-MM-dd HH:mm. The
			// result is reformatted into a day, month-name and year date, and into a 12-hour time
			// with an AM/PM marker, both for display.
			String displayedDate=CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate+" "+fixtureStartTime,"yyyy-MM-dd HH:mm","dd MMM yyyy");
			String displayedTime=CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate+" "+fixtureStartTime,"yyyy-MM-dd HH:mm","hh:mm a");
			// The two fields are overwritten with yyyy-MM-dd and hh:mm a forms, and the formatter
			// below parses them back into a single instant.
			fixtureDate=CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate+" "+fixtureStartTime,"yyyy-MM-dd HH:mm","yyyy-MM-dd");
			fixtureStartTime=CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate+" "+fixtureStartTime,"yyyy-MM-dd HH:mm","hh:mm a");
			String fixturestartDateTime = fixtureDate+" "+fixtureStartTime;

			// Parsed in the device's default time zone. The difference from now is the countdown
			// length in milliseconds: a start 90 minutes ahead gives 5,400,000, and a start that
			// has already passed gives a negative value.
			SimpleDateFormat utcDateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
			Date remainingTimeValue = utcDateFormatter.parse(fixturestartDateTime);
			long finalFixtureStartTime = remainingTimeValue.getTime();
			Date now = new Date(System.currentTimeMillis());
			long currentTime = now.getTime();		
			long countDownTimerDifference = finalFixtureStartTime - currentTime;
			Typeface customViewTypeFace = Typeface.createFromAsset(activity.getAssets(),"HELVETICA LT CONDENSED BOLD.TTF");
			timerDays.setTypeface(customViewTypeFace);
			timerHours.setTypeface(customViewTypeFace);
			timerMins.setTypeface(customViewTypeFace);
			timerSecs.setTypeface(customViewTypeFace);
			
			// The countdown ticks every 1000 ms, and the four timer views with their bold
			// condensed typeface are passed to it.
			countTimer=new ScheduleCountdownTimer(ScheduleDetailsActivity.this,countDownTimerDifference,1000, timerDays, timerHours, timerMins, timerSecs);
			countTimer.start();
			
			challengerName.setText(team1Name);
			recipientName.setText(team2Name);
			CommonUtilities.displayImage(activity,firstTeamPicture,challengerPic);
			CommonUtilities.displayImage(activity,secondTeamPicture,recipientPic);
			playDate.setText(displayedDate);
			playTime.setText(displayedTime);
			header=(Header)findViewById(R.id.header);
			header.setup(activity,getResources().getString(R.string.schedule_details));
			refreshOnResume = true;
			challengeLoader.refreshTeam(fixtureId,userPreferences.getUserId(),false,session);

			// Each tab listener receives its own label first and the other tab's label second.
			teamSelectionLayout.setOnClickListener(new MatchesTabClickListener(this,teamsTab,challengesTab));
			challengeSelectionLayout.setOnClickListener(new ChallengesTabClickListener(this,challengesTab,teamsTab));
			playFuntasyButtonLayout.setOnClickListener(new TeamPlayersClickListener2(this));

			// Opening this screen resets the stored notification counters, cancels every
			// notification this app has posted, and sets the cached powerplay values back to "0".
			CommonUtilities.setNotificationCount(0);
			CommonUtilities.setAcceptedNotificationCount(0);
			NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			CommonUtilities.cachedPowerplayStartOver = "0";
			CommonUtilities.cachedPowerplayDuration = "0";
			CommonUtilities.cachedPowerplayInnings = "0";

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the spinner when the user returns from the stopped state, because onCreate does not
	 * run again in that case.
	 */
	@Override
	protected void onRestart()
	{
		try
		{
			super.onRestart();
			if(null!=progressImage)
			{
				progressDrawable.setVisible(false, false);
				progressImage.setVisibility(View.GONE);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onStart()
	{
		try
		{
			super.onStart();
			// Marks the screen active again, restarts the one-minute refresh and replaces entries
			// and history with empty lists each time the screen starts.
			isActive=true;
			this.scheduleAutoRefresh();
			entries=new ArrayList();
			history=new ArrayList();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
    protected void onStop()
	{
    	try
    	{
    		super.onStop();
    		// Clearing isActive stops the static refresh and response methods from acting while
    		// the screen is stopped. Removing the pending runnable cancels an auto-refresh whose
    		// minute has not yet passed.
    		isActive=false;
    		if(refreshHandler!=null)
    		{
    			refreshHandler.removeCallbacks(refreshRunnable);		
    		}	
    	}catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }

	@Override
	protected void onDestroy()
	{
		try
		{
			// This is the only place the countdown is stopped, and nulling the field prevents a
			// second cancel.
			if(countTimer!=null)
			{
				countTimer.cancel();
				countTimer=null;
			}
			super.onDestroy();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
