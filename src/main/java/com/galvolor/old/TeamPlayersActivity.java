/*
 * Runs the player-picking screen for one fixture. It shows a grid of players that can be narrowed
 * by team and by role, three slots for the current picks, and a next button that hands the picks
 * to the following screen. Almost all state lives in static fields, so the public static helpers
 * act on whichever instance last ran onCreate, through activityHandle. Each filter tap edits
 * teamsIDlist or rolesIDlist and then calls updateMyTeamPlayers, which queries
 * TeamSelectionManager twice and rebuilds the grid adapter. Picks are kept in three index-aligned
 * CommonUtilities lists (player, role and team IDs). onCreate must run before any static helper,
 * since it creates the views, lists and managers they read.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.views.ConfirmChallenge;
import com.galvolor.views.IssueChallengeSelectPointActivity;
import com.galvolor.views.SelectFriendActivity;

import java.util.ArrayList;

/**
 * Shows roster as grid for user to select players
 */
public class TeamPlayersActivity extends Activity implements View.OnClickListener {

	/**
	 * Team name box, filled with the avatar name from ChallengeController, or in the two edit
	 * modes with the stored fun-team name.
	 */
	static EditText fun_Team_Name;
	/**
	 * Player grid; updateMyTeamPlayers replaces its adapter on every refresh.
	 */
	static GridView grid;
	static String fixtureID;
	/**
	 * Mode string from the intent, compared case-insensitively against the challenge_mode_* string
	 * resources to choose edit loading, the team name shown and the next screen.
	 */
	static String challenge_mode;

	/**
	 * Team IDs currently toggled on by the two team headers. An ID is present at most once,
	 * because the toggle adds it only when it is absent. An empty list means no team filter.
	 */
	public static ArrayList teamsIDlist;
	/**
	 * Role IDs of the active role tab, as the strings "1" to "4". It stays empty until the first
	 * tab tap, and empty means no role filter.
	 */
	public static ArrayList rolesIDlist;


	/**
	 * Names of the chosen players, forwarded as an extra. onClick lets the user continue only when
	 * this list holds exactly three entries.
	 */
	static ArrayList names;

	/**
	 * Image URLs of the chosen players, forwarded next to the names.
	 */
	static ArrayList photoURLlist;
	static ArrayList rolelist;
	/**
	 * Spinner view, shown in onCreate and hidden at the end of each successful
	 * updateMyTeamPlayers.
	 */
	public static ImageView loading_image;
	public static  TextView  batsmanNameText;
	public static TextView bowlerNameText;
	public static TextView allrounderNameText;
	/**
	 * Shared session singleton that supplies fixture, team and challenge details; assigned in
	 * onCreate.
	 */
	private static UserSession appState;
	private static Header header;

	/**
	 * Animated drawable shown in loading_image until the grid is filled.
	 */
	private static ProgressDrawable pd;

	public static TextView next_btn;

	public static LinearLayout next_btn_layout;

	/**
	 * Adapter of the last refresh. It is replaced each time, not updated.
	 */
	static TeamPlayerGridAdapter adapter;

	/**
	 * Friend names, together with imageUrlList and friendIDList, come from the launching intent
	 * and are passed on unchanged to the accept and edit screens.
	 */
	ArrayList nameList;
	static ArrayList imageUrlList;

	ArrayList friendIDList;

 	/**
 	 * Passed to each new TeamPlayerGridAdapter.
 	 */
 	static int max;

	public static TextView batsman_person_text;

	public static TextView bowler_person_text;

	public static TextView wk_all_person_text;

	public static RoundedImageView batsmanSelectedImage;

	public static RoundedImageView bowlerSelectedImage;

	public static RoundedImageView allrounderSelectedImage;
	static String challenge_submit_type;
	static String Challenge_type_name;

	/**
	 * Source of player queries, role names, and the role and team IDs of each player.
	 */
	static TeamSelectionManager TeamDataManager;

	/**
	 * Stored fun-team data: the players of a saved team and team names by ID.
	 */
	static FunTeamsController challengeDatabase;

	/**
	 * Main-thread handler, created lazily by the static posters so they work on their first call.
	 */
	public static Handler handler1;

	/**
	 * True from onCreate or onStart until onStop. refreshIfActive posts a refresh only while it is
	 * set.
	 */
	private static boolean isActivityActive=false;

	static String TAG = "TeamPlayersActivity";

	/**
	 * Last created instance, used as the Context by the static methods. Assigned right after
	 * setContentView in onCreate.
	 */
	public static Activity activityHandle;

	String teamSelectionMode;

	LinearLayout team1LayoutGroup;

	LinearLayout team2LayoutGroup;

	LinearLayout team1_batsman_Layout_Filter;

	LinearLayout team1_bowler_Layout_Filter;

	LinearLayout team1_all_Layout_Filter;

