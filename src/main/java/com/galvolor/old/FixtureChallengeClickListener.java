/*
 * Routes taps and long presses on fixture and challenge list rows to the matching screen. Each
 * handler first rebuilds the static parallel lists from the row cursor through
 * initializeAndPopulateGlobalVbs. For row taps it then copies the clicked index's values into the
 * UserSession singleton and starts an activity, passing that session as an extra. listType picks
 * the mode: 1 reads challenge columns and any other value reads schedule columns, and the same
 * value decides which lists are filled and which branch reads them. Because the lists are static,
 * every instance shares them and the last cursor read wins.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.LoginActivity;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.OngoingChallengesActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;

/**
 * One instance is bound to a list row or list view; its constructor arguments fix the activity,
 * row index, category label, list mode, option and cursor that every handler reuses.
 */
public class FixtureChallengeClickListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener {
	Activity activity;
	/**
	 * Row index used by onClick and onLongClick; executeOnClick overwrites it with its pos
	 * argument, so after an onItemClick it holds the last clicked position.
	 */
	int position;
	/**
	 * Category label compared case-insensitively against string resources to pick the destination
	 * screen.
	 */
	String challengeType;
	/**
	 * listType 1 means challenge rows and any other value schedule rows; scheduleType is read from
	 * this field (0, 1 or other) to pick the schedules screen.
	 */
	int listType,option,scheduleType;
	Cursor cursor;
	/**
	 * Parallel lists: index i in each holds cursor row i's value, and all are rebuilt on every
	 * handler call. In challenge mode they hold Strings; in schedule mode fixtureStatusIds holds
	 * Integers and the challenge-only lists stay empty.
	 */
	public static ArrayList spareList,challengerUserNames,challengerPictures,recipientPictures,firstTeamIds,secondTeamIds,team1Pictures,team2Pictures,challengerPowerplayStarts,
						  challengerPowerplayDurations,recipientPowerplayStarts,recipientPowerplayDurations,minPowerplayOvers,maxPowerplayOvers,powerplayDurations,powerplayAdjustmentOvers,
						  fixtureTypeIds,recipientPowerplayInnings,challengerPowerplayInnings,fixtureStatusIds,fixtureIds,modifiedOns,scheduleFixtureIds,challengeIds,challengerUserIds,
						  createdBys,totalBetPoints,challengeTypeIds,statusIds,funteamSizes,challengerFunteamIds,recipientFunteamIds,firstTeamNames,secondTeamNames,
						  fixtureDates,fixtureLocations,fixtureStartTimes,recipientUserIds,recipientUserNames;
	private static String TAG = "FixtureChallengeClickListener";
	/**
	 * Both controllers are fetched again on each executeOnClick call.
	 */
	LoginController userSession;
	ChallengeController challengeDb;
	/**
	 * Stores arguments only; no cursor is read until a handler runs.
	 */
	public FixtureChallengeClickListener(Activity activity,int pos,String challengeType,int listType,int option,int schType,Cursor cur) {
		this.activity = activity;
		position = pos;
		this.challengeType = challengeType;
		this.listType = listType;
		this.option = option;
		scheduleType = schType;
		this.cursor = cur;
	}
	
	@Override
	public void onClick(View v) {
		// Any exception from the handler is logged rather than thrown into the view system.
		try {			
			executeOnClick(activity,position,challengeType,listType,option,cursor);
		} catch (Exception e) {
			AppLogger.logError(TAG, "onClick","", e);
		}
	}
	
