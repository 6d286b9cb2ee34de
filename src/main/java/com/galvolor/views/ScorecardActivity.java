/*
 * Shows either a live or finished match scorecard or the details of a pending challenge, choosing
 * the layout from the "challenge_type_name" and "challenge" intent extras. onCreate reads the
 * extras, formats the fixture date and time, and then does one of three things: starts two fun
 * team fetches plus a scorecard request for ongoing or finished challenges, fills the details
 * panel for upcoming or self-issued challenges, or opens SelectExistingFunTeamActivity and
 * finishes. Screen state lives in static fields so that static methods called from controllers can
 * reach the latest instance and post work to the main thread through uiHandler. onStart and onStop
 * toggle isActive and schedule or cancel a 12-second refresh, and handleChallengeResponse acts
 * only while isActive is true.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.adapters.PlayersListAdapter;
import com.galvolor.adapters.ScorecardAdapter;
import com.galvolor.android.R;
import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.ScorecardController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.data2.FunTeamsModel;
import com.galvolor.old.SelectExistingFunTeamActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ScorecardActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Reset to "" in onCreate; the details branch later sets it to the active fun team id and
	 * passes it to postUiMessage and getFunTeams.
	 */
	static String selectedMatchId;

	/**
	 * Comes from the "AppGetterSetters" extra and is changed in place by onCreate and onClick. It
	 * is handed on again under the same key when this screen opens the team selection or full
	 * scorecard screen.
	 */
	static UserSession challengeDetails;

	/**
	 * Compared against string resources to pick the layout and the refresh behaviour;
	 * equalsIgnoreCase is called on it directly, so a missing extra throws inside onCreate's try
	 * block.
	 */
	static String challengeTypeName;

	static FunTeamsController challengeSync;

	static FunTeamsModel scorecardApi;

	public static ArrayList teamOneBatting;

	public static ArrayList teamTwoBatting;

	public static ArrayList teamOneBowling;

	public static ArrayList teamTwoBowling;

	public static ArrayList fallOfWickets;

	public static ArrayList partnerships;

	public static ArrayList battingFuntasyScores;

	public static ArrayList playerStatsOne;

	public static ArrayList playerStatsTwo;

	public static ArrayList inningsSummaryOne;

	public static ArrayList inningsSummaryTwo;

	public static ArrayList oversRowsOne;

	public static ArrayList oversRowsTwo;

	public static ArrayList recipientFuntasyScores;

	public static ArrayList secondBatterIds;

	public static ArrayList secondBatterNames;

	public static ArrayList secondBatterFours;

	public static ArrayList secondBatterSixes;

	public static ArrayList secondBatterRuns;

	public static ArrayList secondBatterBalls;

	public static ArrayList secondBatterScores;

	public static ArrayList batterRowsOne;

	public static ArrayList batterRowsTwo;

	public static ArrayList fieldingRowsOne;

	public static ArrayList fieldingRowsTwo;

	public static ArrayList extrasDetailOne;

	public static ArrayList extrasDetailTwo;

	public static ArrayList ballByBallOne;

	public static ArrayList ballByBallTwo;

	public static ArrayList overSummaryOne;

	public static ArrayList overSummaryTwo;

	public static ArrayList teamSquadOne;

	public static ArrayList teamSquadTwo;

	public static ArrayList matchEventsOne;

	public static ArrayList matchEventsTwo;

	public static ArrayList milestoneRowsOne;

	public static ArrayList milestoneRowsTwo;

	public static ArrayList partnershipRowsOne;

	public static ArrayList partnershipRowsTwo;

	public static ArrayList secondWicketTypeIds;

	public static ArrayList secondWicketTypeNames;

	public static ArrayList secondCatcherNames;

	public static ArrayList secondDismissalBowlers;

	public static ArrayList secondBowlerIds;

	public static ArrayList secondBowlerNames;

	public static ArrayList secondBowlerOvers;

	public static ArrayList secondBowlerMaidens;

	public static ArrayList secondBowlerRuns;

	public static ArrayList secondBowlerWickets;

	public static ArrayList secondBowlerStats;

	public static ArrayList secondBowlerWides;

	public static ArrayList secondBowlerNoBalls;

	public static ArrayList secondBowlerScores;

	/**
	 * ScorecardController singleton fetched in onCreate; requestScorecard depends on it being set
	 * first.
	 */
	static ScorecardController challengeService;

	/**
	 * Looked up with selectedPowerPlayKey when a power play icon is tapped during an ongoing
	 * challenge.
	 */
	static HashMap powerPlayMap;

	static LoginController userSession;

	static ScorecardAdapter listAdapter;

	static boolean firstLoad = true;

	/**
	 * Passed as the first argument of performGetScoreCard.
	 */
	static int listPosition = 0;

	/**
	 * The "challenge" extra; only the value "submit", in any case, keeps the user on this screen,
	 * and any other value opens team selection and finishes.
	 */
	static String challengeData;

	/**
	 * True between onStart and onStop, and also set in onCreate; responses that arrive while it is
	 * false are dropped.
	 */
	static boolean isActive = false;

	/**
	 * The most recently created instance, set in onCreate. Every static method that finishes or
	 * starts an activity goes through it.
	 */
	public static Activity activity;

	static TextView team1Vs2Text;

	static PlayersListAdapter scorecardAdapter;

	static ListView playerNameList;

	public static PullToRefreshListView scoreCardList;

	static TextView team1Team2VsText;

	static TextView challengerRecipientVsText;

	static TextView matchLocationText;

	/**
	 * Main-looper handler used to run UI work from callers on other threads; the static helpers
	 * create it lazily when it is null.
	 */
	public static Handler uiHandler;

	/**
	 * Its lastCount is shown as the bet points in the challenge details panel.
	 */
	private static SubmitChallengeController pointsHelper;

	public static Header header;

	static ArrayList pendingItems = new ArrayList();

	/**
	 * 0 for the first radio button and 1 for the second; other ids leave it unchanged.
	 */
	static int selectedTab = 0;

	/**
	 * Set to 1 whenever the share button is tapped with a connection, whether or not Bragging
	 * opens.
	 */
	static int shareClicked = 0;

	/**
	 * Cleared to "" on every onCreate before any click can read it.
	 */
	static String selectedPowerPlayKey;

	ImageView fullScoreCardImg;

	LinearLayout playerInfoLayout;

	RelativeLayout gameInfoLayout;

	LinearLayout scoreCardDetailsLayout;

	LinearLayout selectChallengeLayout;

	ImageView team1Img;

	ImageView team2Img;

	ImageView powerPlayOngoingImg;

	ImageView powerPlayImg;

	/**
	 * The runnable posted by scheduleRefresh, kept so that onStop and onDestroy can remove the
	 * same instance from handler.
	 */
	Runnable refreshTask;

	TextView team1Name;

	TextView team2Name;

	TextView betPointsTxt;

	TextView fixtureLocationTxt;

	TextView fixtureDateTxt;

	TextView fixtureTimeTxt;

	TextView fixtureLocDateTxt;

	LinearLayout betPtsLayout;

	Button fbShareBtn;

	Button editChallengeBtn;

	ChallengeController teamImageHelper;

	NotificationSettingsController braggingStatus;

	/**
	 * Created in onCreate, so it is bound to the thread that runs onCreate.
	 */
	Handler handler;

	/**
	 * Fixture date formatted as "dd MMM yyyy", built from msg_array or from the fixture date and
	 * start time, depending on how the screen was launched.
	 */
	String formattedDate;

	/**
	 * Fixture time formatted as "hh:mm a"; it also feeds the edit lock check in onClick.
	 */
	String formattedTime;

	boolean refreshing = false;

	/**
	 * A new main-looper handler replaces uiHandler on each call before ScorecardLoadTask is
	 * posted; onCheckedChanged calls this after updating selectedTab.
	 */
	public static void postUiTask() {

		uiHandler = new Handler(Looper.getMainLooper()); // UI handler
		uiHandler.post(new ScorecardLoadTask());
	}

	/**
	 * Posts a PlayerNameRunnable for the given id on the main thread, creating uiHandler first if
	 * no earlier call has done so. Failures are printed and not rethrown.
	 */
	public static void postUiMessage(final Context mContext, final String id) {

		try {
			if (uiHandler == null) {
				Log.e("FuntasyTest", "UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper()); // UI handler
			}
			uiHandler.post(new PlayerNameRunnable(id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * openSelectTeam catches its own exceptions, so finish runs even if the launch fails, and the
	 * screen then closes without opening the next one.
	 */
	public static void openSelectTeamAndFinish(String mode) {
		try {
			openSelectTeam(mode);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a short toast; any exception from ToastUtil is printed and swallowed.
	 */
	public static void showToast(String msg, Activity mContext) {
		try {
			ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first element of result is read as a map. A "codeValue" of "0", in any case, closes the
	 * screen. Any other code shows its "errorMsg", and an empty list shows "Request Failed". A
	 * null codeValue throws, and the catch below prints it.
	 */
	public static void handleChallengeResponse(ArrayList result,
											   String mode, Activity mContext) {

		try {
			if (isActive) {
				if (result.size() >= 1) {
					if (((String) ((HashMap) result.get(0)).get("codeValue")).equalsIgnoreCase("0")) {
						closeActivity(mode, mContext);
					} else {
						showToast((String) ((HashMap) result.get(0)).get("errorMsg"), mContext);
					}
				} else {
					showToast("Request Failed", mContext);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a one-element list holding the fixture id and passes it, the fixture id again, the
	 * session id converted to a string and challengeDetails to performGetScoreCard.
	 */
	public static void requestScorecard() {

		try {
			ArrayList<String> scorecardIds = new ArrayList<String>();
			scorecardIds.add(challengeDetails.getFixtureId());
			challengeService.performGetScoreCard(listPosition,
					challengeDetails.getFixtureId(), false, scorecardIds,
					String.valueOf(challengeDetails.getSessionId()),challengeDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The intent carries the screen status, challengeTypeName, challengeData, the given mode and
	 * challengeDetails. It is started from the static activity, so the launch always comes from
	 * the latest instance.
	 */
	public static void openSelectTeam(String mode) {

		try {
			Intent selectTeamIntent;
			selectTeamIntent = new Intent(activity,
					SelectExistingFunTeamActivity.class);
			selectTeamIntent
					.putExtra(
							activity.getResources().getString(
									R.string.challenge_submit_screen_status),
							activity.getResources().getString(
									R.string.challenge_screen));
			selectTeamIntent.putExtra("challenge_type_name", challengeTypeName);
			selectTeamIntent.putExtra("challenge", challengeData);
			selectTeamIntent.putExtra(activity.getResources().getString(
					R.string.challenge_mode_key), mode);
			selectTeamIntent.putExtra("AppGetterSetters", challengeDetails);

			activity.startActivity(selectTeamIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Finishes the stored static activity, not mContext; mode plays no part in this.
	 */
	public static void closeActivity(String mode, Activity mContext) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts ShowProgressTask to the main thread, so callers on any thread can request the progress
	 * indicator. Failures go to AppLogger.
	 */
	public static void showProgress() {

		try {

			if (uiHandler == null) {
				Log.e("FuntasyTest", "UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper()); // UI handler
			}
			uiHandler.post(new ShowProgressTask());
		} catch (Exception e) {
			AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
		}

	}

	/**
	 * Mirrors showProgress and posts DismissProgressRunnable through the same handler. Because
	 * both are posted to one looper, they run in the order they were called.
	 */
	public static void dismissProgress() {

		try {
			if (uiHandler == null) {
				Log.e("FuntasyTest", "UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper()); // UI handler
			}
			uiHandler.post(new DismissProgressRunnable());
		} catch (Exception e) {
			AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
		}

	}

	/**
	 * Checked ids other than the two radio buttons keep the previous selectedTab, but the load
	 * task is still posted.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		try {
			if (checkedId == R.id.Radio_button_one) {

				selectedTab = 0;

			} else if (checkedId == R.id.Radio_button_two) {

				selectedTab = 1;

			}
			postUiTask();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Schedules the periodic refresh of the scorecard unless the challenge is finished.
	 */
	private void scheduleRefresh() {

		try {
			// Finished challenges get no periodic refresh. Every other type posts
			// ScorecardRefreshRunnable once, 12000 ms (12 seconds) from now.
			if (challengeTypeName
					.equalsIgnoreCase(getResources().getString(
							R.string.finished_challenges))) {

			} else {
				refreshTask = new ScorecardRefreshRunnable(this);
				handler.postDelayed(refreshTask, 12000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets up the screen for the selected challenge type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.scorecard_layout);
			// Cleared here because onClick reads it for power play taps.
			selectedPowerPlayKey="";
			// Assigned before the controller singletons are fetched, since each of them is given
			// this activity.
			activity = this;
			boolean result = NetworkChecker.isOnline(activity, true);
			challengeService = ScorecardController.getInstance(activity);
			pointsHelper = SubmitChallengeController.getInstance(activity);
			braggingStatus = NotificationSettingsController
					.getInstance(activity);
			teamImageHelper = ChallengeController.getInstance(activity);
			challengeSync = FunTeamsController.getInstance(activity);
			userSession = LoginController.getInstance(activity);

			handler = new Handler();

			// Built with the application context, not the activity.
			scorecardApi = new FunTeamsModel(App.getContext());

			// All four cached fields are cleared before any fetch below starts.
			CommonUtilities.cachedScorecardData = null;
			CommonUtilities.cachedTeamData = null;
			CommonUtilities.cachedPlayerData = null;
			CommonUtilities.cachedMatchData = null;

			isActive = true;
			selectedMatchId = "";
			// On API levels above 9, a permitAll thread policy stops StrictMode from flagging disk
			// or network work done on this thread.
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// Header gets the activity and the scorecard title before any branch changes the page
			// title.
			header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(
					R.string.scorecard_title));
			scoreCardList = (PullToRefreshListView) findViewById(R.id.scorecard_list);
			playerNameList = (ListView) findViewById(R.id.player_name_list);
			selectChallengeLayout = (LinearLayout) findViewById(R.id.select_challenge_layout);
			scoreCardDetailsLayout = (LinearLayout) findViewById(R.id.score_card_details_layout);
			gameInfoLayout = (RelativeLayout) findViewById(R.id.game_info_layout);
			playerInfoLayout = (LinearLayout) findViewById(R.id.player_info_layout);
			fullScoreCardImg = (ImageView) findViewById(R.id.full_score_card);
			team1Img = (ImageView) findViewById(R.id.team1_img);
			team2Img = (ImageView) findViewById(R.id.team2_img);
			powerPlayOngoingImg = (ImageView) findViewById(R.id.ongoing_powerplay_img);
			powerPlayImg = (ImageView) findViewById(R.id.powerplay_img);
			challengerRecipientVsText = (TextView) findViewById(R.id.challenger_recipent_vs_text);
			team1Team2VsText = (TextView) findViewById(R.id.team1_team2_vs_text);
			matchLocationText = (TextView) findViewById(R.id.match_location_text);

			betPointsTxt = (TextView) findViewById(R.id.bet_points_txt);
			betPtsLayout = (LinearLayout) findViewById(R.id.bet_pts_layout);
			team1Name = (TextView) findViewById(R.id.team1_name);
			team2Name = (TextView) findViewById(R.id.team2_name);
			fixtureLocationTxt = (TextView) findViewById(R.id.fixture_location_txt);
			fixtureDateTxt = (TextView) findViewById(R.id.fixture_date_txt);
			fixtureLocDateTxt = (TextView) findViewById(R.id.fixture_loc_date_txt);
			fixtureTimeTxt = (TextView) findViewById(R.id.fixture_time_txt);

			team1Vs2Text = (TextView) findViewById(R.id.team1_vs_team2_txt);
			editChallengeBtn = (Button) findViewById(R.id.edit_challenge_btn);
			TextView pageTitleTxt = (TextView) findViewById(R.id.page_title_txt);


			fbShareBtn = (Button) findViewById(R.id.fb_share_btn);
			fbShareBtn.setOnClickListener(this);
			powerPlayOngoingImg.setOnClickListener(this);
			powerPlayImg.setOnClickListener(this);
			editChallengeBtn.setOnClickListener(this);
			fullScoreCardImg.setOnClickListener(this);
			((RadioGroup) findViewById(R.id.radio_group)).setOnCheckedChangeListener(this);

			// These three extras must be present. A null value throws in the branches below, and
			// the outer catch leaves the screen partly set up.
			challengeTypeName = getIntent().getStringExtra("challenge_type_name");
			challengeData = getIntent().getStringExtra("challenge");
			challengeDetails = (UserSession) getIntent()
					.getSerializableExtra("AppGetterSetters");


			// A notification launch overwrites the passed challenge with fields from msg_array,
			// which must hold at least 9 entries, since indices 2 to 8 are read. Entry 6 is both
			// the fixture date and the source of the date and time, and is parsed with millisecond
			// precision.
			if (getIntent().getBooleanExtra("notification", false)) {
				String[] msgArray = getIntent()
						.getStringArrayExtra("msg_array");

				// setting the values from notificationData in
				// challengeDetails(AppGetterAndSetter class object)
				challengeDetails.setChallengeId(msgArray[2]);
				challengeDetails.setRecipientFunteamId(msgArray[3]);
				challengeDetails.setChallengerFunteamId(msgArray[4]);
				challengeDetails.setFixtureId(msgArray[5]);
				challengeDetails.setFixtureDate(msgArray[6]);
				challengeDetails.setTeam1Name(msgArray[7]);
				challengeDetails.setTeam2Name(msgArray[8]);

				formattedDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(
						msgArray[6],
						"yyyy-MM-dd HH:mm:ss.SSS",
						"dd MMM yyyy");
				formattedTime = CommonUtilities.getConvertedTimeFormatByCurrentLocality(
						msgArray[6],
						"yyyy-MM-dd HH:mm:ss.SSS",
						"hh:mm a");

			} else {
				// In this path the date and time come from getFixtureDate and getFixtureStartTime joined by a
				// space, and must match "yyyy-MM-dd HH:mm" together. The same joined text yields
				// both the "dd MMM yyyy" date and the "hh:mm a" time.
				formattedDate = CommonUtilities
						.getConvertedDateFormatByCurrentLocality(
								challengeDetails.getFixtureDate()
										+ " "
										+ challengeDetails.getFixtureStartTime(),
								"yyyy-MM-dd HH:mm",
								"dd MMM yyyy");
				formattedTime = CommonUtilities
						.getConvertedDateFormatByCurrentLocality(
								challengeDetails.getFixtureDate()
										+ " "
										+ challengeDetails.getFixtureStartTime(),
								"yyyy-MM-dd HH:mm",
								"hh:mm a");
			}

			// Any value other than "submit" sends the user straight to team selection in non-edit
			// mode.
			if (challengeData.equalsIgnoreCase("submit")) {

				// Ongoing and finished challenges both show the live scorecard list; finished ones
				// also hide the power play icons.
				if (challengeTypeName.equalsIgnoreCase(getResources()
						.getString(R.string.ongoing_challenges))
						|| challengeTypeName.equalsIgnoreCase(getResources()
						.getString(R.string.finished_challenges))) {
					if (challengeTypeName.equalsIgnoreCase(getResources()
							.getString(R.string.finished_challenges))) {
						powerPlayOngoingImg.setVisibility(View.GONE);
						powerPlayImg.setVisibility(View.INVISIBLE);
					}
					pageTitleTxt.setText(getResources().getString(
							R.string.scorecard_title));
					selectChallengeLayout.setVisibility(View.GONE);
					scoreCardList.setVisibility(View.VISIBLE);
					scoreCardDetailsLayout.setVisibility(View.VISIBLE);
					fullScoreCardImg.setVisibility(View.VISIBLE);

					// activeFunteamId is set to recipientFunteamId before the fetches so later readers of
					// getActiveFunteamId see the id used here.
					challengeDetails.setActiveFunteamId(challengeDetails.getRecipientFunteamId());
					// The progress indicator is posted before the fetches start, so a dismiss
					// posted by a later response runs after it.
					showProgress();
					// Two fetches are made: one keyed by challengerFunteamId with an empty tag, and
					// one keyed by recipientFunteamId tagged "scorecard". The tag separates their
					// results.
					challengeSync.getFunTeams(userSession.getUserId(),
							challengeDetails.getChallengerFunteamId(),
							challengeDetails.getFixtureId(), false, "1",
							10, "");

					challengeSync.getFunTeams(userSession.getUserId(),
							challengeDetails.getRecipientFunteamId(),
							challengeDetails.getFixtureId(), false, "1",
							10, "scorecard");
					// Requested after both fun team fetches have been started.
					requestScorecard();

				} else {
					// Every challenge type outside ongoing and finished shows the select layout
					// and hides the scorecard views; only upcoming challenges also show the
					// ongoing power play icon.
					if (challengeTypeName.equalsIgnoreCase(getResources()
							.getString(R.string.upcoming_challenges))) {
						powerPlayOngoingImg.setVisibility(View.VISIBLE);
						pageTitleTxt.setText(getResources().getString(
								R.string.challenge_details_title));
					}
					selectChallengeLayout.setVisibility(View.VISIBLE);
					scoreCardList.setVisibility(View.GONE);
					scoreCardDetailsLayout.setVisibility(View.GONE);

					if (challengeTypeName.equalsIgnoreCase(getResources()
							.getString(R.string.upcoming_challenges)) || challengeTypeName.equalsIgnoreCase(getResources()
							.getString(R.string.challenges_issued_by_me))) {
						pageTitleTxt.setText(getResources().getString(
								R.string.challenge_details_title));
						editChallengeBtn.setVisibility(View.VISIBLE);
						gameInfoLayout.setVisibility(View.VISIBLE);
						playerInfoLayout.setVisibility(View.VISIBLE);

						team2Name.setText(challengeDetails.getRecipientUserName());

						if (challengeTypeName.equalsIgnoreCase(getResources()
								.getString(R.string.upcoming_challenges))) {
							CommonUtilities.displayImage(activity, challengeDetails
									.getChallengerPicture(), team1Img);
							CommonUtilities.displayImage(activity, challengeDetails
									.getRecipientPicture(), team2Img);
							// teamImageHelper.profilePic is read after loadUserDetails, so that
							// call must stay first.
							teamImageHelper.loadUserDetails();
							// When getChallengerUserId equals the current user id, the user's image
							// replaces team1Img; otherwise it replaces team2Img.
							if (challengeDetails.getChallengerUserId().equalsIgnoreCase(
									userSession.getUserId())) {
								CommonUtilities.displayImage(activity, teamImageHelper.profilePic,
										team1Img);

							} else {
								CommonUtilities.displayImage(activity, teamImageHelper.profilePic,
										team2Img);
							}
							team1Name.setText(challengeDetails
									.getChallengerUserName());
						} else {
							powerPlayOngoingImg.setVisibility(View.GONE);
							team1Img.setImageResource(R.drawable.reject);
							CommonUtilities.displayImage(activity, challengeDetails
									.getRecipientPicture(), team2Img);
							// The user's image is placed only when getRecipientUserId equals the user
							// id. team1Img keeps the reject icon and becomes the delete control.
							if (challengeDetails.getRecipientUserId()
									.equalsIgnoreCase(
											userSession.getUserId())) {
								CommonUtilities.displayImage(activity, teamImageHelper.profilePic,
										team2Img);
							}
							team1Img.setOnClickListener(new ChallengeDeleteClickListener(this));
						}

						// The bet points shown are whatever pointsHelper.lastCount holds when
						// onCreate runs.
						betPtsLayout.setVisibility(View.VISIBLE);
						betPointsTxt.setVisibility(View.VISIBLE);
						betPointsTxt.setText(String.valueOf(pointsHelper.lastCount));

						fixtureLocationTxt.setVisibility(View.GONE);
						fixtureDateTxt.setVisibility(View.GONE);

						fixtureLocDateTxt.setVisibility(View.VISIBLE);
						// The text is built in pieces: the location, then ", " only when both the
						// location and the fixture date are non-blank, then the date. For example,
						// location "A" with a fixture date gives "A, " followed by the date, and a
						// blank location gives only the date.
						fixtureLocDateTxt.setText("");
						if (!challengeDetails.getFixtureLocation().trim()
								.equalsIgnoreCase(""))
							fixtureLocDateTxt.setText(challengeDetails
									.getFixtureLocation());

						if (!challengeDetails.getFixtureLocation().trim()
								.equalsIgnoreCase("")
								&& !challengeDetails.getFixtureDate().trim()
								.equalsIgnoreCase(""))
							fixtureLocDateTxt.append(", ");

						if (!challengeDetails.getFixtureDate().trim()
								.equalsIgnoreCase(""))
							fixtureLocDateTxt.append(formattedDate);

						fixtureTimeTxt.setVisibility(View.VISIBLE);
						fixtureTimeTxt.setText(formattedTime);

						team1Vs2Text.setText(challengeDetails.getTeam1Name()
								+ " vs " + challengeDetails.getTeam2Name());

						// The id passed on is challengerFunteamId when getChallengerUserId is the current
						// user, and recipientFunteamId otherwise.
						if (userSession.getUserId().equalsIgnoreCase(
								challengeDetails.getChallengerUserId())) {
							challengeDetails.setActiveFunteamId(challengeDetails
									.getChallengerFunteamId());
						} else {
							challengeDetails.setActiveFunteamId(challengeDetails
									.getRecipientFunteamId());
						}
						// selectedMatchId is passed to postUiMessage and then used as the fun team
						// id for the "scorecard" fetch.
						selectedMatchId = challengeDetails.getActiveFunteamId();
						postUiMessage(activity, selectedMatchId);
						selectedMatchId = challengeDetails.getActiveFunteamId();
						challengeSync.getFunTeams(userSession.getUserId(),
								selectedMatchId, challengeDetails
										.getFixtureId(), false, "1", 10,
								"scorecard");
					} else if (challengeTypeName
							.equalsIgnoreCase(getResources().getString(
									R.string.menu_item_issue_challenge))
							|| challengeTypeName
							.equalsIgnoreCase(getResources().getString(
									R.string.menu_item_schedule))) {
						openSelectTeamAndFinish(getResources()
								.getString(R.string.challenge_mode_non_edit));
					}

				}
			} else {
				openSelectTeamAndFinish(getResources().getString(
						R.string.challenge_mode_non_edit));
			}

			// Runs after every branch, so issued-by-me challenges always end with the edit button
			// visible.
			if (challengeTypeName
					.equalsIgnoreCase(getResources().getString(
							R.string.challenges_issued_by_me))) {
				editChallengeBtn.setVisibility(View.VISIBLE);
			}

			// Set last, so it is only attached when none of the steps above threw.
			scoreCardList
					.setOnRefreshListener(new ScorecardRefreshListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancels the pending refresh when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {

		try {
			super.onDestroy();
			// refreshTask may be null when the challenge is finished, because scheduleRefresh then
			// never assigns it.
			if (handler != null)
				handler.removeCallbacks(refreshTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the screen active and schedules the periodic refresh.
	 */
	@Override
	protected void onStart() {

		try {
			super.onStart();
			// isActive is set before the refresh is scheduled, so a response arriving during the
			// first refresh is handled.
			isActive = true;
			scheduleRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the screen inactive and cancels the pending refresh.
	 */
	@Override
	protected void onStop() {

		try {
			// Cleared first, so any response handled from now on by handleChallengeResponse is
			// ignored.
			isActive = false;
			if (handler != null)
				handler.removeCallbacks(refreshTask);
			super.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only delegates to the superclass; no result changes this screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Every click is ignored when isOnline reports no connection.
			boolean result = NetworkChecker.isOnline(activity, true);
			if (result) {
				switch (v.getId()) {


					case R.id.edit_challenge_btn:

						// The match count is set to 1 and the status to "1" for upcoming
						// challenges or "3" for any other type, before the lock check.
						challengeDetails.setMatchCount(1);
						if (challengeTypeName.equalsIgnoreCase(getResources()
								.getString(R.string.upcoming_challenges)))
							challengeDetails.setChallengeStatus("1");
						else
							challengeDetails.setChallengeStatus("3");

						// Check if challenge Editing is permissible
						if (!CommonUtilities
								.isFixtureLockedForFurtherOperations(activity,
										CommonUtilities.getConvertedDateFormatByCurrentLocality(challengeDetails.getFixtureDate() + " " + challengeDetails.getFixtureStartTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"),
										formattedTime)) {
							// Reached only when isFixtureLockedForFurtherOperations returns false
							// for the fixture date reformatted as "yyyy-MM-dd" together with
							// formattedTime in "hh:mm a"; otherwise a long toast says editing is
							// locked.
							openSelectTeam(getResources().getString(
									R.string.challenge_mode_edit));
						} else {
							ToastUtil.showToast(
									activity,
									getResources()
											.getString(
													R.string.locked_msg_cannot_edit_challenge),
									Toast.LENGTH_LONG);
						}

						break;
					case R.id.fb_share_btn:
						shareClicked = 1;
						// Bragging opens only when the Facebook bragging setting equals 1.
						if (braggingStatus.getFbBraggingSetting() == 1) {
							Intent intent = new Intent(this, Bragging.class);
							startActivity(intent);
						}
						break;

					case R.id.ongoing_powerplay_img:
					case R.id.powerplay_img:
						// Power play taps act only for ongoing challenges; other types go straight
						// to break.
						if (challengeTypeName
								.equalsIgnoreCase(activity
										.getResources()
										.getString(
												R.string.ongoing_challenges))) {
							powerPlayMap.get(selectedPowerPlayKey);
						}

						break;

					case R.id.full_score_card:
						try {
							// Connectivity is checked a second time just before the full scorecard
							// launches.
							boolean onlineResult = NetworkChecker
									.isOnline(activity, true);
							if (onlineResult) {
								Intent activityIntent = new Intent(this,
										FullScoreCardActivity.class);
								// Type 1, together with challengeDetails and challengeTypeName,
								// tells FullScoreCardActivity which scorecard to show.
								activityIntent.putExtra("score_card_type", 1);
								activityIntent.putExtra("AppGetterSetters",
										challengeDetails);
								activityIntent.putExtra(
										"challenge_type_name",
										challengeTypeName);
								startActivity(activityIntent);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					// Other clickable views registered here need no handling.
					default:
						break;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