	LinearLayout team1_Linearlayout;

	LinearLayout team2_Linearlayout;

	LinearLayout team1_wk_all__Layout_Filter;

	ImageView playerImage_team1_batsman;

	ImageView playerImage_team1_bowler;

	ImageView playerImage_team1_allrounder;

	ImageView playerImage_team1_wkall;

	TextView team1_batsman;

	TextView team1_allrounder;

	TextView team1_bowler;

	TextView team1_wk_all_rounder;

	TextView team1NameText;

	TextView team2NameText;
	/**
	 * First visible grid position, saved each time a pick is cancelled.
	 */
	private static int scroll;

	RoundedImageView photoView_team1, photoView_team2;

	public boolean isTeamLocked;

	public boolean lockPressed;

	LoginController userSession;;

	ArrayList firstList = new ArrayList();
	ArrayList secondList = new ArrayList();
	ArrayList thirdList = new ArrayList();
	ArrayList fourthList = new ArrayList();

	int firstCount = 0;
	int secondCount = 0;
	int thirdCount = 0;
	int fourthCount = 0;
	int fifthCount = 0;
	int sixthCount = 0;
	int seventhCount = 0;
	int eighthCount = 0;
	int ninthCount = 0;
	int tenthCount = 0;


	/**
	 * Returns the shared list itself, not a copy, so a caller's changes are seen here and by
	 * onClick.
	 */
	public static ArrayList<String> getNames() {
		return names;
	}