	/**
	 * Decides the destination in three stages: reclassify an upcoming challenge, rebuild the
	 * lists, then branch on option and position, on listType, and on the row's values. Reassigning
	 * challengeType changes only this parameter and never the field, so a reclassification lasts
	 * for one call.
	 */
	public void executeOnClick(Activity activity,int pos,String challengeType,int listType,int option,Cursor cur) {
		try {
			position = pos;
	    	UserSession appParams = UserSession.getInstance();
	    	userSession = LoginController.getInstance(activity);
	    	challengeDb = ChallengeController.getInstance(activity);
	    	boolean shouldStayHere;
	    	Intent intent;
			// An upcoming challenge is re-classified by its type, status and challenger
			if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.upcoming_challenges))) {
				// The row is found at the same index in a fresh status query for the current user,
				// so that query's order must match the list's order. Example: type 3, status 3 and
				// another user as challenger gives friend challenges; status 3 with this user as
				// challenger gives issued by me; status 1 stays upcoming; any other combination
				// keeps the incoming label.
				Cursor tempCursor = ChallengeController.getInstance(activity).getChallengesByStatus(userSession.getUserId());
				if (tempCursor.moveToPosition(position)) {
					int challengeTypeId = tempCursor.getInt(tempCursor.getColumnIndex("challengetypeid"));
					int statusId = tempCursor.getInt(tempCursor.getColumnIndex("StatusID"));
					String challengerUserId = tempCursor.getString(tempCursor.getColumnIndex("ChallengerUserID"));
					if (challengeTypeId == 3 && statusId == 3 && !(challengerUserId.equalsIgnoreCase(userSession.getUserId())))
						challengeType = activity.getResources().getString(R.string.friend_challenges);					
					else if (challengerUserId.equalsIgnoreCase(userSession.getUserId()) && statusId == 3)
						challengeType = activity.getResources().getString(R.string.challenges_issued_by_me);
					else if (statusId == 1) challengeType = activity.getResources().getString(R.string.upcoming_challenges);					
				}
				// Closed whether or not a row existed at that index, so the query's cursor is
				// released on the normal path.
				tempCursor.close();
			}
			// Rewinding before the rebuild lets the loop start at the first row even if an earlier
			// read left the cursor positioned elsewhere.
			cur.moveToPosition(-1);									
			initializeAndPopulateGlobalVbs(cur);
			// Cleared on every tap; only the challenge branch sets it again.
			appParams.setTeamName("");
			// With option 0, positions 2 and up open a category screen instead of a row's details;
			// positions 0 and 1 fall through to the listType branches.
			if (option == 0 && position >= 2) {
				if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_schedule))) {
					// scheduleType 0 opens ongoing, 1 opens recent, and anything else opens
					// upcoming schedules.
					if(scheduleType == 0) activity.startActivity(new Intent(activity, OngoingSchedulesActivity.class));
					else if(scheduleType == 1) activity.startActivity(new Intent(activity, RecentSchedulesActivity.class));
					else activity.startActivity(new Intent(activity, UpcomingSchedulesActivity.class));					
				}
				else if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges))) {
					activity.startActivity(new Intent(activity, OngoingChallengesActivity.class));
				}	
				else if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.upcoming_challenges)) || challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges)) || challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {
					// Upcoming, friend and issued-by-me labels share one screen, which receives an
					// empty challenge type name.
					intent = new Intent(activity,UpcomingChallengesActivity.class);
					intent.putExtra("challenge_type_name", "");
					activity.startActivity(intent);						
				}				
			}
			else if (listType == 1) {
				// Challenge mode copies each value of the clicked row into the session. Numeric
				// columns are stored as text and parsed here; a null or non-numeric entry throws
				// NumberFormatException, which is logged, and no screen opens. Example: a
				// TotalBetPoints value of "40" gives lastCount 40.
				appParams.setFixtureId((String) fixtureIds.get(position));
				appParams.setChallengeId((String) challengeIds.get(position));
				appParams.setChallengerUserId((String) challengerUserIds.get(position));
				SubmitChallengeController submitChallengeDb = SubmitChallengeController.getInstance(activity);
				// The submit controller keeps the row's bet total as its lastCount.
				submitChallengeDb.lastCount = Integer.parseInt((String) totalBetPoints.get(position));
				appParams.setChallengeTypeId((String) challengeTypeIds.get(position));
				// Status is set to 1 here, whatever the row's StatusID column holds.
				appParams.setChallengeStatus(String.valueOf(1));
				appParams.setFunTeamSize(Integer.parseInt((String) funteamSizes.get(position)));
				appParams.setChallengerFunteamId((String) challengerFunteamIds.get(position));
				appParams.setRecipientFunteamId((String) recipientFunteamIds.get(position));
				appParams.setTeamName((String) modifiedOns.get(position));
				appParams.setFixtureDate((String) fixtureDates.get(position));
				appParams.setTeam1Name((String) firstTeamNames.get(position));
				appParams.setTeam2Name((String) secondTeamNames.get(position));
				appParams.setFixtureStartTime((String) fixtureStartTimes.get(position));
				appParams.setChallengerUserName((String) challengerUserNames.get(position));
				appParams.setChallengerPicture((String) challengerPictures.get(position));
				appParams.setRecipientPicture((String) recipientPictures.get(position));
				appParams.setRecipientUserName((String) recipientUserNames.get(position));
				appParams.setFixtureLocation((String) fixtureLocations.get(position));
				appParams.setTeam1Id((String) firstTeamIds.get(position));
				appParams.setTeam2Id((String) secondTeamIds.get(position));
				appParams.setTeam1Picture((String) team1Pictures.get(position));
				appParams.setTeam2Picture((String) team2Pictures.get(position));
				// Session id 0 marks challenge mode; the schedule branch stores the fixture status
				// there instead.
				appParams.setSessionId(0);
				appParams.setChallengerPowerplayStart(Integer.parseInt((String) challengerPowerplayStarts.get(position)));	
				appParams.setChallengerPowerplayDuration(Integer.parseInt((String) challengerPowerplayDurations.get(position)));	
				appParams.setRecipientPowerplayStart(Integer.parseInt((String) recipientPowerplayStarts.get(position)));
				appParams.setRecipientPowerplayDuration(Integer.parseInt((String) recipientPowerplayDurations.get(position)));
				appParams.setMinPowerplayOver(Integer.parseInt((String) minPowerplayOvers.get(position)));	
				appParams.setMaxPowerplayOver(Integer.parseInt((String) maxPowerplayOvers.get(position)));	
				appParams.setTeamId(Integer.parseInt((String) powerplayDurations.get(position)));	
				appParams.setPowerplayAdjustmentOver(Integer.parseInt((String) powerplayAdjustmentOvers.get(position)));	
				appParams.setFixtureTypeId(Integer.parseInt((String) fixtureTypeIds.get(position)));
				appParams.setRecipientInnings(Integer.parseInt((String) recipientPowerplayInnings.get(position)));
				appParams.setChallengerInnings(Integer.parseInt((String) challengerPowerplayInnings.get(position)));
				// This must be set before the type 3 check below, which reads the challengeTypeId field
				// written from challengeTypeIds.
				appParams.setRecipientUserId((String) recipientUserIds.get(position));	
				// Challenge type 3 carries its recipient as a user XML
				if (appParams.getChallengeTypeId().equalsIgnoreCase("3")) 
					appParams.setRecipientUserXml("<Users><User><SocialUserId></SocialUserId><UserID>" + challengeDb.getRecipientId(appParams.getChallengeId()) + "</UserID><LoginTypeID>1</LoginTypeID><Username>" + 
										  challengeDb.getRecipientUsername(appParams.getChallengeId()) + "</Username><password></password><Email></Email><WorkPhone></WorkPhone><HomePhone></HomePhone>" +
										  "<Cellphone></Cellphone><ProfilePic>" + challengeDb.getRecipientPicture(appParams.getChallengeId()) + "</ProfilePic><UserRoleID>0" +
										  "</UserRoleID><createdby>" + challengeDb.getRecipientId(appParams.getChallengeId()) + "</createdby><miscinfo></miscinfo><firstname></firstname>" +
										  "<lastname></lastname><BetPoints>0</BetPoints></User></Users>");
				// Open and friend challenges go to the accept/deny screen, and every other label
				// opens the scorecard. Both pass the label and the session singleton itself as the
				// AppGetterSetters extra.
				if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_open_challenges)) || challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges))) {
					if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges)) || challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_open_challenges))) {
						intent = new Intent(activity,AcceptDenyChallengeActivity.class);
						intent.putExtra("challenge_type_name", challengeType);
						intent.putExtra("challenge", "submit");
						intent.putExtra("AppGetterSetters", appParams);
						activity.startActivity(intent);							
					}
				}
				else {
					intent = new Intent(activity,ScorecardActivity.class);
					intent.putExtra("challenge_type_name", challengeType);
					intent.putExtra("challenge", "submit");
					intent.putExtra("AppGetterSetters", appParams);
					activity.startActivity(intent);
				}
			}
			else {
				// Schedule mode runs this before writing the row's fixture values, so those fields
				// end up holding the clicked row's values and not whatever that call leaves.
				CommonUtilities.initializeGlobalParamsAndOtherVbs(activity,appParams);	
				appParams.setFixtureId((String) scheduleFixtureIds.get(position));
				appParams.setFixtureDate((String) fixtureDates.get(position));	
				appParams.setTeam1Name((String) firstTeamNames.get(position));
				appParams.setTeam2Name((String) secondTeamNames.get(position));
				appParams.setFixtureStartTime((String) fixtureStartTimes.get(position));
				// The cast matches the boxed int that schedule mode stores from fixturestatusid;
				// the value then selects the screen below.
				appParams.setSessionId((Integer) fixtureStatusIds.get(position));
				appParams.setTeam1Id((String) firstTeamIds.get(position));
				appParams.setTeam2Id((String) secondTeamIds.get(position));
				appParams.setTeam1Picture((String) team1Pictures.get(position));
				appParams.setTeam2Picture((String) team2Pictures.get(position));				
				// Status 1 and 2 open the full scorecard, labelled ongoing or finished, and only
				// when online; any other status requires a logged-in user.
				if (appParams.getSessionId() == 1) {
					if (NetworkChecker.isOnline(activity, true)) {
						intent = new Intent(activity,FullScoreCardActivity.class);
						intent.putExtra("score_card_type",0);
						intent.putExtra("AppGetterSetters", appParams);
						intent.putExtra("challenge_type_name", activity.getResources().getString(R.string.ongoing_challenges));
						activity.startActivity(intent);
					}
				}
				else if (appParams.getSessionId() == 2) {
					if (NetworkChecker.isOnline(activity, true)) {
						intent = new Intent(activity,FullScoreCardActivity.class);
						intent.putExtra("score_card_type",0);
						intent.putExtra("AppGetterSetters", appParams);
						intent.putExtra("challenge_type_name", activity.getResources().getString(R.string.finished_schedules));
						activity.startActivity(intent);
					}
				}
				else if (userSession.isLoggedIn()) {					
					// The active funteam becomes whatever challenger funteam id the session
					// already holds, since this branch writes none from the row.
					appParams.setActiveFunteamId(appParams.getChallengerFunteamId());
					intent = new Intent(activity,ScorecardActivity.class);
					intent.putExtra("shouldStayHere",0);
					intent.putExtra("challenge_type_name", challengeType);
					intent.putExtra("challenge", "submit");
					intent.putExtra("AppGetterSetters", appParams);
					// The fixture's date and start time decide whether it is locked; a locked
					// fixture shows a toast instead of opening the scorecard.
					if (!CommonUtilities.isFixtureLockedForFurtherOperations(activity, appParams.getFixtureDate(), appParams.getFixtureStartTime())) {
						activity.startActivity(intent);			
					}
					else ToastUtil.showToast(activity,activity.getResources().getString(R.string.locked_msg_cannot_issue_challenge), Toast.LENGTH_LONG);	
				}
				else {
					// When no user is logged in, the login screen opens with shouldStayHere passed
					// as 1.
					shouldStayHere = true;
					intent = new Intent(activity,LoginActivity.class);
					intent.putExtra("shouldStayHere",(shouldStayHere?1:0));
					activity.startActivity(intent);				
				}				  
			}				
		} catch (NumberFormatException e) {
			AppLogger.logError(TAG, "executeOnClick","", e);
		} catch (Exception e) {
			AppLogger.logError(TAG, "executeOnClick","", e);
		}		
	}

	@Override
	public boolean onLongClick(View v) {
		try {			
			executeOnLongClick(activity,position,challengeType,listType,cursor);
		} catch (Exception e) {
			AppLogger.logError(TAG, "onLongClick","", e);
		}
		// Returning false reports the long press to Android as not consumed.
		return false;
	}

	/**
	 * Only schedule mode reacts, and only for the schedule or issue-challenge labels: it copies
	 * the row's fixture values into the session and opens the fixture challenges screen. It reads
	 * pos directly and leaves the position field unchanged.
	 */
	public void executeOnLongClick(Activity activity,int pos,String challengeType,int listType,Cursor cur) {
		try {					
			cur.moveToPosition(-1);									
			initializeAndPopulateGlobalVbs(cur);
			UserSession appParams = UserSession.getInstance();		
			appParams.setTeamName("");
			if (listType != 1) {
				if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_schedule)) || challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_issue_challenge))) {
					appParams.setFixtureId((String) scheduleFixtureIds.get(pos));
					appParams.setFixtureDate((String) fixtureDates.get(pos));	
					appParams.setTeam1Name((String) firstTeamNames.get(pos));
					appParams.setTeam2Name((String) secondTeamNames.get(pos));
					appParams.setFixtureStartTime((String) fixtureStartTimes.get(pos));
					appParams.setSessionId((Integer) fixtureStatusIds.get(pos));
					appParams.setTeam1Id((String) firstTeamIds.get(pos));
					appParams.setTeam2Id((String) secondTeamIds.get(pos));
					appParams.setTeam1Picture((String) team1Pictures.get(pos));
					appParams.setTeam2Picture((String) team2Pictures.get(pos));
					Intent scheduleClickIntent = null;
					scheduleClickIntent = new Intent(activity,FixtureChallengesActivity.class);
					activity.startActivity(scheduleClickIntent);
				}
			}				
		} catch (Exception e) {
			AppLogger.logError(TAG, "executeOnLongClick","", e);
		}
	}
	
	/**
	 * Replaces every static list with a new empty one, then walks the cursor once and appends one
	 * value per row to each list the mode uses, so all filled lists match the cursor's row count.
	 * An exception partway through is logged and leaves the lists holding only the rows read
	 * before it.
	 */
	public void initializeAndPopulateGlobalVbs(Cursor cur) {
		try {
			fixtureIds = new ArrayList();
			scheduleFixtureIds = new ArrayList();
			challengeIds = new ArrayList();
			challengerUserIds = new ArrayList();
			createdBys = new ArrayList();
			totalBetPoints = new ArrayList();
			challengeTypeIds = new ArrayList();
			statusIds = new ArrayList();
			funteamSizes = new ArrayList();
			modifiedOns = new ArrayList();
			challengerFunteamIds = new ArrayList();
			recipientFunteamIds = new ArrayList();
			firstTeamNames = new ArrayList();
			secondTeamNames = new ArrayList();
			fixtureDates = new ArrayList();
			fixtureLocations = new ArrayList();
			recipientUserIds = new ArrayList();
			recipientUserNames = new ArrayList();
			challengerUserNames = new ArrayList();
			challengerPictures = new ArrayList();
			recipientPictures = new ArrayList();
			spareList = new ArrayList();
			fixtureStartTimes = new ArrayList();
			fixtureStatusIds = new ArrayList();
			firstTeamIds = new ArrayList();
			secondTeamIds = new ArrayList();
			team1Pictures = new ArrayList();
			team2Pictures = new ArrayList();
			challengerPowerplayStarts = new ArrayList();
			challengerPowerplayDurations = new ArrayList();
			recipientPowerplayStarts = new ArrayList();
			recipientPowerplayDurations = new ArrayList();
			minPowerplayOvers = new ArrayList();
			maxPowerplayOvers = new ArrayList();
			powerplayDurations = new ArrayList();
			powerplayAdjustmentOvers = new ArrayList();
			fixtureTypeIds = new ArrayList();
			recipientPowerplayInnings = new ArrayList();
			challengerPowerplayInnings = new ArrayList();
			// Rewound here as well, because the loop's first moveToNext must land on the first
			// row.
			cur.moveToPosition(-1);
			// The mode comes from the listType field, not from an argument, so it matches the
			// branch executeOnClick takes.
			if (listType == 1) {
				while(cur.moveToNext()) {
					fixtureIds.add(cur.getString(cur.getColumnIndex("FixtureID")));
					modifiedOns.add(cur.getString(cur.getColumnIndex("modifiedon")));
					challengeIds.add(cur.getString(cur.getColumnIndex("Challengeid")));
					challengerUserIds.add(cur.getString(cur.getColumnIndex("ChallengerUserID")));
					createdBys.add(cur.getString(cur.getColumnIndex("createdby")));
					totalBetPoints.add(cur.getString(cur.getColumnIndex("TotalBetPoints")));
					challengeTypeIds.add(cur.getString(cur.getColumnIndex("challengetypeid")));
					statusIds.add(cur.getString(cur.getColumnIndex("StatusID")));
					funteamSizes.add(cur.getString(cur.getColumnIndex("FunteamSize")));
					challengerFunteamIds.add(cur.getString(cur.getColumnIndex("ChallengerFunteamId")));
					recipientFunteamIds.add(cur.getString(cur.getColumnIndex("RecipientFunteamId")));
					fixtureDates.add(cur.getString(cur.getColumnIndex("FixtureDate")));
					fixtureLocations.add(cur.getString(cur.getColumnIndex("FixtureLocation")));
					firstTeamNames.add(cur.getString(cur.getColumnIndex("FirstTeamName")));
					secondTeamNames.add(cur.getString(cur.getColumnIndex("SecondTeamName")));
					recipientUserIds.add(cur.getString(cur.getColumnIndex("RecepientUserID")));
					recipientUserNames.add(cur.getString(cur.getColumnIndex("RecipientUserName")));
					challengerUserNames.add(cur.getString(cur.getColumnIndex("ChallengerUserName")));
					challengerPictures.add(cur.getString(cur.getColumnIndex("ChallengerPicture")));	
					recipientPictures.add(cur.getString(cur.getColumnIndex("RecipientPicture")));
					fixtureStartTimes.add(cur.getString(cur.getColumnIndex("fixturestarttime")));
					firstTeamIds.add(cur.getString(cur.getColumnIndex("FirstTeamId")));
					secondTeamIds.add(cur.getString(cur.getColumnIndex("SecondTeamId")));
					team1Pictures.add(cur.getString(cur.getColumnIndex("Team1Picture")));
					team2Pictures.add(cur.getString(cur.getColumnIndex("Team2Picture")));	
					challengerPowerplayStarts.add(cur.getString(cur.getColumnIndex("ChallengerPowerplayStart")));
					challengerPowerplayDurations.add(cur.getString(cur.getColumnIndex("ChallengerPowerplayDuration")));
					recipientPowerplayStarts.add(cur.getString(cur.getColumnIndex("RecipientPowerplayStart")));
					recipientPowerplayDurations.add(cur.getString(cur.getColumnIndex("RecipientPowerplayDuration")));
					minPowerplayOvers.add(cur.getString(cur.getColumnIndex("minpowerplayover")));
					maxPowerplayOvers.add(cur.getString(cur.getColumnIndex("maxpowerplayover")));
					powerplayDurations.add(cur.getString(cur.getColumnIndex("Powerplayduration")));
					powerplayAdjustmentOvers.add(cur.getString(cur.getColumnIndex("PowerplayAdjustmentOver")));
					fixtureTypeIds.add(cur.getString(cur.getColumnIndex("fixturetypeid")));
					recipientPowerplayInnings.add(cur.getString(cur.getColumnIndex("RecepientPowerplayInnings")));
					challengerPowerplayInnings.add(cur.getString(cur.getColumnIndex("ChallengerPowerplayInnings")));
				}
			}
			else {
				// Schedule rows fill only ten lists; fixture dates come from ScheduleDate, and
				// status ids are read as ints.
				while(cur.moveToNext()) {
					scheduleFixtureIds.add(cur.getString(cur.getColumnIndex("FixtureID")));
					fixtureDates.add(cur.getString(cur.getColumnIndex("ScheduleDate")));					
					firstTeamNames.add(cur.getString(cur.getColumnIndex("FirstTeamName")));
					secondTeamNames.add(cur.getString(cur.getColumnIndex("SecondTeamName")));
					fixtureStartTimes.add(cur.getString(cur.getColumnIndex("fixturestarttime")));
					fixtureStatusIds.add(cur.getInt(cur.getColumnIndex("fixturestatusid")));
					firstTeamIds.add(cur.getString(cur.getColumnIndex("FirstTeamID")));
					secondTeamIds.add(cur.getString(cur.getColumnIndex("SecondTeamID")));
					team1Pictures.add(cur.getString(cur.getColumnIndex("FirstTeamPicture")));
					team2Pictures.add(cur.getString(cur.getColumnIndex("SecondTeamPicture")));
				}
			}
		}
		catch (Exception e) {
			AppLogger.logError(TAG, "initializeAndPopulateGlobalVbs","", e);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int clickedPosition, long id) {
		// Uses the adapter's clicked position instead of the stored row index.
		try {			
			executeOnClick(activity,clickedPosition,challengeType,listType,option,cursor);
		} catch (Exception e) {
			AppLogger.logError(TAG, "onItemClick","", e);
		}		
	}
}
