/*
 * Turns a database cursor of challenge or fixture rows into list rows. For listType 1, getView
 * moves the cursor to the position and works out the shared sectionTitle field from the row's
 * type, status and challenger. That title and statusFilter then pick one of four layouts and
 * decide which parts of it show. The accept, reject and share listeners read activity, cursor,
 * sectionTitle and challengeConfig from this adapter only when tapped, so they see the title of
 * the row built most recently. getCount caps the main tab at three rows, and the third of those is
 * turned into a view-more entry.
 */
package com.galvolor.old.challenge;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ThumbnailLoader;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.FixtureChallengeClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ChallengeAdapter extends BaseAdapter {

	/**
	 * Compared case-insensitively with each row's ChallengerUserID to tell challenges the user
	 * issued from ones they received.
	 */
	String currentUserId;
	Activity activity;
	Cursor cursor;
	LoginController userSession;
	NotificationSettingsController shareSettings;
	UserSession challengeConfig;
	/**
	 * Rewritten by getView for every listType 1 row and read later by the click listeners, so it
	 * holds the title worked out for the last row built.
	 */
	String sectionTitle;
	/**
	 * Left unchanged so getView can reset sectionTitle before classifying each challenge row.
	 */
	String baseSectionTitle;
	/**
	 * Indexed by list position in getView; each entry is cast to HashMap.
	 */
	ArrayList matchDetails;
	/**
	 * 0 is the capped main-tab view with a view-more row; 1 is the full list, where each row gets
	 * the FixtureChallengeClickListener.
	 */
	int displayMode;


	ScorecardController fixtureManager;
	MatchRepository fixtureDetails;
	ChallengeController dataHelper;
	FunTeamsController settingsHelper;
	/**
	 * 1 means challenge rows read from Challenger and Recipient columns; any other value reads
	 * schedule columns such as ScheduleDate and Location.
	 */
	int listType;
	String separator="";
	/**
	 * 1 or 2 select the live-score layout and branch; 0 hides league, tournament and bet points on
	 * schedule rows.
	 */
	int statusFilter;
	/**
	 * Unlike the other score views this is a field, and getView replaces it for every row, either
	 * with a detached TextView or the layout's score view.
	 */
	TextView team1ScoreText;

	public ChallengeAdapter(Activity activity, Cursor cursor,int listType, String sectionTitle, 
			int displayMode, int statusFilter, ArrayList matchDetails){

		// Each controller is a singleton fetched for this activity. An exception is only printed,
		// so fields after the failing step stay null; getCount then keeps the raw cursor count,
		// because its own catch leaves the initial size.
		try{
			this.activity = activity;
			this.listType=listType;
			this.cursor=cursor;
			this.challengeConfig = UserSession.getInstance();
			this.sectionTitle = sectionTitle;
			this.baseSectionTitle = sectionTitle;
			this.displayMode= displayMode;
			this.statusFilter=statusFilter;
			this.matchDetails=matchDetails;
			this.userSession = LoginController.getInstance(activity);
			this.shareSettings=NotificationSettingsController.getInstance(activity);		
			this.fixtureManager = ScorecardController.getInstance(activity);
			this.fixtureDetails = MatchRepository.getInstance(activity);
			this.dataHelper = ChallengeController.getInstance(activity);
			this.settingsHelper = FunTeamsController.getInstance(activity);
			this.currentUserId = this.userSession.getUserId();
		}catch(Exception e){e.printStackTrace();}
	}

	// challenge lists are empty when logged out; the main tab shows at most three rows
	@Override
	public int getCount() {
		// Example: logged out with listType 1 gives 0; listType 2 with 7 rows and displayMode 0
		// gives 3; the same rows in displayMode 1 give 7; 2 rows in mode 0 give 2.
		int size = cursor.getCount();
		try{
			if(userSession.isLoggedIn() || listType !=1){
				if(cursor.getCount() >= 3 && displayMode == 0){
					size = 3;
				}
			}else{
				size=0;
			}
		}catch(Exception e){e.printStackTrace();}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not row data; the row itself is read from the cursor, which the
		// click listeners receive along with the position.
		return  position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		try{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
					Activity.LAYOUT_INFLATER_SERVICE);

			vi = null;
			if (vi != null) return null;
			// Every column read below depends on this move, and the cursor is left on this row
			// afterwards.
			cursor.moveToPosition(position);

			if(listType==1)
			{	
				// For challenge lists the section title is reassigned per row from type, status
				// and challenger, starting from the title given at construction, and the new
				// value stays in the field for the click listeners.
				sectionTitle = baseSectionTitle;
				// Example: type 3, status 3 and someone else as challenger gives
				// friend_challenges; the user as challenger with status 3, of any type, gives
				// challenges_issued_by_me; status 1 gives upcoming_challenges; anything else keeps
				// the base title. A null ChallengerUserID throws here, and the row falls into the
				// catch.
				int challengeType=cursor.getInt(cursor.getColumnIndex("challengetypeid"));
				int challengeStatusId =cursor.getInt(cursor.getColumnIndex("StatusID"));
				String challengeChallengerUserID=cursor.getString(cursor.getColumnIndex("ChallengerUserID"));
				if((challengeType == 3) && (challengeStatusId == 3) 
						&& (!challengeChallengerUserID.equalsIgnoreCase(this.currentUserId))){
					sectionTitle=activity.getResources().getString(R.string.friend_challenges);
				}	
				else if((challengeChallengerUserID.equalsIgnoreCase(this.currentUserId)) && (challengeStatusId ==  3)){
					sectionTitle=activity.getResources().getString(R.string.challenges_issued_by_me);
				}
				else if(challengeStatusId == 1){
					sectionTitle=activity.getResources().getString(R.string.upcoming_challenges);
				}		
			}

			// These detached views keep the variables non-null. The live-score branch replaces the
			// score and note views with the layout's own, and the view-more layout is replaced
			// only when displayMode is 0.
			LinearLayout viewMoreLayout = new LinearLayout(activity);


			TextView team1FuntasyScore = new TextView(activity);
			TextView team2FuntasyScore = new TextView(activity);
			TextView versusTeam1NameTxt = new TextView(activity);
			TextView versusTeam2NameTxt = new TextView(activity);
			team1ScoreText = new TextView(activity);
			TextView versusTeam2ScoreTxt = new TextView(activity);

			TextView fixtureNoteTxt = new TextView(activity);
			TextView fixtureTypeTxt = new TextView(activity);	

			// The first match wins: open or friend challenges use the pending item, issued-by-me
			// uses its own layout, statusFilter 1 or 2 or an ongoing title uses the live schedule
			// item, and everything else uses the gallery item.
			if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_open_challenges)) || sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges)))
			{
				vi = inflater.inflate(R.layout.pending_matches_list_item, null);  
			}
			else if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me)))
			{
				vi = inflater.inflate(R.layout.challenges_issued_by_me_layout, null);
			}
			else if((statusFilter == 1) || (statusFilter==2) 
					|| sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
			{
				vi = inflater.inflate(R.layout.live_schedule_list_item, null);
			}else
			{
				vi = inflater.inflate(R.layout.main_gallery_item, null);

			}

			// Looked up only in mode 0, the only mode in which position 2 swaps its row for this
			// layout.
			if(displayMode == 0 )
			{
				viewMoreLayout = (LinearLayout) vi.findViewById(R.id.view_more_layout);
			}

			LinearLayout mainLayout = (LinearLayout) vi.findViewById(R.id.clickable_layout);
			LinearLayout leagueLayout = (LinearLayout) vi.findViewById(R.id.league_layout);
			LinearLayout tournamentLayout = (LinearLayout) vi.findViewById(R.id.tournament_layout);
			LinearLayout acceptRejectLayout = (LinearLayout) vi.findViewById(R.id.accept_reject_layout);
			LinearLayout team2Layout= (LinearLayout) vi.findViewById(R.id.team2_layout);
			LinearLayout betPtsLayout = (LinearLayout) vi.findViewById(R.id.bet_pts_layout);


			ImageView team1Img = (ImageView) vi.findViewById(R.id.team1_img);
			ImageView team2Img = (ImageView) vi.findViewById(R.id.team2_img);
			ImageView acceptImg = (ImageView) vi.findViewById(R.id.accept_img);
			ImageView rejectImg = (ImageView) vi.findViewById(R.id.reject_img);
			ImageView fbShareImg=null;

			TextView fixtureTimeTxt = (TextView) vi.findViewById(R.id.fixture_time_txt);
			// Hidden by default; only the challenge branch fills it in and shows it.
			fixtureTimeTxt.setVisibility(View.GONE);

			if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me)))
			{
				fbShareImg = (ImageView) vi.findViewById(R.id.fb_share_img);
				// A setting of 1 shows the share icon; any other value hides it.
				if(this.shareSettings.getFbBraggingSetting() == 1){

					fbShareImg.setVisibility(View.VISIBLE);
				}
				else{
					fbShareImg.setVisibility(View.GONE);
				}
			}

			TextView betPointsTxt = (TextView) vi.findViewById(R.id.bet_points_txt);
			TextView leagueTxt = (TextView) vi.findViewById(R.id.league_txt);
			TextView tournamentTxt = (TextView) vi.findViewById(R.id.tournament_txt);

			TextView team1Name = (TextView) vi.findViewById(R.id.team1_name);
			TextView team2Name = (TextView) vi.findViewById(R.id.team2_name);
			TextView team1VsTeam2Txt = (TextView) vi.findViewById(R.id.team1_vs_team2_txt);

			TextView fixtureLocDateTxt = (TextView) vi.findViewById(R.id.fixture_loc_date_txt);


			if((statusFilter == 1) || (statusFilter==2) 
					|| sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
			{	
				versusTeam1NameTxt = (TextView) vi.findViewById(R.id.versus_team1_name_txt);
				versusTeam2NameTxt = (TextView) vi.findViewById(R.id.versus_team2_name_txt);

				team1ScoreText = (TextView) vi.findViewById(R.id.versus_team1_score_txt);

				versusTeam2ScoreTxt = (TextView) vi.findViewById(R.id.versus_team2_score_txt);

				team1FuntasyScore=(TextView) vi.findViewById(R.id.team1_funtasy_score);
				team2FuntasyScore=(TextView) vi.findViewById(R.id.team2_funtasy_score);

				fixtureLocDateTxt.setVisibility(View.GONE);
				fixtureNoteTxt = (TextView) vi.findViewById(R.id.fixture_note_txt);
			}

			if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me)))
			{
				// Issued-by-me rows always show the second team and the accept/reject area.
				team2Layout.setVisibility(View.VISIBLE);
				acceptRejectLayout.setVisibility(View.VISIBLE);
				Log.d("funtasy", "fbBraggingSettingtype:"+ shareSettings.getFbBraggingSetting());
			}

			if(listType==1)
			{
				// Challenge rows show bet points instead of league and tournament, and show the vs
				// line on every section except ongoing challenges.
				leagueLayout.setVisibility(View.GONE);
				tournamentLayout.setVisibility(View.GONE);
				betPtsLayout.setVisibility(View.VISIBLE);

				if(!sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
				{
					team1VsTeam2Txt.setVisibility(View.VISIBLE);
				}


				if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me)))

				{
					// Issued-by-me rows show only the recipient's name, open and friend rows only
					// the challenger's, and every other section shows both.
					team1Name.setVisibility(View.GONE);
					team2Name.setVisibility(View.VISIBLE);
				}
				else if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_open_challenges)) 
						|| sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges)))

				{
					team1Name.setVisibility(View.VISIBLE);
					team2Name.setVisibility(View.GONE);
				}else
				{
					team1Name.setVisibility(View.VISIBLE);
					team2Name.setVisibility(View.VISIBLE);
				}

				String challengerUserName=cursor.getString(cursor.getColumnIndex("ChallengerUserName"));
				String recipientUserName=cursor.getString(cursor.getColumnIndex("RecipientUserName"));
				String location=cursor.getString(cursor.getColumnIndex("FixtureLocation"));

				betPointsTxt.setText(cursor.getString(cursor.getColumnIndex("TotalBetPoints")));

				location=CommonUtilities.getFirstUppercaseRestLowercaseString(cursor.getString(cursor.getColumnIndex("FixtureLocation")));

				fixtureLocDateTxt.setVisibility(View.VISIBLE);
				fixtureLocDateTxt.setText(location);

				// A non-blank location gets ", " before the date; a blank one adds nothing, so the
				// line starts with the date.
				if(!location.trim().equalsIgnoreCase(""))
				{
					location= location + ", ";
				}

				// FixtureDate and fixturestarttime are joined with a space and parsed as
				// yyyy-MM-dd HH:mm. This line shows them as dd MMM yyyy, and the time line below
				// shows hh:mm a.
				fixtureLocDateTxt.setText(location+CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("FixtureDate"))+ " " +cursor.getString(cursor.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","dd MMM yyyy"));

				fixtureTimeTxt.setVisibility(View.VISIBLE);
				fixtureTimeTxt.setText(CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("FixtureDate"))+ " " +cursor.getString(cursor.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","hh:mm a"));

				team1Name.setText(challengerUserName);
				team2Name.setText(recipientUserName);

				String firstTeamName =cursor.getString(cursor.getColumnIndex("FirstTeamName")); 
				String secondTeamName =cursor.getString(cursor.getColumnIndex("SecondTeamName"));

				team1VsTeam2Txt.setText(firstTeamName+" vs "+secondTeamName);

				// Non-null only on issued-by-me rows, where the share icon was looked up.
				if (fbShareImg!=null)
				{
					fbShareImg.setOnClickListener(new FbShareClickListener(this));	
				}

				// Each listener keeps this row's position but reads the adapter's sectionTitle and
				// cursor only when tapped.
				acceptImg.setOnClickListener(new AcceptClickListener(this, position));
				rejectImg.setOnClickListener(new RejectClickListener(this, position));

				// The challenger's picture goes on the left image and the recipient's on the
				// right.
				ThumbnailLoader.loadThumbnail(CommonUtilities.getPathFromURL(activity, cursor.getString(cursor.getColumnIndex("ChallengerPicture"))),
						team1Img);

				ThumbnailLoader.loadThumbnail(CommonUtilities.getPathFromURL(activity, cursor.getString(cursor.getColumnIndex("RecipientPicture"))),
						team2Img);

			}
			else
			{
				// Schedule rows never offer accept or reject.
				acceptRejectLayout.setVisibility(View.GONE);

				// The date comes from ScheduleDate plus fixturestarttime, shown as dd MMM yyyy.
				String scheduleDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("ScheduleDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","dd MMM yyyy"); 

				tournamentTxt.setVisibility(View.GONE);
				leagueTxt.setVisibility(View.GONE);
				fixtureLocDateTxt.setVisibility(View.VISIBLE);

				String firstTeamName =cursor.getString(cursor.getColumnIndex("FirstTeamName")); 
				String secondTeamName =cursor.getString(cursor.getColumnIndex("SecondTeamName"));
				String location=CommonUtilities.getFirstUppercaseRestLowercaseString(cursor.getString(cursor.getColumnIndex("Location")));

				fixtureLocDateTxt.setText(location); 

				// A non-empty location gets a bare comma before the date appended below.
				if(location != null && !location.equalsIgnoreCase(""))
				{
					fixtureLocDateTxt.append(",");
				}

				fixtureLocDateTxt.append(scheduleDate);

				team1Name.setText(firstTeamName);
				team2Name.setText(secondTeamName);

				ThumbnailLoader.loadThumbnail(CommonUtilities.getPathFromURL(activity, cursor.getString(cursor.getColumnIndex("FirstTeamPicture"))),
						team1Img);
				ThumbnailLoader.loadThumbnail(CommonUtilities.getPathFromURL(activity, cursor.getString(cursor.getColumnIndex("SecondTeamPicture"))),
						team2Img);

				team1VsTeam2Txt.setText(firstTeamName+" vs "+secondTeamName);

				// On a plain schedule listing (statusFilter 0) only the team names, the vs line
				// and the location and date stay visible.
				if(statusFilter ==0)
				{
					leagueLayout.setVisibility(View.GONE);
					tournamentLayout.setVisibility(View.GONE);
					betPtsLayout.setVisibility(View.GONE);
					leagueTxt.setVisibility(View.GONE);
					team1VsTeam2Txt.setVisibility(View.VISIBLE);
				}

			}


			if(displayMode == 1)
			{
				// one listener for both, so a long press acts on the schedule and issue lists (not listType 1)
				FixtureChallengeClickListener rowListener = new FixtureChallengeClickListener(activity, position, sectionTitle, listType, displayMode, -1, cursor);
				mainLayout.setOnClickListener(rowListener);
				mainLayout.setOnLongClickListener(rowListener);
			}else if(position == 2){
				mainLayout.setVisibility(View.GONE);
				viewMoreLayout.setVisibility(View.VISIBLE);
			}

			if((statusFilter == 1) || (statusFilter==2) 
					|| sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
			{
				String scoreCardJsonPath,fixtureId;

				// Ongoing challenges get the scorecard path from the scorecard controller by
				// FixtureID, while other live rows read it from the scorecard_json_path column.
				if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
				{ 
					fixtureId=cursor.getString(cursor.getColumnIndex("FixtureID"));

					scoreCardJsonPath = fixtureManager.getScorecardJsonPath(cursor.getString(cursor.getColumnIndex("FixtureID")));
				}else{
					scoreCardJsonPath = cursor.getString(cursor.getColumnIndex("scorecard_json_path"));
					fixtureId = cursor.getString(cursor.getColumnIndex("FixtureID"));
				}

				// the score values stay empty, so no score text is set below
				String text = "";
				String text1 = "";
				String text2 = "";
				String initText1 = "";
				String initText2 = "";
				String team2Data = "";

				versusTeam1NameTxt.setText("");
				versusTeam2NameTxt.setText("");

				if(!text2.equalsIgnoreCase(""))
				{
					team1ScoreText.setText(text +"/"+ text1 + "("+separator+")");
				}

				if(initText1!=null && !initText2.equalsIgnoreCase(""))
				{
					versusTeam2ScoreTxt.setText(initText1+"/"+initText2+"("+team2Data+")");
				}

				if(sectionTitle.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges)))
				{
					team1FuntasyScore.setVisibility(View.VISIBLE);
					team2FuntasyScore.setVisibility(View.VISIBLE);

					String challengeId=cursor.getString(cursor.getColumnIndex("Challengeid"));
					String fixtureID=cursor.getString(cursor.getColumnIndex("FixtureID"));

					// This must run before the next line, which reads the repository's
					// scheduleDate field, normalises its case and puts it on the location line.
					fixtureDetails.loadFixtureDetails(fixtureID);

					String fixtureLocation=CommonUtilities.getFirstUppercaseRestLowercaseString(fixtureDetails.scheduleDate);

					fixtureLocDateTxt.setVisibility(View.VISIBLE);
					fixtureLocDateTxt.setText(fixtureLocation);

					// matchDetails must hold a map for every position, and a non-empty one must hold
					// one keyed by the fixture id, or this throws into the catch.
					HashMap challengeDetails=(HashMap) matchDetails.get(position);

					// The note is joined with "" so a missing Match_note shows as the text "null"
					// and does not throw.
					if(!challengeDetails.isEmpty())
						fixtureNoteTxt.setText(((HashMap) challengeDetails.get(fixtureID)).get("Match_note")+"");

					// The scorecard is parsed only when the row's map is empty.
					if(challengeDetails.isEmpty())
					{
						// Reads the JSON file at the controller's scorecard path for this fixture
						// and passes its text to parseLiveScorecard.
						String scoreCardContent = CommonUtilities.readFileToString(fixtureManager.getScorecardJsonPath(fixtureID));
						fixtureManager.parseLiveScorecard(scoreCardContent);
					}
				}
				else
				{
					// Other live rows hide the funtasy scores and show Location, then ", " when it
					// is non-empty, then ScheduleDate as dd MMM yyyy.
					team1FuntasyScore.setVisibility(View.GONE);
					team2FuntasyScore.setVisibility(View.GONE);

					String location=CommonUtilities.getFirstUppercaseRestLowercaseString(cursor.getString(cursor.getColumnIndex("Location")));

					fixtureLocDateTxt.setVisibility(View.VISIBLE);
					fixtureLocDateTxt.setText(location);

					if(location != null && !location.equalsIgnoreCase(""))
					{
						fixtureLocDateTxt.append(", ");
					}

					fixtureLocDateTxt.append(CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("ScheduleDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")),"yyyy-MM-dd HH:mm","dd MMM yyyy"));
				}
			}
		}catch(Exception e){e.printStackTrace(); if(vi == null) vi = new View(activity);}
		// After an exception this is the inflated row, left as far as it got; a blank View stands
		// in only when the failure came before inflation.
		return vi;
	}

}