	/**
	 * Lets any thread raise the rules popup. The RulesViolationPopupRunnable is posted to a
	 * handler on the main looper, so it runs on the UI thread at some point after this returns.
	 * Errors are printed and not rethrown.
	 */
	public static void showOnMainThread(final String title,
			final String message) {
		try {
			if (handler1 == null) {
				handler1 = new Handler(Looper.getMainLooper());
			}

			handler1.post(new RulesViolationPopupRunnable(title, message));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces the shared list reference. onCreate passes a fresh empty list, so picks from an
	 * earlier visit are dropped.
	 */
	public static void setNames(ArrayList names) {
		TeamPlayersActivity.names = names;
	}

	/**
	 * Players that pass the current team and role filters; rebuilt by each updateMyTeamPlayers.
	 */
	public static ArrayList playersCollection;

	/**
	 * Every player of the fixture with no filter applied, given to the adapter next to the
	 * filtered list.
	 */
	public static ArrayList playersCollection1;

	/**
	 * Rebuilds the grid from two queries: one with the current team and role filters, one with
	 * none. With isScroll true, the grid's state is saved before the new adapter is set and
	 * restored after it, so the list stays where it was. With false, the new adapter shows the
	 * list from the top. An exception stops the refresh, is logged, and can leave the spinner
	 * visible.
	 */
	public static void updateMyTeamPlayers(boolean isScroll) {

		try {
			// Saved first because setAdapter below resets the grid position.
			Parcelable state = grid.onSaveInstanceState();
			playersCollection = new ArrayList<PlayerItem>();
			playersCollection1 = new ArrayList<PlayerItem>();
			String idbuilder = teamsIDlist.toString();
			String roleIDbuilder = rolesIDlist.toString();
			// Builds a quoted ID list for the query. For example, a list holding 10 and 20 prints
			// as [10, 20] and becomes '10','20'. An empty list gives "", the same value the
			// unfiltered query passes for no team filter.
			idbuilder = teamsIDlist.size() > 0 ? idbuilder.replace("[", "'").replace("]", "'").replace(", ", "','") : "";
			// Strips the brackets without quoting: [1, 2] becomes 1,2, and an empty list's []
			// becomes "" through substring(1, 1).
			roleIDbuilder = roleIDbuilder.substring(1, roleIDbuilder.length()-1).replace(", ", ",");

			// Players matching the selected team and role filters
			Cursor cursor = TeamDataManager.queryTeamPlayers(
					idbuilder, roleIDbuilder, appState.getFixtureId());

			// Column indexes are looked up by name on each row. The numeric RoleID is turned into
			// a display name, and is also kept as a string ID in the PlayerItem.
			while (cursor.moveToNext()) {

				int roleID = cursor.getInt(cursor
						.getColumnIndex("RoleID"));

				String roleString = TeamDataManager.getRoleName(roleID);

				String url = cursor.getString(cursor
						.getColumnIndex("PlayerIcon"));
				Log.d("funtasy_team_players", "url: "+url);
				playersCollection.add(new PlayerItem(
					url,
					cursor.getString(cursor
							.getColumnIndex("PlayerName")),
						roleString,
					        		cursor.getString(cursor
											.getColumnIndex("PlayerID")),
									String.valueOf(roleID),cursor.getString(cursor
											.getColumnIndex("TeamID"))));
			}
			// Closed before the variable is reused for the unfiltered query.
			cursor.close();
			// All players, without filters
			cursor = TeamDataManager.queryTeamPlayers(
					"", "", appState.getFixtureId());

			// Same row mapping as above, collected into the unfiltered list.
			while (cursor.moveToNext()) {

				int roleID = cursor.getInt(cursor
						.getColumnIndex("RoleID"));
				String roleString = TeamDataManager.getRoleName(roleID);

				String url = cursor.getString(cursor
						.getColumnIndex("PlayerIcon"));
				Log.d("funtasy_team_players", "url: "+url);
				playersCollection1.add(new PlayerItem(
					url,
					cursor.getString(cursor
							.getColumnIndex("PlayerName")),
						roleString,
					        		cursor.getString(cursor
											.getColumnIndex("PlayerID")),
							String.valueOf(roleID),cursor.getString(cursor
							.getColumnIndex("TeamID"))));
			}
			cursor.close();
			// A new adapter each time, built on R.layout.grid_row and given both lists, max, the
			// mode and the session.
			adapter = new TeamPlayerGridAdapter(activityHandle,
					R.layout.grid_row, playersCollection, playersCollection1, max, challenge_mode,appState);
			grid.setAdapter(adapter);
			// Only pick cancellations pass true. Filter taps pass false, so the newly filtered
			// list starts at the top.
			if (isScroll) {
				grid.onRestoreInstanceState(state);
			}


			// Stops the progress animation and removes the spinner once data is in the grid.
			pd.setVisible(false, false);
			loading_image.setVisibility(View.GONE);


		}
		catch (Exception e) {
			AppLogger.logError(TAG, "updateMyTeamPlayers","", e);
		}
	}

	public static ArrayList getPlayerImageURlList() {
		return photoURLlist;
	}

	public static void setPlayerImageURlList(ArrayList photoURLlist) {
		TeamPlayersActivity.photoURLlist = photoURLlist;
	}

	public static ArrayList getPlayerRoleList() {
		return rolelist;
	}

	public static void setPlayerRoleList(ArrayList l) {
		TeamPlayersActivity.rolelist = l;
	}

	/**
	 * Seeds the shared pick lists from a saved fun team when editing. The three cached lists are
	 * always replaced with empty ones first, so in any other mode this call only clears the picks.
	 * In the two edit modes, each stored player adds its player ID, role ID and team ID at the
	 * same index, which the cancel buttons in onClick rely on.
	 */
	public static void loadEditChallengePlayers() {

		try {

			CommonUtilities.cachedRoleIds = new ArrayList();
			CommonUtilities.cachedPlayerIds = new ArrayList();
			CommonUtilities.cachedTeamIds = new ArrayList();

			if (challenge_mode
					.equalsIgnoreCase(activityHandle.getResources()
							.getString(R.string.challenge_mode_edit))
					|| challenge_mode
							.equalsIgnoreCase(activityHandle
									.getResources()
									.getString(R.string.challenge_mode_edit_not_accepted))) {
				Cursor cursor = challengeDatabase
						.getTeamPlayers(appState.getActiveFunteamId());
				while (cursor.moveToNext()) {

					String commaSeperatedValues = "", commaSeperatedValuesX="";

					String n = cursor.getString(cursor
							.getColumnIndex("PlayerID"));
					CommonUtilities.cachedPlayerIds.add(n);

					// Role and team are looked up for each player through TeamSelectionManager,
					// not read from the saved-team cursor.
					commaSeperatedValues = TeamDataManager.getRoleIdForPlayer(n);
					CommonUtilities.cachedRoleIds.add(commaSeperatedValues);

					commaSeperatedValuesX =  TeamDataManager.getTeamIdForPlayer(n);
					CommonUtilities.cachedTeamIds.add(commaSeperatedValuesX);
				}
				cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the grid on request from outside. A RefreshPlayersRunnable is posted to the main
	 * thread only while the screen is active. After onStop, requests are dropped rather than
	 * queued.
	 */
	public static void refreshIfActive() {
		try {
			if (isActivityActive) {
				if (handler1 == null) {
					handler1 = new Handler(Looper.getMainLooper());
				}

				handler1.post(new RefreshPlayersRunnable());
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Loads a team picture into the given view through Universal Image Loader. The placeholder
	 * drawable is shown while loading, for an empty URI and on failure. Results are cached in
	 * memory and on disk, and RGB_565 uses two bytes per pixel instead of four. Completion is
	 * reported to a TeamImageLoadListener bound to this activity.
	 */
	public void loadPlayerImage(String PlayerImage, final ImageView playerImage) {

		try {
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder)
					.showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// The loader must be initialised once before displayImage; this skips init when it has
			// already been done.
			if (!imageLoader.isInited()) {
				ImageLoaderConfiguration config = ImageLoaderConfiguration
						.createDefault(activityHandle);
				imageLoader.init(config);
			}

			imageLoader.displayImage(PlayerImage, playerImage, options,
					new TeamImageLoadListener(this));

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Handles the views registered in onCreate. Filter taps change teamsIDlist or rolesIDlist,
		// repaint their own highlight and re-query. The three pick images remove a pick. The next
		// button checks connectivity and pick count, then routes by challenge_mode. Exceptions are
		// logged, so a failed tap leaves state as far as it had got.
		try {
			switch (v.getId()) {
				case R.id.next_btn_layout:
					// Nothing happens when NetworkChecker reports the device offline.
					if (NetworkChecker.isOnline(activityHandle, true)) {
						String s = "";
						s = fun_Team_Name.getText().toString();

						// Exactly three picks are required. Any other count shows a popup and
						// stays on this screen.
						if (getNames().size() != 3) {
							PopupHelper.showMessagePopupWithOk(activityHandle,
									"PLEASE SELECT THREE PLAYERS",
									" Funtasy will not be FUN until you select THREE players");
						} else {
							if (challenge_mode
									.equalsIgnoreCase(getResources().getString(
											R.string.challenge_mode_non_edit))) {
								// New challenge: the picks, fixture ID and mode go to
								// SelectFriendActivity. The session object and friend lists are
								// not sent.
								Intent nextScreen = new Intent(
										activityHandle,
										SelectFriendActivity.class);
								nextScreen.putStringArrayListExtra(
										"selectedPlayerNameList",
										getNames());
								nextScreen
										.putStringArrayListExtra(
												"selectedPlayerImageURlList",
												getPlayerImageURlList());

								nextScreen.putStringArrayListExtra(
										"selectedPlayerRoleList",
										getPlayerRoleList());

								// The key is "FixtureID" here but "fixtureID" for the other three
								// destinations, and extra keys are case-sensitive.
								nextScreen.putExtra("FixtureID",
										appState.getFixtureId());
								nextScreen
										.putExtra(
												getResources().getString(
														R.string.challenge_mode_key),
												getResources().getString(
														R.string.challenge_mode_non_edit));
								startActivity(nextScreen);

							}
							else if (challenge_mode
									.equalsIgnoreCase(getResources().getString(
											R.string.challenge_mode_accept))) {

								// Accept mode: ConfirmChallenge also receives the session object,
								// the bet points and the friend lists this screen was given.
								Intent nextScreen = new Intent(
										activityHandle, ConfirmChallenge.class);
								nextScreen.putStringArrayListExtra(
										"selectedPlayerNameList",
										getNames());
								nextScreen
										.putStringArrayListExtra(
												"selectedPlayerImageURlList",
												getPlayerImageURlList());

								nextScreen.putStringArrayListExtra(
										"selectedPlayerRoleList",
										getPlayerRoleList());

								nextScreen.putExtra(
										"AppGetterSetters",
										appState);

								nextScreen.putExtra("fixtureID",
										appState.getFixtureId());

								nextScreen.putExtra("points_value",
										appState.getTotalBetPoints());

								nextScreen.putStringArrayListExtra(
										"friendNameList", nameList);
								nextScreen.putStringArrayListExtra(
										"friendProfilePicList",
										imageUrlList);
								nextScreen
										.putExtra(
												getResources().getString(
														R.string.challenge_mode_key),
												getResources().getString(
														R.string.challenge_mode_accept));
								nextScreen.putExtra(
										"isOpenChallengeSelect", "false");
								startActivity(nextScreen);

							}
							else if (challenge_mode
									.equalsIgnoreCase(getResources().getString(
											R.string.challenge_mode_edit))) {

								// Edit mode sends the same extras as accept; only the mode value
								// differs.
								Intent nextScreen = new Intent(
										activityHandle, ConfirmChallenge.class);
								nextScreen.putStringArrayListExtra(
										"selectedPlayerNameList",
										getNames());
								nextScreen
										.putStringArrayListExtra(
												"selectedPlayerImageURlList",
												getPlayerImageURlList());

								nextScreen.putStringArrayListExtra(
										"selectedPlayerRoleList",
										getPlayerRoleList());

								nextScreen.putExtra(
										"AppGetterSetters",
										appState);

								nextScreen.putExtra("fixtureID",
										appState.getFixtureId());

								nextScreen.putExtra("points_value",
										appState.getTotalBetPoints());

								nextScreen.putStringArrayListExtra(
										"friendNameList", nameList);
								nextScreen.putStringArrayListExtra(
										"friendProfilePicList",
										imageUrlList);
								nextScreen
										.putExtra(
												getResources().getString(
														R.string.challenge_mode_key),
												getResources()
														.getString(
																R.string.challenge_mode_edit));
								nextScreen.putExtra(
										"isOpenChallengeSelect", "false");
								startActivity(nextScreen);
							}
							else if (challenge_mode
									.equalsIgnoreCase(getResources().getString(
											R.string.challenge_mode_edit_not_accepted))) {

								// The edit_not_accepted mode goes to point selection and is the
								// only branch that also forwards friendIDList.
								Intent nextScreen = new Intent(
										activityHandle,
										IssueChallengeSelectPointActivity.class);
								nextScreen.putStringArrayListExtra(
										"selectedPlayerNameList",
										getNames());
								nextScreen
										.putStringArrayListExtra(
												"selectedPlayerImageURlList",
												getPlayerImageURlList());

								nextScreen.putStringArrayListExtra(
										"selectedPlayerRoleList",
										getPlayerRoleList());

								nextScreen.putExtra(
										"AppGetterSetters",
										appState);
								nextScreen.putExtra(
										"isOpenChallengeSelect", "false");

								nextScreen.putExtra("fixtureID",
										appState.getFixtureId());

								nextScreen.putExtra("points_value",
										appState.getTotalBetPoints());

								nextScreen.putStringArrayListExtra(
										"friendNameList", nameList);
								nextScreen.putStringArrayListExtra(
										"friendProfilePicList",
										imageUrlList);
								nextScreen.putStringArrayListExtra(
										"friendIDList",
										friendIDList);
								nextScreen
										.putExtra(
												getResources().getString(
														R.string.challenge_mode_key),
												getResources()
														.getString(
																R.string.challenge_mode_edit_not_accepted));
								nextScreen.putExtra(
										"isOpenChallengeSelect", "false");

								startActivity(nextScreen);
							}
							else {

								// Any other mode calls handleAction, whose body is empty, so the
								// tap has no further effect.
								handleAction("new");
							}

						}

					}
					break;
				case R.id.team_1_layout: {
					// Toggle: the first tap adds the team ID and highlights the header, and the
					// next tap removes it and sets a transparent background. Both cases re-query
					// from the top.
					String youPlayTeamID = appState.getTeam1Id();
					if (!teamsIDlist.contains(youPlayTeamID)) {
						teamsIDlist.add(youPlayTeamID);
						team1_Linearlayout
								.setBackgroundResource(R.drawable.on_sel_frnd);
					}
					else {
						teamsIDlist.remove(youPlayTeamID);
						team1_Linearlayout
								.setBackgroundColor(Color.parseColor("#00000000"));

					}

					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;
				}

				case R.id.team_2_layout: {
					// Same toggle for team 2. With both teams on, the query receives both IDs.
					String youPlayTeamID = appState.getTeam2Id();
					if (!teamsIDlist.contains(youPlayTeamID)) {
						teamsIDlist.add(youPlayTeamID);
						team2_Linearlayout
								.setBackgroundResource(R.drawable.on_sel_frnd);
					}
					else {
						teamsIDlist.remove(youPlayTeamID);
						team2_Linearlayout
								.setBackgroundColor(Color.parseColor("#00000000"));

					}

					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;
				}

				case R.id.team_1_all_layout:
					// remove(Object) first drops whichever of the four role strings are present,
					// so no IDs linger from another tab. This tab then adds all four, which
					// matches every role. That differs from the empty list at start, which applies
					// no role filter.
					rolesIDlist.remove("1");
					rolesIDlist.remove("2");
					rolesIDlist.remove("3");
					rolesIDlist.remove("4");
					rolesIDlist.add("1");
					rolesIDlist.add("2");
					rolesIDlist.add("3");
					rolesIDlist.add("4");
					// The active tab's label gets the highlight colour and the others turn white;
					// only the active tab's marker image is visible.
					team1_allrounder.setTextColor(Color
							.parseColor("#4fb3f4"));

					team1_batsman.setTextColor(Color
							.parseColor("#ffffff"));
					team1_bowler.setTextColor(Color
							.parseColor("#ffffff"));
					team1_wk_all_rounder.setTextColor(Color
							.parseColor("#ffffff"));
					playerImage_team1_batsman.setVisibility(View.INVISIBLE);
					playerImage_team1_allrounder.setVisibility(View.VISIBLE);
					playerImage_team1_bowler.setVisibility(View.INVISIBLE);
					playerImage_team1_wkall.setVisibility(View.INVISIBLE);

					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;

				case R.id.team_1_bat_layout:
					rolesIDlist.remove("1");
					rolesIDlist.remove("2");
					rolesIDlist.remove("3");
					rolesIDlist.remove("4");
					// The batsman tab keeps role 1 only.
					rolesIDlist.add("1");
					team1_allrounder.setTextColor(Color
							.parseColor("#ffffff"));

					team1_batsman.setTextColor(Color
							.parseColor("#4fb3f4"));
					team1_bowler.setTextColor(Color
							.parseColor("#ffffff"));
					team1_wk_all_rounder.setTextColor(Color
							.parseColor("#ffffff"));
					playerImage_team1_batsman.setVisibility(View.VISIBLE);
					playerImage_team1_allrounder.setVisibility(View.INVISIBLE);
					playerImage_team1_bowler.setVisibility(View.INVISIBLE);
					playerImage_team1_wkall.setVisibility(View.INVISIBLE);
					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;

				case R.id.team_1_bat_ball_layout:
					rolesIDlist.remove("1");
					rolesIDlist.remove("2");
					rolesIDlist.remove("3");
					rolesIDlist.remove("4");
					// This tab keeps roles 3 and 4 together.
					rolesIDlist.add("3");
					rolesIDlist.add("4");
					team1_allrounder.setTextColor(Color
							.parseColor("#ffffff"));

					team1_batsman.setTextColor(Color
							.parseColor("#ffffff"));
					team1_bowler.setTextColor(Color
							.parseColor("#ffffff"));
					team1_wk_all_rounder.setTextColor(Color
							.parseColor("#4fb3f4"));
					playerImage_team1_batsman.setVisibility(View.INVISIBLE);
					playerImage_team1_allrounder.setVisibility(View.INVISIBLE);
					playerImage_team1_bowler.setVisibility(View.INVISIBLE);
					playerImage_team1_wkall.setVisibility(View.VISIBLE);
					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;

				case R.id.team_1_ball_layout:
					rolesIDlist.remove("1");
					rolesIDlist.remove("2");
					rolesIDlist.remove("3");
					rolesIDlist.remove("4");
					// The bowler tab keeps role 2 only.
					rolesIDlist.add("2");

					playerImage_team1_batsman.setVisibility(View.INVISIBLE);
					playerImage_team1_allrounder.setVisibility(View.INVISIBLE);
					playerImage_team1_bowler.setVisibility(View.VISIBLE);
					playerImage_team1_wkall.setVisibility(View.INVISIBLE);
					team1_allrounder.setTextColor(Color
							.parseColor("#ffffff"));

					team1_batsman.setTextColor(Color
							.parseColor("#ffffff"));
					team1_bowler.setTextColor(Color
							.parseColor("#4fb3f4"));
					team1_wk_all_rounder.setTextColor(Color
							.parseColor("#ffffff"));
					TeamPlayersActivity.updateMyTeamPlayers(false);
					break;

				case R.id.batsman_selected_imageview:

					// Cancel the selected batsman
					if (CommonUtilities.cachedRoleIds
							.contains("1")) {
						scroll = grid.getFirstVisiblePosition();
						// indexOf gives the first pick with this role. The same index is removed
						// from all three lists, so player, role and team stay aligned. remove(int)
						// is chosen here because index is an int.
						final int index = CommonUtilities.cachedRoleIds
								.indexOf("1");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						// true keeps the grid where the user had scrolled, and next is re-enabled
						// afterwards.
						TeamPlayersActivity.updateMyTeamPlayers(true);
						next_btn_layout.setEnabled(true);
						TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
					}
					break;

				case R.id.bowler_selected_imageview:
					// Cancel the selected bowler
					if (CommonUtilities.cachedRoleIds
							.contains("2")) {
						// Same as the batsman cancel, for role 2.
						scroll = grid.getFirstVisiblePosition();
						final int index = CommonUtilities.cachedRoleIds
								.indexOf("2");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						TeamPlayersActivity.updateMyTeamPlayers(true);
						next_btn_layout.setEnabled(true);
						TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
					}
					break;

				case R.id.allrounder_selected_imageview:
					// Cancel the selected allrounder, else the selected wk/allrounder
					if (CommonUtilities.cachedRoleIds
							.contains("3")) {
						scroll = grid.getFirstVisiblePosition();
						final int index = CommonUtilities.cachedRoleIds
								.indexOf("3");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						TeamPlayersActivity.updateMyTeamPlayers(true);
						next_btn_layout.setEnabled(true);
						TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
					}

					else if (CommonUtilities.cachedRoleIds
							.contains("4")) {
						// Reached only when no role 3 pick exists. For example, with picks of
						// roles 1, 2 and 4, this slot drops the role 4 pick.
						scroll = grid.getFirstVisiblePosition();
						final int index = CommonUtilities.cachedRoleIds
								.indexOf("4");
						CommonUtilities.cachedPlayerIds.remove(index);
						CommonUtilities.cachedRoleIds.remove(index);
						CommonUtilities.cachedTeamIds.remove(index);

						TeamPlayersActivity.updateMyTeamPlayers(true);
						next_btn_layout.setEnabled(true);
						TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
					}
					break;

				case R.id.back_btn:
					// Falls through into default, which only breaks.
					onBackPressed();

				default:
					break;

			}
		}
		catch (Exception e) {
			AppLogger.logError(TAG, "onClick","", e);
		}

	}

	/**
	 * Left empty with no super call, so nothing is written to outState. If the system recreates
	 * the activity, onCreate starts again from the intent alone.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * Sets up the screen in a fixed order. First come the static activityHandle and the
	 * data-manager singletons, because the static methods read them. Then views, empty shared
	 * lists and listeners, then intent extras, header and team name. Last come refreshTeam, the
	 * fixture task and the team pictures. A failure is printed and ends setup at that point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.grid_layout);
			// Must come before every call below that passes activityHandle as the Context.
			activityHandle = this;
			NetworkChecker.isOnline(activityHandle, true);
			TeamDataManager = TeamSelectionManager.getInstance(activityHandle);
			userSession = LoginController.getInstance(activityHandle);
			challengeDatabase = FunTeamsController.getInstance(activityHandle);
			// Set here as well as in onStart, so refreshIfActive accepts requests from creation
			// on.
			isActivityActive=true;

			loading_image = (ImageView) findViewById(R.id.imageView1);
			loading_image.setVisibility(View.VISIBLE);

			try {
				pd = new ProgressDrawable(getResources().openRawResource(
						R.raw.progress));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			pd.setOneShot(false);

			// Attaches the animation only if the layout did not already give the view a drawable.
			if (loading_image.getDrawable() == null) {
				loading_image.setImageDrawable(pd);
			}

			pd.setVisible(true, true);
			appState = UserSession.getInstance();

			// getStringArrayListExtra returns null for an absent extra, so these fields are null
			// when the launcher sent no friends, and they are forwarded as null.
			Intent getNames = getIntent();
			nameList = getNames.getStringArrayListExtra("friendNameList");
			friendIDList = getNames
					.getStringArrayListExtra("friendIDList");
			imageUrlList = getNames
					.getStringArrayListExtra("friendProfilePicList");

			team1LayoutGroup = (LinearLayout) findViewById(R.id.team_1_layout);

			team2LayoutGroup = (LinearLayout) findViewById(R.id.team_2_layout);

			team1_batsman_Layout_Filter = (LinearLayout) findViewById(R.id.team_1_bat_layout);

			team1_all_Layout_Filter = (LinearLayout) findViewById(R.id.team_1_all_layout);

			team1_bowler_Layout_Filter = (LinearLayout) findViewById(R.id.team_1_ball_layout);

			team1_wk_all__Layout_Filter = (LinearLayout) findViewById(R.id.team_1_bat_ball_layout);

			team1_Linearlayout = (LinearLayout) findViewById(R.id.team_1_linear_layout);

			team2_Linearlayout = (LinearLayout) findViewById(R.id.team_2_linear_layout);

			next_btn_layout = (LinearLayout) findViewById(R.id.next_btn_layout);

			batsmanSelectedImage = (RoundedImageView) findViewById(R.id.batsman_selected_imageview);
			bowlerSelectedImage = (RoundedImageView) findViewById(R.id.bowler_selected_imageview);

			allrounderSelectedImage = (RoundedImageView) findViewById(R.id.allrounder_selected_imageview);

			// Fresh pick lists each time the screen is created, so earlier picks are gone.
			names = new ArrayList();
			setNames(names);

			photoURLlist = new ArrayList();
			setPlayerImageURlList(photoURLlist);
			rolelist = new ArrayList();

			setPlayerRoleList(rolelist);

			/*
			 * First and second team names
			 */

			team1NameText = (TextView) findViewById(R.id.team1_name_text);
			team2NameText = (TextView) findViewById(R.id.team2_name_text);

			// Batsman grid player text display
			batsmanNameText = (TextView) findViewById(R.id.batsman_name_txt);
			// Bowler grid player text display
			bowlerNameText = (TextView) findViewById(R.id.bowler_name_txt);
			// Wicketkeeper grid player text display
			allrounderNameText = (TextView) findViewById(R.id.wk_all_name_txt);

			photoView_team1 = (RoundedImageView) findViewById(R.id.team1_img);
			photoView_team2 = (RoundedImageView) findViewById(R.id.team2_img);
			playerImage_team1_batsman = (ImageView) findViewById(R.id.team_1_bat_img);
			playerImage_team1_allrounder = (ImageView) findViewById(R.id.team_1_all_img);
			playerImage_team1_bowler = (ImageView) findViewById(R.id.team_1_bowl_img);
			team1_allrounder = (TextView) findViewById(R.id.team_1_all_txt);

			team1_batsman = (TextView) findViewById(R.id.team_1_bat_txt);
			team1_bowler = (TextView) findViewById(R.id.team_1_bowl_txt);
			team1_wk_all_rounder = (TextView) findViewById(R.id.team_1_wk_all_rounder_txt);
			playerImage_team1_wkall = (ImageView) findViewById(R.id.team_1_wk_all_rounder_img);


			team1LayoutGroup.setOnClickListener(this);
			team2LayoutGroup.setOnClickListener(this);
			team1_batsman_Layout_Filter.setOnClickListener(this);
			team1_all_Layout_Filter.setOnClickListener(this);
			team1_bowler_Layout_Filter.setOnClickListener(this);
			team1_wk_all__Layout_Filter.setOnClickListener(this);
			batsmanSelectedImage.setOnClickListener(this);
			bowlerSelectedImage.setOnClickListener(this);
			allrounderSelectedImage.setOnClickListener(this);




			// Both filters start empty, so a refresh before any tap lists every player of the
			// fixture.
			teamsIDlist = new ArrayList();


			rolesIDlist = new ArrayList();
			isTeamLocked = false;
			lockPressed = false;
			playersCollection = new ArrayList<PlayerItem>();

			grid = (GridView) findViewById(R.id.gridView1);

			next_btn = (TextView) findViewById(R.id.next_btn);

			fun_Team_Name = (EditText) findViewById(R.id.fun_team_name_txt);

			// User details are loaded so that avatarName is filled before it becomes the default
			// team name.
			ChallengeController challengeController = ChallengeController
					.getInstance(activityHandle);
			challengeController.loadUserDetails();
			fun_Team_Name.setText(challengeController.avatarName);

			// The extra named "challenge" is stored in fixtureID. The queries themselves use
			// appState.getFixtureId() as the fixture key.
			fixtureID = getIntent().getStringExtra("challenge");
			Challenge_type_name = getIntent().getStringExtra(
					"challenge_type_name");

			challenge_mode = getIntent().getStringExtra(
					getResources().getString(R.string.challenge_mode_key));

			teamSelectionMode = getIntent().getStringExtra(
					getResources().getString(R.string.teamSelection_key));

			challenge_submit_type = getIntent().getStringExtra(
					getResources().getString(R.string.challenge_submit_screen_status));

			header = (Header) findViewById(R.id.header);

			header.setup(activityHandle, "Player Selection");
			// Next starts enabled with white text, the same state the cancel buttons restore.
			next_btn_layout.setEnabled(true);
			next_btn.setTextColor(Color.WHITE);
			// Clears any fun-team XML left in the session and the shared cache.
			appState.setFunTeamXml("");
			CommonUtilities.cachedFunTeamXml = "";

			// In both edit modes the team name comes from the saved fun team instead of the avatar
			// name.
			if (challenge_mode
					.equalsIgnoreCase(getResources().getString(
							R.string.challenge_mode_edit))
					|| challenge_mode
							.equalsIgnoreCase(getResources().getString(
									R.string.challenge_mode_edit_not_accepted))) {
				next_btn.setTextColor(Color.WHITE);
				next_btn_layout.setEnabled(true);

				// Picks which team's name to show when editing. The alternate ID from getRecipientFunteamId()
				// is used when getRecipientUserId() equals the logged-in user ID.
				String teamID = appState.getChallengerFunteamId();
				if (appState.getRecipientUserId().equalsIgnoreCase(
						userSession.getUserId())) {
					teamID = appState.getRecipientFunteamId();
				}
				fun_Team_Name.setText(challengeDatabase
						.getFunTeamName(teamID));
				appState.setTeamName(challengeDatabase.getFunTeamName(teamID));
			}

			next_btn_layout.setOnClickListener(this);
			batsman_person_text = (TextView) findViewById(R.id.batsman_selected_person_txt);
			bowler_person_text = (TextView) findViewById(R.id.bowler_selected_person_txt);
			wk_all_person_text = (TextView) findViewById(R.id.Allrounder_selected_person_txt);

			// Asks TeamSelectionManager to refresh this fixture's team data for the logged-in
			// user.
			TeamDataManager.refreshTeam(appState.getFixtureId(),
					userSession.getUserId(), false, appState);
			// The accept and edit paths come here from a challenge, not from the fixture list, so
			// the fixtures that ConfirmChallenge shows the date and teams from are cached here too.
			new UpcomingFixturesTask().execute(activityHandle);

			// Team headers: the pictures load asynchronously through loadPlayerImage, and the
			// names are set directly.
			loadPlayerImage(appState.getTeam1Picture(), photoView_team1);
			loadPlayerImage(appState.getTeam2Picture(), photoView_team2);
			team1NameText.setText(appState.getTeam1Name());
			team2NameText.setText(appState.getTeam2Name());

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Has an empty body; the fallback branch of onClick calls it with "new".
	 */
	public static void handleAction(String mode) {
	}

	/**
	 * Marks the screen active again after an onStop, so refreshIfActive resumes posting.
	 */
	@Override
	protected void onStart() {
		try {
			super.onStart();
			isActivityActive=true;

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * The flag is cleared before super.onStop, so any refresh request from this point on is
	 * dropped.
	 */
	@Override
	protected void onStop() {
		try {
			isActivityActive=false;

			super.onStop();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
}
