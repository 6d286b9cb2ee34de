/*
 * Drives a player-selection screen. Two team toggles and four role filters edit the static lists
 * selectedTeam1Ids and selectedRoleIds. After each change, updateMyTeamPlayers queries the
 * TeamSelectionManager for the fixture twice, once filtered and once unfiltered, and rebuilds the
 * grid adapter from both results. Tapping a selected-player image removes that role's entry from
 * the parallel cached lists in CommonUtilities and rebuilds the grid. The next button needs
 * exactly three selected names, and then its action depends on the challenge mode from the intent.
 * Most state is static, so onCreate must run before updateMyTeamPlayers or any click handler.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galvolor.adapters.TeamPlayerGridAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.old.PlayerItem;
import com.galvolor.old.RoundedImageView;
import com.galvolor.old.TeamSelectionManager;

import java.util.ArrayList;

public class EditTeam extends Activity implements View.OnClickListener {

	/**
	 * Set true in onCreate and onStart and false in onStop; being static, it reflects whichever
	 * instance changed it last.
	 */
	private static boolean isActivityVisible = false;
	/**
	 * Set to the current instance in onCreate and used as the Context for the network check, the
	 * singletons, image loading, popups and the next screens' intents; being static, it points at
	 * the latest created instance.
	 */
	public static Activity activity;

	private static String logTag = "TeamPlayersActivity";
	private static int savedScrollPosition = 0;

	LinearLayout team1Layout ,team2Layout ;
	LinearLayout team1BatLayout,team1BallLayout,team1BatBallLayout,team1LinearLayout,team2LinearLayout,team1AllLayout;
	public static LinearLayout nextBtnLayout;		// Button layout
	public static RoundedImageView batsmanSelectedImage , bowlerSelectedImage , allrounderSelectedImage;	// Selected players
	RoundedImageView team1Img , team2Img;
	ImageView team1BatImg ,team1BowlImg , team1WkAllRounderImg , team1AllImg;
	public boolean isTeam1Selected , isTeam2Selected;
	TextView team1NameText , team2NameText;

	static EditText teamNameEditText;

	public  static  TextView batsmanNameText  , bowlerNameText , wkAllNameText , nextBtnText;

	String teamSelection;

	/**
	 * selectedTeam1Ids holds the chosen ids of team 1 and team 2 alike; selectedRoleIds holds role
	 * ids "1" to "4", each at most once because every role click clears all four before adding;
	 * myTeamPlayers and allPlayers are replaced with new lists on every grid refresh.
	 */
	public static ArrayList selectedTeam1Ids, selectedRoleIds, myTeamPlayers, allPlayers;
	/**
	 * Static because updateMyTeamPlayers is static and reaches the grid and adapter without an
	 * instance.
	 */
	static TeamPlayerGridAdapter playerAdapter;				// Adapter for grid view
	static GridView playersGridView;

	static String challenge;
	static String challengeTypeName;
	static String challengeMode;
	static String challengeSubmitStatus;

	ArrayList teamPlayerList = new ArrayList();
	ArrayList teamIdList = new ArrayList();
	ArrayList roleList = new ArrayList();
	ArrayList teamRoleList = new ArrayList();

	int batsmanIndex = 0, bowlerIndex = 0, allrounderIndex = 0, wicketKeeperIndex = 0;
	int team1PlayerCount = 0, team2PlayerCount = 0, captainIndex = 0, viceCaptainIndex = 0, batsmanCount = 0, bowlerCount = 0;

	private static UserSession appGetters;
	static FunTeamsController settingsStore;
	static TeamSelectionManager teamDb;
	LoginController userSession;
	private static Header header;

	public static TextView batsmanSelectedPersonTxt;
	public static TextView bowlerSelectedPersonTxt;
	public static TextView allrounderSelectedPersonTxt;

	/**
	 * Created empty in onCreate; the static setters below swap in another list, and the next
	 * button reads all three at indexes 0 to 2.
	 */
	static ArrayList selectedPlayerNames;
	static ArrayList selectedPlayerImageUrls;
	static ArrayList selectedPlayerRoles;

	ArrayList friendNameList;
	static ArrayList friendProfilePicList;

	/**
	 * Passed to each grid adapter built in updateMyTeamPlayers; no line of this class assigns it.
	 */
	static int layoutType;

	/**
	 * The back key does nothing here, and the back_btn click calls this same empty method, so it
	 * does nothing either.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup runs in one try: if a step throws, for example when a missing mode extra
		// leaves challengeMode null at the equalsIgnoreCase below, the trace is printed and the
		// remaining steps are skipped.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.grid_layout);
			// Must be assigned before the singleton lookups below, which take it as their Context.
			activity = this;
			NetworkChecker.isOnline(activity , true);
			teamDb = TeamSelectionManager.getInstance(activity);
			userSession = LoginController.getInstance(activity);
			settingsStore = FunTeamsController.getInstance(activity);
			isActivityVisible = true;
			// The session object arrives as a Serializable extra and supplies the fixture id, team
			// ids, names and pictures used by every later step.
			appGetters = (UserSession)getIntent().getSerializableExtra("AppGetterSetters");

			Intent i = getIntent();
			friendNameList = i.getStringArrayListExtra("friendNameList");
			friendProfilePicList = i.getStringArrayListExtra("friendProfilePicList");

			team1Layout = (LinearLayout) findViewById(R.id.team_1_layout);
			team2Layout = (LinearLayout) findViewById(R.id.team_2_layout);
			team1BatLayout = (LinearLayout) findViewById(R.id.team_1_bat_layout);
			team1BallLayout = (LinearLayout) findViewById(R.id.team_1_ball_layout);
			team1BatBallLayout = (LinearLayout) findViewById(R.id.team_1_bat_ball_layout);
			team1LinearLayout = (LinearLayout) findViewById(R.id.team_1_linear_layout);
			team2LinearLayout = (LinearLayout) findViewById(R.id.team_2_linear_layout);
			team1AllLayout = (LinearLayout) findViewById(R.id.team_1_all_layout);
			batsmanSelectedImage = (RoundedImageView)findViewById(R.id.batsman_selected_imageview);
			bowlerSelectedImage = (RoundedImageView)findViewById(R.id.bowler_selected_imageview);
			allrounderSelectedImage = (RoundedImageView)findViewById(R.id.allrounder_selected_imageview);
			selectedPlayerNames = new ArrayList();
			selectedPlayerImageUrls = new ArrayList();
			selectedPlayerRoles = new ArrayList();
			batsmanNameText = (TextView) findViewById(R.id.batsman_name_txt);
			bowlerNameText = (TextView) findViewById(R.id.bowler_name_txt);
			wkAllNameText = (TextView) findViewById(R.id.wk_all_name_txt);
			nextBtnLayout = (LinearLayout)findViewById(R.id.next_btn_layout);
			team1NameText = (TextView)findViewById(R.id.team1_name_text);
			team2NameText = (TextView)findViewById(R.id.team2_name_text);
			team1Img = (RoundedImageView)findViewById(R.id.team1_img);
			team2Img = (RoundedImageView)findViewById(R.id.team2_img);
			team1BatImg = (ImageView)findViewById(R.id.team_1_bat_img);
			team1BowlImg = (ImageView)findViewById(R.id.team_1_bowl_img);
			team1AllImg = (ImageView)findViewById(R.id.team_1_all_img);
			team1WkAllRounderImg = (ImageView)findViewById(R.id.team_1_wk_all_rounder_img);

			// Only these nine views get this listener now; nextBtnLayout is wired after the
			// edit-mode check below.
			team1Layout.setOnClickListener(this);
			team2Layout.setOnClickListener(this);
			team1BatLayout.setOnClickListener(this);
			team1BallLayout.setOnClickListener(this);
			team1AllLayout.setOnClickListener(this);
			team1BatBallLayout.setOnClickListener(this);
			batsmanSelectedImage.setOnClickListener(this);
			bowlerSelectedImage.setOnClickListener(this);
			allrounderSelectedImage.setOnClickListener(this);

			// The lists are static, so fresh ones here stop a previous visit's team and role
			// filters from carrying over.
			selectedTeam1Ids = new ArrayList();
			selectedRoleIds = new ArrayList();
			isTeam1Selected = false;
			isTeam2Selected = false;
			myTeamPlayers = new ArrayList();
			playersGridView = (GridView) findViewById(R.id.gridView1);
			nextBtnText = (TextView)findViewById(R.id.next_btn);
			teamNameEditText = (EditText)findViewById(R.id.fun_team_name_txt);

			ChallengeController challengeStore;
			challengeStore = ChallengeController.getInstance(activity);
			// loadUserDetails runs first so that avatarName holds the loaded value when it
			// prefills the team name.
			challengeStore.loadUserDetails();
			teamNameEditText.setText(challengeStore.avatarName);

			challenge = getIntent().getStringExtra("challenge");
			challengeTypeName = getIntent().getStringExtra("challenge_type_name");
			challengeMode = getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));
			teamSelection = getIntent().getStringExtra(getResources().getString(R.string.teamSelection_key));
			challengeSubmitStatus = getIntent().getStringExtra(getResources().getString(R.string.challenge_submit_screen_status));

			header = (Header) findViewById(R.id.header);
			header.setup(activity, "Player Selection");
			// The next button starts disabled and gray; only edit-team mode enables it here.
			nextBtnLayout.setEnabled(false);
			nextBtnText.setTextColor(Color.GRAY);
			// Cleared so that, in edit-team mode, the next button forwards a players XML only if
			// one was set during this visit; the empty string is the marker checked there.
			appGetters.setFunTeamXml("");
			if(challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit_team))){
				nextBtnText.setTextColor(Color.WHITE);
				nextBtnLayout.setEnabled(true);
				// Both filter lists are still empty at this point, so the filtered query goes out
				// with two empty filter strings.
				updateMyTeamPlayers(false);

			}
			nextBtnLayout.setOnClickListener(this);

			batsmanSelectedPersonTxt = (TextView)findViewById(R.id.batsman_selected_person_txt);
			bowlerSelectedPersonTxt = (TextView)findViewById(R.id.bowler_selected_person_txt);
			allrounderSelectedPersonTxt = (TextView)findViewById(R.id.Allrounder_selected_person_txt);

			teamDb.refreshTeam(appGetters.getFixtureId(), userSession.getUserId() , false , appGetters);
			loadImage(appGetters.getTeam1Picture(), team1Img);
			loadImage(appGetters.getTeam2Picture(), team2Img);

			team1NameText.setText(appGetters.getTeam1Name());
			team2NameText.setText(appGetters.getTeam2Name());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows image_url in user_image through the shared ImageLoader, with the placeholder drawable
	 * while loading, for an empty URI and on failure. It caches in memory and on disk and decodes
	 * as RGB_565 at two bytes per pixel. The loader is initialized with defaults on first use,
	 * since displayImage needs an inited loader, and each call passes a new EditTeamImageListener
	 * bound to this activity.
	 */
	public void loadImage(String image_url, ImageView user_image) {
		try{
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder)
					.showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			if (!imageLoader.isInited()) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
			}
			imageLoader.displayImage(image_url, user_image, options,new EditTeamImageListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * The getters return the static list itself, not a copy, so a caller that changes it changes
	 * what the next button reads; the setters replace the reference.
	 */
	public static ArrayList getSelectedPlayerNames(){
		return selectedPlayerNames;
	}
	public static void setSelectedPlayerNames(ArrayList team_names){
		selectedPlayerNames = team_names;
	}


	public static ArrayList getSelectedPlayerImageUrls(){
		return selectedPlayerImageUrls;
	}
	public static void setSelectedPlayerImageUrls(ArrayList player_image_urls){
		selectedPlayerImageUrls = player_image_urls;
	}

	public static ArrayList getSelectedPlayerRoles(){
		return selectedPlayerRoles;
	}
	public static void setSelectedPlayerRoles(ArrayList player_positions){
		selectedPlayerRoles = player_positions;
	}

	/**
	 * Updates the My players view
	 *
	 * @param keepScrollPosition restores the grid's previous scroll state when true
	 */
	public static void updateMyTeamPlayers(final boolean keepScrollPosition) {

		try {
			// The grid state is captured before the adapter is replaced, because setAdapter resets
			// the scroll; it is restored only when keepScrollPosition is true.
			Parcelable state = playersGridView.onSaveInstanceState();
			myTeamPlayers = new ArrayList();
			allPlayers = new ArrayList();

			String teamObjectIDList = selectedTeam1Ids.toString();
			String roleObjectIDList = selectedRoleIds.toString();
			String selectedTeamIdListStr = "";
			String selectedRoleIdListStr = "";

			if (selectedTeam1Ids.size() > 0) {
				// Turns the list's toString into a quoted, comma-separated list: [12, 34] becomes
				// '12','34'. An empty list keeps the empty string, because "[]" would otherwise
				// become ''.
				selectedTeamIdListStr = teamObjectIDList.replace("[", "\'").replace("]", "\'").replace(", ", "\',\'");
			}
			// Strips the brackets and the spaces after commas without quoting: [1, 2] becomes 1,2,
			// and an empty list "[]" becomes the empty string, so no size check is needed here.
			selectedRoleIdListStr = roleObjectIDList.substring(1, roleObjectIDList.length() - 1).replace(", ", ",");

			// The first query applies both filters and fills myTeamPlayers. Each row becomes a
			// PlayerItem holding the icon URL, the name, the role name looked up from RoleID, the
			// player id, RoleID as text and the team id.
			Cursor teamPlayerCursor = teamDb.queryTeamPlayers(selectedTeamIdListStr ,selectedRoleIdListStr , appGetters.getFixtureId());
			while(teamPlayerCursor.moveToNext()){
				int roleId = teamPlayerCursor.getInt(teamPlayerCursor.getColumnIndex("RoleID"));
				String roleName = teamDb.getRoleName(roleId);
				String url = teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerIcon"));
				Log.d("funtasy_team_players", "url: " + url);
				myTeamPlayers.add(new PlayerItem(url, teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerName")),roleName,teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerID")),String.valueOf(roleId),teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("TeamID"))));
			}
			teamPlayerCursor.close();
			// The second query passes empty strings for both filters, the same form the first gets
			// when nothing is selected, and fills allPlayers; the adapter receives both lists.
			teamPlayerCursor = teamDb.queryTeamPlayers("" ,"" , appGetters.getFixtureId());
			while(teamPlayerCursor.moveToNext()){
				int roleId = teamPlayerCursor.getInt(teamPlayerCursor.getColumnIndex("RoleID"));
				String roleName = teamDb.getRoleName(roleId);
				String url = teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerIcon"));
				Log.d("funtasy_team_players", "url: " + url);
				allPlayers.add(new PlayerItem(url, teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerName")),roleName,teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("PlayerID")),String.valueOf(roleId),teamPlayerCursor.getString(teamPlayerCursor.getColumnIndex("TeamID"))));
			}
			teamPlayerCursor.close();

			// A new adapter is built on every refresh rather than updating the old one;
			// layoutType, challengeMode and the session object are passed through.
			playerAdapter = new TeamPlayerGridAdapter(activity, R.layout.grid_row, myTeamPlayers, allPlayers, layoutType ,challengeMode,appGetters);
			playersGridView.setAdapter(playerAdapter);
			if (keepScrollPosition) {
				playersGridView.onRestoreInstanceState(state);
			}
		}catch(Exception e){
			// An exception thrown before setAdapter leaves the grid's current adapter in place,
			// although the player lists may already have been replaced.
			AppLogger.logError(logTag, "updateMyTeamPlayers", "", e);
		}

	}

	/**
	 * Does not call super, so the default saving of the window's view state into the bundle does
	 * not happen.
	 */
	@Override
	protected void onSaveInstanceState(Bundle onSaveInstanceState) {
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			isActivityVisible = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onStop() {
		try {
			isActivityVisible = false;
			super.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void handleNewTeam(String createNewTeam) { }

	@Override
	public void onClick(View v) {

		try {
			switch (v.getId()) {

				case R.id.back_btn:
					onBackPressed();
					break;

				case R.id.batsman_selected_imageview:
					// Removes the cached batsman pick (role "1"); if no such role is cached, the
					// tap does nothing. The grid is rebuilt at the same scroll position, and next
					// is disabled and grayed since one cached pick is gone.
					if (CommonUtilities.cachedRoleIds.contains("1"))
					{
						savedScrollPosition = playersGridView.getFirstVisiblePosition();
						// The same index is removed from all three cached lists, so entries at one
						// position keep belonging together. The index is found in cachedRoleIds
						// only, so that list's contents decide which entry goes.
						int index = CommonUtilities.cachedRoleIds.indexOf("1");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						updateMyTeamPlayers(true);

						nextBtnLayout.setEnabled(false);
						nextBtnText.setTextColor(Color.GRAY);
					}
					break;

				case R.id.bowler_selected_imageview:
					// Same as the batsman case, for role "2".
					if (CommonUtilities.cachedRoleIds.contains("2"))
					{
						savedScrollPosition = playersGridView.getFirstVisiblePosition();
						int index = CommonUtilities.cachedRoleIds.indexOf("2");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						updateMyTeamPlayers(true);

						nextBtnLayout.setEnabled(false);
						nextBtnText.setTextColor(Color.GRAY);
					}
					break;

				case R.id.allrounder_selected_imageview:
					// Role "3" is removed first, and a "4" only if no "3" is cached, so one tap
					// drops one entry. Example: cached roles ["1","4","3"] lose index 2 on the
					// first tap and then index 1 on the second.
					if (CommonUtilities.cachedRoleIds.contains("3"))
					{
						savedScrollPosition = playersGridView.getFirstVisiblePosition();
						int index = CommonUtilities.cachedRoleIds.indexOf("3");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						updateMyTeamPlayers(true);

						nextBtnLayout.setEnabled(false);
						nextBtnText.setTextColor(Color.GRAY);
					}
					else if (CommonUtilities.cachedRoleIds.contains("4"))
					{
						savedScrollPosition = playersGridView.getFirstVisiblePosition();
						int index = CommonUtilities.cachedRoleIds.indexOf("4");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						updateMyTeamPlayers(true);

						nextBtnLayout.setEnabled(false);
						nextBtnText.setTextColor(Color.GRAY);
					}
					break;
				case R.id.next_btn_layout:

					String team_name = teamNameEditText.getText().toString();
					// Exactly three names are required; with any other count only the popup shows
					// and nothing else changes.
					if(getSelectedPlayerNames().size() != 3){
						PopupHelper.showMessagePopupWithOk(activity, "PLEASE SELECT THREE PLAYERS"," Funtasy will not be FUN until you select THREE players");
					}else{
                        // The mode is compared case-insensitively against string resources, and
                        // the first match wins; a mode matching none of the three reaches
                        // handleNewTeam.
                        if (challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_non_edit))) {

                            // Non-edit mode hands the three lists, the fixture id and the mode to
                            // SelectFriendActivity; this activity is not finished.
                            Intent i = new Intent(activity, SelectFriendActivity.class);
                            i.putStringArrayListExtra("selectedPlayerNameList", getSelectedPlayerNames());
                            i.putStringArrayListExtra("selectedPlayerImageURlList", getSelectedPlayerImageUrls());
                            i.putStringArrayListExtra("selectedPlayerRoleList", getSelectedPlayerRoles());
                            i.putExtra("FixtureID", appGetters.getFixtureId());
                            i.putExtra(getResources().getString(R.string.challenge_mode_key), getResources().getString(R.string.challenge_mode_non_edit));
                            startActivity(i);
                        } else if (challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_accept))) {
                            // Accept mode opens ConfirmChallenge with the session object, the bet
                            // points and the friend lists that came with this screen's intent,
                            // passed on unchanged.
                            Intent intent = new Intent(activity, ConfirmChallenge.class);
                            intent.putStringArrayListExtra("selectedPlayerNameList", getSelectedPlayerNames());
                            intent.putStringArrayListExtra("selectedPlayerImageURlList", getSelectedPlayerImageUrls());
                            intent.putStringArrayListExtra("selectedPlayerRoleList", getSelectedPlayerRoles());
                            intent.putExtra("AppGetterSetters", appGetters);
                            intent.putExtra("fixtureID", appGetters.getFixtureId());
                            intent.putExtra("points_value", appGetters.getTotalBetPoints());
                            intent.putStringArrayListExtra("friendNameList", friendNameList);
                            intent.putStringArrayListExtra("friendProfilePicList", friendProfilePicList);
                            intent.putExtra(getResources().getString(R.string.challenge_mode_key), getResources().getString(R.string.challenge_mode_accept));
                            intent.putExtra("isOpenChallengeSelect", "false");
                            startActivity(intent);
                        } else if (challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit_team))) {
							// Push the edited team back into the challenge confirmation screen
							if (((String) getSelectedPlayerRoles().get(0)).equalsIgnoreCase("bat")) {
								ConfirmChallenge.player1Role.setText("BATSMAN");
							} else if (((String) getSelectedPlayerRoles().get(0)).equalsIgnoreCase("bowl")) {
								ConfirmChallenge.player1Role.setText("BOWLER");
							} else if (((String) getSelectedPlayerRoles().get(0)).equalsIgnoreCase("WktKeeper")) {
								ConfirmChallenge.player1Role.setText("WICKET KEEPER");
							} else if (((String) getSelectedPlayerRoles().get(0)).equalsIgnoreCase("All")) {
								ConfirmChallenge.player1Role.setText("ALL ROUNDER");
							}

							if (((String) getSelectedPlayerRoles().get(1)).equalsIgnoreCase("bat")) {
								ConfirmChallenge.player2Role.setText("BATSMAN");
							} else if (((String) getSelectedPlayerRoles().get(1)).equalsIgnoreCase("bowl")) {
								ConfirmChallenge.player2Role.setText("BOWLER");
							} else if (((String) getSelectedPlayerRoles().get(1)).equalsIgnoreCase("WktKeeper")) {
								ConfirmChallenge.player2Role.setText("WICKET KEEPER");
							} else if (((String) getSelectedPlayerRoles().get(1)).equalsIgnoreCase("All")) {
								ConfirmChallenge.player2Role.setText("ALL ROUNDER");
							}

							if (((String) getSelectedPlayerRoles().get(2)).equalsIgnoreCase("bat")) {
								ConfirmChallenge.player3Role.setText("BATSMAN");
							} else if (((String) getSelectedPlayerRoles().get(2)).equalsIgnoreCase("bowl")) {
								ConfirmChallenge.player3Role.setText("BOWLER");
							} else if (((String) getSelectedPlayerRoles().get(2)).equalsIgnoreCase("WktKeeper")) {
								ConfirmChallenge.player3Role.setText("WICKET KEEPER");
							} else if (((String) getSelectedPlayerRoles().get(2)).equalsIgnoreCase("All")) {
								ConfirmChallenge.player3Role.setText("ALL ROUNDER");
							}

							// These write straight into ConfirmChallenge's static views and its challenge
							// data (the players XML the grid built, in the names' order, when a pick
							// rebuilt it; else the team it holds stays) and do not start a new screen.
							if (!"".equals(appGetters.getFunTeamXml())) {
								ConfirmChallenge.appData.setFunTeamXml(appGetters.getFunTeamXml());
							}
							ConfirmChallenge.player1Name.setText((CharSequence) getSelectedPlayerNames().get(0));
							ConfirmChallenge.player2Name.setText((CharSequence) getSelectedPlayerNames().get(1));
							ConfirmChallenge.player3Name.setText((CharSequence) getSelectedPlayerNames().get(2));

							CommonUtilities.displayImage(activity, (String) getSelectedPlayerImageUrls().get(0), ConfirmChallenge.player1Image);
							CommonUtilities.displayImage(activity, (String) getSelectedPlayerImageUrls().get(1), ConfirmChallenge.player2Image);
							CommonUtilities.displayImage(activity, (String) getSelectedPlayerImageUrls().get(2), ConfirmChallenge.player3Image);
							// Closes this screen after the updates; in this mode no new activity
							// is started.
							finish();
				        	} else {
							handleNewTeam("new");
							}
					}
					break;

				case R.id.team_1_layout:
					// Both team toggles add to or remove from the same selectedTeam1Ids list, and
					// the contains check keeps each id in it at most once. The highlight follows
					// membership, and the refresh resets the scroll position.
					String team1_id = appGetters.getTeam1Id();
					if(!selectedTeam1Ids.contains(team1_id)){
						selectedTeam1Ids.add(team1_id);
						team1LinearLayout.setBackgroundResource(R.drawable.on_sel_frnd);
					}else{
						selectedTeam1Ids.remove(team1_id);
						team1LinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
					}
					updateMyTeamPlayers(false);
					break;
				case R.id.team_2_layout:
					String team2_id = appGetters.getTeam2Id();
					// Mirrors the team 1 case with the team 2 id and layout.
					if(!selectedTeam1Ids.contains(team2_id)){
						selectedTeam1Ids.add(team2_id);
						team2LinearLayout.setBackgroundResource(R.drawable.on_sel_frnd);
					}else{
						selectedTeam1Ids.remove(team2_id);
						team2LinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
					}
					updateMyTeamPlayers(false);
					break;
				case R.id.team_1_bat_layout:
					// Each role filter first removes all four ids, and one remove each suffices
					// because these cases never leave duplicates. It then adds its own set: bat
					// gives 1, ball 2, all 1,2,3,4 and bat-ball 3,4. Only the matching indicator
					// image is shown.
					selectedRoleIds.remove("1");
					selectedRoleIds.remove("2");
					selectedRoleIds.remove("3");
					selectedRoleIds.remove("4");
					selectedRoleIds.add("1");
					team1BatImg.setVisibility(View.VISIBLE);
					team1AllImg.setVisibility(View.INVISIBLE);
					team1BowlImg.setVisibility(View.INVISIBLE);
					team1WkAllRounderImg.setVisibility(View.INVISIBLE);
					updateMyTeamPlayers(false);
					break;
				case R.id.team_1_ball_layout:
					selectedRoleIds.remove("1");
					selectedRoleIds.remove("2");
					selectedRoleIds.remove("3");
					selectedRoleIds.remove("4");
					selectedRoleIds.add("2");
					team1BatImg.setVisibility(View.INVISIBLE);
					team1AllImg.setVisibility(View.INVISIBLE);
					team1BowlImg.setVisibility(View.VISIBLE);
					team1WkAllRounderImg.setVisibility(View.INVISIBLE);
					updateMyTeamPlayers(false);
					break;
				case R.id.team_1_all_layout:
					selectedRoleIds.remove("1");
					selectedRoleIds.remove("2");
					selectedRoleIds.remove("3");
					selectedRoleIds.remove("4");
					// Choosing all sends 1,2,3,4 to the query rather than an empty role filter.
					selectedRoleIds.add("1");
					selectedRoleIds.add("2");
					selectedRoleIds.add("3");
					selectedRoleIds.add("4");
					team1BatImg.setVisibility(View.INVISIBLE);
					team1AllImg.setVisibility(View.VISIBLE);
					team1BowlImg.setVisibility(View.INVISIBLE);
					team1WkAllRounderImg.setVisibility(View.INVISIBLE);
					updateMyTeamPlayers(false);
					break;
				case R.id.team_1_bat_ball_layout:
					selectedRoleIds.remove("1");
					selectedRoleIds.remove("2");
					selectedRoleIds.remove("3");
					selectedRoleIds.remove("4");
					selectedRoleIds.add("3");
					selectedRoleIds.add("4");
					team1BatImg.setVisibility(View.INVISIBLE);
					team1AllImg.setVisibility(View.INVISIBLE);
					team1BowlImg.setVisibility(View.INVISIBLE);
					team1WkAllRounderImg.setVisibility(View.VISIBLE);
					updateMyTeamPlayers(false);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			// Any exception in a click is logged and the click ends there; steps already done,
			// such as a removal from the cached lists, are not undone.
			AppLogger.logError(logTag, "onClick",
					"", e);
		}
	}

}
