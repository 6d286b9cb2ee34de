/*
 * Shows one upcoming challenge read from the local database by the challengeID extra: both users,
 * both real teams, fixture place and time, bet points and each side's three chosen players.
 * onCreate fills the views, copies the challenge fields into the UserSession singleton, and starts
 * a countdown to the fixture start. It then asks FunTeamsController for the user's own fun team
 * and, once the fixture is locked, the opponent's. refreshPlayerNames is static and reads the
 * players back through getTeamPlayers, then enables the edit button. The static fields carry the
 * ids, date strings and views that onCreate sets into refreshPlayerNames.
 */
package com.galvolor.views;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.old.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UpcomingChallengeDetails extends Activity {
	
	static UserSession sessionManager;
	static String firstTeamName, secondTeamName,firstTeamId,secondTeamId;
	private static Header header;
	int days,hours,minutes,seconds;
	/**
	 * Reset to new empty lists in onCreate.
	 */
	static ArrayList challengerList,recipientList,teamList;
	static String challengeMode;
	static LoginController userProfile;
	static TextView player1NameText,player2NameText,player3NameText,recipientPlayer1NameText,recipientPlayer2NameText,recipientPlayer3NameText,editChallengeText;
	ChallengeController challengeDatabase;
	static FunTeamsController challengeRepository; 
	
	String recipientUserId;
	/**
	 * Set from the challenge row in onCreate; activeFunteamId and otherFunteamId are picked from
	 * the two fun-team ids by comparing the logged-in user with challengerUserId.
	 */
	static String challengerUserId,fixtureId,challengerFunteamId,recipientFunteamId,activeFunteamId,otherFunteamId;
	
	public static Activity activity;
	static LinearLayout editChallengeLayout;
	public static boolean isActive=false;
	public static ProgressDrawable progressDrawable;
	String challengeId;
	static ImageView progressImage;
	/**
	 * Fixture date as yyyy-MM-dd and time as hh:mm a in local form; set in onCreate and reused by
	 * refreshPlayerNames for the lock check.
	 */
	static String fixtureDate,fixtureTime;
	/**
	 * Cancelled in onDestroy.
	 */
	UpcomingChallengeCountDownTimer countDownObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		try{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.upcoming_challenge_details_layout);
		
		challengeId = getIntent().getStringExtra("challengeID");
		challengeMode = getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));
		activity = this;

		NetworkChecker.isOnline(activity, true);

		
		challengeDatabase = ChallengeController.getInstance(activity);
		challengeRepository = FunTeamsController.getInstance(activity);
		
		userProfile = LoginController.getInstance(activity);
		
		sessionManager = UserSession.getInstance();
		
		progressImage = (ImageView) findViewById(R.id.imageView1);
		// The spinner starts hidden and is shown just before each getFunTeams call.
		progressImage.setVisibility(View.GONE);
		
		try {
			progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressDrawable.setOneShot(false);
		if (progressImage.getDrawable() == null) {
			progressImage.setImageDrawable(progressDrawable);
		}
		
		RoundedImageView challengerImage = (RoundedImageView) findViewById(R.id.challenger_image);
		RoundedImageView recipientImage = (RoundedImageView) findViewById(R.id.recipient_image);
		RoundedImageView team1Image = (RoundedImageView) findViewById(R.id.team1_image);
		RoundedImageView team2Image = (RoundedImageView) findViewById(R.id.team2_image);
		
		TextView recipientName = (TextView) findViewById(R.id.recipient_name);
		TextView challengerName = (TextView) findViewById(R.id.challenger_name);
		TextView team1Name =  (TextView) findViewById(R.id.team1_name_txt);
		TextView team2Name =  (TextView) findViewById(R.id.team2_name_txt);
		// These local TextViews shadow the int fields of the same names; the countdown timer
		// receives the views.
		TextView days = (TextView) findViewById(R.id.timer_days_txt);
		TextView hours = (TextView) findViewById(R.id.timer_hour_txt);
		TextView minutes = (TextView) findViewById(R.id.timer_minute_txt);
		TextView seconds = (TextView) findViewById(R.id.timer_seconds_txt);
		
		TextView fixtureDesc = (TextView) findViewById(R.id.fixture_desc_txt);
		TextView pointsDesc = (TextView) findViewById(R.id.point_value_txt);
		TextView challengerFunteamName = (TextView) findViewById(R.id.funteam_challenger_name);
		TextView recipientFunteamName = (TextView) findViewById(R.id.funteam_recipient_name);
		// These locals shadow the static fixtureDate and fixtureTime strings, so the strings are
		// reached below as this.fixtureDate and this.fixtureTime.
		TextView fixtureDate = (TextView) findViewById(R.id.schedule_date_txt);
		TextView fixtureTime = (TextView) findViewById(R.id.schedule_time_txt);
		
		player1NameText = (TextView) findViewById(R.id.player1_name_txt);
		player2NameText = (TextView) findViewById(R.id.player2_name_txt);
		player3NameText = (TextView) findViewById(R.id.player3_name_txt);
		
		recipientPlayer1NameText = (TextView) findViewById(R.id.recipient_player1_name_txt);
		recipientPlayer2NameText = (TextView) findViewById(R.id.recipient_player2_name_txt);
		recipientPlayer3NameText = (TextView) findViewById(R.id.recipient_player3_name_txt);
		
		header = (Header) findViewById(R.id.header);
		
		editChallengeLayout = (LinearLayout) findViewById(R.id.edit_challenge_btn_layout);
		editChallengeText = (TextView) findViewById(R.id.edit_challemge_txt);
		// The edit button stays disabled and grey until refreshPlayerNames has run.
		editChallengeLayout.setEnabled(false);
		editChallengeText.setTextColor(Color.GRAY);
		
		header.setup(activity, getResources().getString(R.string.challenge_details_title));
		
		challengerList = new ArrayList();
		recipientList = new ArrayList();
		teamList = new ArrayList();
		
		// Only the first row is read; when the query finds no row, every view and id below keeps
		// its previous value.
		Cursor getChallengeDetails = challengeDatabase.getChallengeById(challengeId);
		
		if (getChallengeDetails.moveToFirst()) {
			
			CommonUtilities.displayImage(activity,getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerPicture")),challengerImage);
			CommonUtilities.displayImage(activity,getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientPicture")),recipientImage);
			CommonUtilities.displayImage(activity,getChallengeDetails.getString(getChallengeDetails.getColumnIndex("Team1Picture")),team1Image);
			CommonUtilities.displayImage(activity,getChallengeDetails.getString(getChallengeDetails.getColumnIndex("Team2Picture")),team2Image);
		
			challengerUserId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerUserID"));
			recipientUserId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecepientUserID"));
			
			fixtureId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureID"));
			challengerFunteamId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerFunteamId"));
			recipientFunteamId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientFunteamId"));
			
			recipientName.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientUserName")));
			challengerName.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerUserName")));
			// The fun-team labels show the user names, not a team name.
			challengerFunteamName.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerUserName")));
			recipientFunteamName.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientUserName")));
			
			sessionManager.setRecipientUserId(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecepientUserID")));
			sessionManager.setChallengerUserId(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerUserID")));
			
			sessionManager.setRecipientFunteamId(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientFunteamId")));
			sessionManager.setChallengerFunteamId(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerFunteamId")));
			sessionManager.setTeam1Picture(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("Team1Picture")));
			sessionManager.setTeam2Picture(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("Team2Picture")));
			// The row's modifiedon value is stored as the session token.
			sessionManager.setToken(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("modifiedon")));
			
			sessionManager.setTotalBetPoints(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("TotalBetPoints")));
			sessionManager.setChallengerUserName(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerUserName")));
			sessionManager.setChallengerPicture(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("ChallengerPicture")));
			sessionManager.setRecipientUserName(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientUserName")));
			sessionManager.setRecipientPicture(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("RecipientPicture")));
			
			sessionManager.setChallengeId(challengeId);
				
			firstTeamName = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FirstTeamName"));
			secondTeamName = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("SecondTeamName"));
			firstTeamId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FirstTeamId"));
			secondTeamId = getChallengeDetails.getString(getChallengeDetails.getColumnIndex("SecondTeamId"));
			
			team1Name.setText(firstTeamName);
			team2Name.setText(secondTeamName);
			// Appends a suffix to the points, e.g. 100 becomes 100 F$ Challenge.
			pointsDesc.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("TotalBetPoints")) + " F$ Challenge");
			fixtureDesc.setText(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureLocation")));
			// Date and start time are joined, read as yyyy-MM-dd HH:mm and rewritten in local
			// form: dd MMM yyyy for this view, and a 12-hour time such as 05:30 PM for the next.
			fixtureDate.setText( CommonUtilities.getConvertedDateFormatByCurrentLocality(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureDate"))+ " "+ getChallengeDetails.getString(getChallengeDetails.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","dd MMM yyyy"));
			fixtureTime.setText( CommonUtilities.getConvertedDateFormatByCurrentLocality(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureDate"))+ " "+ getChallengeDetails.getString(getChallengeDetails.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","hh:mm a"));
			
			// The same value is kept as yyyy-MM-dd plus hh:mm a so it can be parsed back for the
			// countdown and passed to the lock check.
			this.fixtureDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureDate"))+ " "+ getChallengeDetails.getString(getChallengeDetails.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","yyyy-MM-dd");
			this.fixtureTime = CommonUtilities.getConvertedDateFormatByCurrentLocality(getChallengeDetails.getString(getChallengeDetails.getColumnIndex("FixtureDate"))+ " "+ getChallengeDetails.getString(getChallengeDetails.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","hh:mm a");
		}
		
		// Loads the condensed bold font from assets for the four countdown fields.
		Typeface Helvetica = Typeface.createFromAsset(activity.getAssets(), "HELVETICA LT CONDENSED BOLD.TTF");		
		days.setTypeface(Helvetica);
		hours.setTypeface(Helvetica);
		minutes.setTypeface(Helvetica);
		seconds.setTypeface(Helvetica);

		String fixtureDateTime = this.fixtureDate + " " + this.fixtureTime;
		// Parses the joined strings with yyyy-MM-dd hh:mm a and subtracts now, e.g. a start 90
		// minutes away gives 5400000 ms and a start already past gives a negative value; a parse
		// failure throws and skips everything below, including the fun-team requests.
		long millisInFuture =new SimpleDateFormat("yyyy-MM-dd hh:mm a").parse(fixtureDateTime).getTime() - new Date(System.currentTimeMillis()).getTime();
		// Ticks every 1000 ms and updates the four views passed in.
		countDownObject = new UpcomingChallengeCountDownTimer(this, millisInFuture, 1000L, days, hours, minutes, seconds);
		countDownObject.start();	
		
		// The user's own side is the active fun team: the challenger's when the user id matches
		// challengerUserId ignoring case, otherwise the recipient's; it is also stored on the
		// session.
		if(userProfile.getUserId().equalsIgnoreCase(challengerUserId)){
			activeFunteamId = challengerFunteamId;
			sessionManager.setActiveFunteamId(activeFunteamId
					);
		}else{
			activeFunteamId = recipientFunteamId;
			sessionManager.setActiveFunteamId(activeFunteamId);
		}
		
		
		// Once the fixture is locked the opponent's fun team is requested as well; otherFunteamId
		// is whichever side is not the user's.
		if(CommonUtilities.isFixtureLockedForFurtherOperations(activity, this.fixtureDate, this.fixtureTime)){
			if(!userProfile.getUserId().equalsIgnoreCase(challengerUserId)){
				otherFunteamId = challengerFunteamId;
			}else{
				otherFunteamId = recipientFunteamId;
			}
			
			progressDrawable.setVisible(true, true);
			progressImage.setVisibility(View.VISIBLE);
			
			// The fixed values false, 1, 10 and the upcomingChallengeDetails tag are passed
			// through to FunTeamsController unchanged.
			challengeRepository.getFunTeams(userProfile.getUserId(), otherFunteamId, fixtureId, false, "1", 10,"upcomingChallengeDetails");
		}
		
		progressDrawable.setVisible(true, true);
		progressImage.setVisibility(View.VISIBLE);
		
		challengeRepository.getFunTeams(userProfile.getUserId(), activeFunteamId, fixtureId, false, "1", 10,"upcomingChallengeDetails");
		
		
		editChallengeLayout.setOnClickListener(new TeamSelectClickListener(this));
		
		// Asks MyChallengesActivity to refresh its challenge list.
		MyChallengesActivity.refreshChallenges();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the spinner and writes the active fun team's player names into the user's own row,
	 * which is the challenger row when the user is the challenger and the recipient row otherwise.
	 * When the fixture is locked it also writes the opponent's names into the other row, then
	 * enables the edit button.
	 */
	public static void refreshPlayerNames() {
		try{
		progressDrawable.setVisible(false, false);
		progressImage.setVisibility(View.GONE);
		Cursor getPlayerList = challengeRepository.getTeamPlayers(activeFunteamId );
		
		if(userProfile.getUserId().equalsIgnoreCase(challengerUserId)){
			// Each row overwrites the same three views, so the last row's names remain.
			while (getPlayerList.moveToNext()) {

				String playerIdAndPoints = getPlayerList.getString(getPlayerList.getColumnIndex("PlayerNames"));
				
				// PlayerNames is pipe-separated and entries 1 to 3 are shown, e.g. x|A|B|C sets A,
				// B and C; fewer than four parts throws, and the exception is caught and printed.
				String [] playerIdAndPointsList = playerIdAndPoints.split("\\|");
				
				player1NameText.setText(playerIdAndPointsList[1]);
				player2NameText.setText(playerIdAndPointsList[2]);
				player3NameText.setText(playerIdAndPointsList[3]);
			}
		}else{
			while (getPlayerList.moveToNext()) {

				String playerIdAndPoints = getPlayerList.getString(getPlayerList.getColumnIndex("PlayerNames"));
				
				String [] playerIdAndPointsList = playerIdAndPoints.split("\\|");
				
				recipientPlayer1NameText.setText(playerIdAndPointsList[1]);
				recipientPlayer2NameText.setText(playerIdAndPointsList[2]);
				recipientPlayer3NameText.setText(playerIdAndPointsList[3]);
			}
		}
		
		// Uses the static date and time strings set by onCreate.
		if(CommonUtilities.isFixtureLockedForFurtherOperations(activity, fixtureDate, fixtureTime)){
	
		Cursor otherPlayerList = challengeRepository.getTeamPlayers(otherFunteamId);
		
			// A null cursor leaves the other row unchanged.
			if(otherPlayerList!=null){
					
				// The reverse of the branch above: when the user is the recipient, the opponent's
				// names go into the challenger row.
				if(!userProfile.getUserId().equalsIgnoreCase(challengerUserId)){
					while (otherPlayerList.moveToNext()) {

						String playerIdAndPoints = otherPlayerList.getString(otherPlayerList.getColumnIndex("PlayerNames"));
					
						String [] playerIdAndPointsList = playerIdAndPoints.split("\\|");
					
						player1NameText.setText(playerIdAndPointsList[1]);
						player2NameText.setText(playerIdAndPointsList[2]);
						player3NameText.setText(playerIdAndPointsList[3]);
					}
				}else{
					while (otherPlayerList.moveToNext()) {

						String playerIdAndPoints = otherPlayerList.getString(otherPlayerList.getColumnIndex("PlayerNames"));
					
						String [] playerIdAndPointsList = playerIdAndPoints.split("\\|");
					
						recipientPlayer1NameText.setText(playerIdAndPointsList[1]);
						recipientPlayer2NameText.setText(playerIdAndPointsList[2]);
						recipientPlayer3NameText.setText(playerIdAndPointsList[3]);
					}
				}
			
			}
		}
		editChallengeLayout.setEnabled(true);
		editChallengeText.setTextColor(Color.WHITE);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Repeated outside the try so the edit button is enabled even when reading the names
		// throws.
		editChallengeLayout.setEnabled(true);
		editChallengeText.setTextColor(Color.WHITE);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown when the screen is destroyed; countDownObject is still null if
		// onCreate failed before creating it.
		if (countDownObject != null)
			countDownObject.cancel();
		super.onDestroy();
	}
	
}
