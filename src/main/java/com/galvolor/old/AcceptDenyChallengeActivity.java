/*
 * Shows one incoming challenge and lets the user accept it, deny it or put it off. For an
 * accepted-challenge notification it only lets the user acknowledge it. onCreate fills the shared
 * UserSession from a notification string array, or else uses it as it stands. It then takes team
 * names from the local challenge table, formats the fixture start and lists the active fun team's
 * players only once the fixture is locked. Accept and deny open ChallengeCursorCache's
 * confirmation popup, and the reply returns through the static onSubmitChallengeResponse. Static
 * fields hold the current instance, views and session for those static callbacks, and isVisible
 * gates every callback that touches the screen.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.adapters.PlayersListAdapter;
import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.ImageLoaderHelper;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.SegmentedRadioGroup;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AcceptDenyChallengeActivity extends Activity implements
        OnClickListener, OnCheckedChangeListener {
    /**
     * Static so showProgress and hideProgress can reach it; onCreate assigns it, and a call made
     * before that throws inside their try blocks and is only logged.
     */
    private static Header header;
    TextView acceptButton, rejectButton, laterButton;

    /**
     * onCreate replaces this three-slot array with a zero-length one.
     */
    static String[] pendingValues = new String[3];

    private static String logTag = "AcceptDenyChallengeActivity";
    static boolean isReady = true;
    static RadioButton radioOne, radioTwo, radioThree, radioFour;
    ImageView challengerImage;
    static ListView scorecardList;
    /**
     * Static so refreshPlayersList, which has no instance, can query team players.
     */
    static com.galvolor.data.FunTeamsController playerStore;
    static ArrayList listItems = new ArrayList();
    static String challengeTypeName;
    static String challengeData;
    static com.galvolor.adapters.PlayersListAdapter playerAdapter;

    /**
     * These three controllers come from getInstance in onCreate.
     */
    com.galvolor.data.ChallengeController matchDatabase;
    com.galvolor.data.MatchRepository userStore;
    com.galvolor.data.LoginController sessionStore;
    LinearLayout selectChallengeLayout;
    static ListView playerNameList;
    private static com.galvolor.common.UserSession challengeDetails;
    TextView challengerNameText, betPointsText, teamNamesText, matchDateTimeText;
    /**
     * Points to the most recently created instance; the static helpers and onClick use it in place
     * of this.
     */
    public static Activity activity;

    SegmentedRadioGroup segmentText;
    LinearLayout playersLayout, okBtnLayout, acceptRejectLaterBtnLayout;

    /**
     * Read from the "notification" intent extra, false when absent; it picks which path onCreate
     * uses to fill the session.
     */
    boolean isNotification;
    Handler handler;

    /**
     * Set true in onCreate and onStart and false in onStop; the static callbacks do nothing while
     * it is false.
     */
    public static boolean isVisible = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Depends on activity, playerStore, playerNameList and challengeDetails having been set by
     * onCreate; a call before that throws a NullPointerException, which is caught and logged. When
     * either condition fails, the list keeps its current adapter.
     */
    public static void refreshPlayersList(Context ctx) {
        try {
            // The list is rebuilt only while this screen is visible and the fixture is locked. The
            // lock check takes the fixture's date and start time.
            if (isVisible && CommonUtilities.isFixtureLockedForFurtherOperations(ctx, challengeDetails.getFixtureDate(), challengeDetails.getFixtureStartTime())) {
                // Players are looked up by activeFunteamId. onCreate sets it to challengerFunteamId,
                // or to recipientFunteamId for notification tag "A", before it calls this.
                playerAdapter = new PlayersListAdapter(activity, playerStore.getTeamPlayers(challengeDetails.getActiveFunteamId()), 0, challengeData, "");
                playerNameList.setAdapter(playerAdapter);
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "refreshPlayersList", "", e);
        }
    }

    /**
     * Shows the given text as a short toast on ctx; any failure is logged, not rethrown.
     */
    public static void onRequestFailed(String result, Activity ctx) {
        try {
            com.galvolor.common.ToastUtil.showToast(ctx, result, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            AppLogger.logError(logTag, "onRequestFailed", "", e);
        }
    }

    boolean isPaused = false;

    /**
     * Both parameters are ignored: it finishes the static activity, the newest instance, whatever
     * ctx is passed.
     */
    public static void finishActivity(String result, Activity ctx) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first map in result is read. An empty list shows "Request Failed". A codeValue of
     * "0" finishes the screen, and any other code toasts that map's errorMsg. A reply that arrives
     * while isVisible is false is dropped without a message.
     */
    public static void onSubmitChallengeResponse(ArrayList result, String challengeTypeName, Activity ctx) {
        try {
            if (isVisible) {
                if (result.size() < 1) {
                    onRequestFailed("Request Failed", ctx);
                } else {
                    if (((String) ((HashMap) result.get(0)).get("codeValue")).equalsIgnoreCase("0")) {
                        finishActivity(challengeTypeName, ctx);
                    } else {
                        onRequestFailed((String) ((HashMap) result.get(0)).get("errorMsg"), ctx);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "perform_this_after_submit_challenge_execution", "", e);
        }
    }

    /**
     * Shows the header's progress indicator only while the screen is visible.
     */
    public static void showProgress() {
        try {
            if (isVisible) {
                header.onShow();
            }
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "showProgressDialog",
                    "FuntasyError", e);
        }
    }

    /**
     * Counterpart of showProgress; it also does nothing while the screen is hidden.
     */
    public static void hideProgress() {
        try {
            if (isVisible) {
                header.onHide();
            }
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "dismissProgressDialog",
                    "FuntasyError", e);
        }
    }

    /**
     * Finishes each of the three other screens through its static handle, skipping any handle that
     * is null. Only the notification path in onCreate calls it.
     */
    public void closeNextActivitiesIfOpen() {
        try {
            if (ScorecardActivity.activity != null) {
                ScorecardActivity.activity.finish();
            }
            if (FullScoreCardActivity.activity != null) {
                FullScoreCardActivity.activity.finish();
            }
            if (TeamPlayersActivity.activityHandle != null) {
                TeamPlayersActivity.activityHandle.finish();
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "closeNextActivitiesIfOpen", "", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Segment changes are received but have no effect here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.accept_challenge_btn:
                    try {
                        // Accept needs a connection and an unlocked fixture. A locked fixture gets
                        // a long toast instead of the popup.
                        if (NetworkChecker.isOnline(activity, true)) {
                            if (!CommonUtilities.isFixtureLockedForFurtherOperations(activity, challengeDetails.getFixtureDate(), challengeDetails.getFixtureStartTime())) {
                                ChallengeCursorCache.showConfirmationPopup(activity,
                                        activity.getResources().getString(R.string.confirmation_title),
                                        activity.getResources().getString(R.string.confirm_accept_challenge),
                                        -1, "accept", challengeTypeName,
                                        getResources().getString(R.string.accept_reject_screen), null, challengeDetails);
                            } else {
                                com.galvolor.common.ToastUtil.showToast(activity, getResources().getString(R.string.locked_msg_cannot_accept_challenge), Toast.LENGTH_LONG);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logError(logTag, "onClick", "", e);
                    }
                    break;
                case R.id.reject_challenge_btn:
                    // Deny checks only the connection, not the fixture lock, so it can still be
                    // confirmed after lock time.
                    if (NetworkChecker.isOnline(activity, true)) {
                        ChallengeCursorCache.showConfirmationPopup(activity,
                                activity.getResources().getString(R.string.confirmation_title),
                                activity.getResources().getString(R.string.confirm_deny_challenge),
                                -1, "deny", challengeTypeName,
                                getResources().getString(R.string.accept_reject_screen), null, challengeDetails);
                    }
                    break;
                case R.id.later_challenge_btn:
                // Later and the OK layout both just close the screen; no request is sent.
                case R.id.ok_btn_layout: {
                    finish();
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "onClick", "", e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Must come before setContentView, since Android rejects window features requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.challenge_accept_reject_layout);
            // Assigned before any helper below reads the static activity.
            activity = this;
            NetworkChecker.isOnline(activity, true);
            isVisible = true;
            sessionStore = com.galvolor.data.LoginController.getInstance(activity);
            matchDatabase = com.galvolor.data.ChallengeController.getInstance(activity);
            userStore = com.galvolor.data.MatchRepository.getInstance(activity);
            CommonUtilities.setNotificationCount(0);
            playerStore = com.galvolor.data.FunTeamsController.getInstance(activity);
            handler = new Handler();
            scorecardList = (ListView) findViewById(R.id.scorecard_list);

            playerNameList = (ListView) findViewById(R.id.player_name_list);
            challengerNameText = (TextView) findViewById(R.id.challenger_name_txt);
            betPointsText = (TextView) findViewById(R.id.bet_pts_txt);
            teamNamesText = (TextView) findViewById(R.id.team1_team2_name_txt);
            matchDateTimeText = (TextView) findViewById(R.id.match_date_time_txt);
            playersLayout = (LinearLayout) findViewById(R.id.players_layout);
            okBtnLayout = (LinearLayout) findViewById(R.id.ok_btn_layout);
            acceptRejectLaterBtnLayout = (LinearLayout) findViewById(R.id.accept_reject_later_btn_layout);
            // From here on pendingValues has no slots.
            pendingValues = new String[0];
            header = (Header) findViewById(R.id.header);
            header.setup(activity, getResources().getString(R.string.accept_reject_screen));

            selectChallengeLayout = (LinearLayout) findViewById(R.id.select_challenge_layout);
            segmentText = (SegmentedRadioGroup) findViewById(R.id.radio_group);
            radioOne = (RadioButton) findViewById(R.id.Radio_button_one);
            radioTwo = (RadioButton) findViewById(R.id.Radio_button_two);
            radioThree = (RadioButton) findViewById(R.id.Radio_button_three);
            radioFour = (RadioButton) findViewById(R.id.Radio_button_four);
            challengerImage = (ImageView) findViewById(R.id.challenger_img);
            acceptButton = (TextView) findViewById(R.id.accept_challenge_btn);
            rejectButton = (TextView) findViewById(R.id.reject_challenge_btn);
            laterButton = (TextView) findViewById(R.id.later_challenge_btn);
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            laterButton.setOnClickListener(this);
            okBtnLayout.setOnClickListener(this);
            segmentText.setOnCheckedChangeListener(this);
            // Only two segments are used; the other two are removed from layout entirely.
            radioThree.setVisibility(View.GONE);
            radioFour.setVisibility(View.GONE);
            // Width 0 with weight 5 on both visible buttons, sharing one params object, makes them
            // split the row equally.
            LayoutParams radioButtonParams = new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT, 5);
            radioOne.setLayoutParams(radioButtonParams);
            radioTwo.setLayoutParams(radioButtonParams);

            // The accept goes on through TeamPlayersActivity, which reads the shared session; both
            // launchers hand that session in, and a device delivers only a copy of it.
            challengeDetails = com.galvolor.common.UserSession.getInstance();
            challengeTypeName = getIntent().getStringExtra("challenge_type_name");
            challengeData = getIntent().getStringExtra("challenge");
            isNotification = getIntent().getBooleanExtra("notification", false);
            if (isNotification) {
                // Fill the challenge details from the notification payload
                String[] MsgArray = getIntent().getStringArrayExtra("msg_array");
                // MsgArray[11] overwrites this value further down in the same block.
                challengeDetails.setChallengeTypeId("3");
                challengeDetails.setChallengeId(MsgArray[2]);
                challengeDetails.setChallengerFunteamId(MsgArray[8]);
                challengeDetails.setFixtureId(MsgArray[9]);
                challengeDetails.setRecipientUserId(MsgArray[3]);
                challengeDetails.setRecipientUserName(MsgArray[4]);
                challengeDetails.setChallengerUserId(MsgArray[5]);
                challengeDetails.setChallengerUserName(MsgArray[6]);
                challengeDetails.setChallengerPicture(MsgArray[7]);
                // lastCount becomes the bet points shown at the end of onCreate. A non-numeric
                // entry throws NumberFormatException, which skips everything after it.
                SubmitChallengeController.getInstance(activity).lastCount = Integer.parseInt(MsgArray[10]);
                challengeDetails.setChallengeTypeId(MsgArray[11]);
                challengeDetails.setFunTeamSize(Integer.parseInt(MsgArray[12]));
                challengeDetails.setTeamName(MsgArray[13]);
                challengeDetails.setTeam1Id(MsgArray[16]);
                challengeDetails.setTeam2Id(MsgArray[17]);
                challengeDetails.setTeam1Picture(MsgArray[18]);
                challengeDetails.setTeam2Picture(MsgArray[19]);
                challengeDetails.setFixtureDate(MsgArray[20]);
                challengeDetails.setFixtureStartTime(MsgArray[21]);
                // A missing tag makes the equalsIgnoreCase call below throw, which the outer catch
                // logs. The comparison ignores case, so "a" counts as "A".
                String tag = getIntent().getStringExtra("tag");
                challengerNameText.setText(challengeDetails.getChallengerUserName() + " " + getResources().getString(R.string.has_challenged));
                // Default set before the tag decides; the "A" branch replaces it.
                challengeDetails.setActiveFunteamId(challengeDetails.getChallengerFunteamId());
                // Tag "A" means the other user accepted. Only OK is shown, and the avatar from
                // index 15 replaces the image taken from challengerPicture.
                if (tag.equalsIgnoreCase("A")) {
                    challengeDetails.setRecipientFunteamId(MsgArray[14]);
                    challengeDetails.setRecipientPicture(MsgArray[15]);
                    challengerNameText.setText(challengeDetails.getRecipientUserName() + " "
                            + getResources().getString(R.string.has_accepted));
                    ImageLoaderHelper.displayLazyLoadedImage(activity, challengerImage, challengeDetails.getRecipientPicture());
                    challengeDetails.setActiveFunteamId(challengeDetails.getRecipientFunteamId());
                    // The three-button row is hidden and the OK layout shown, so onClick can only
                    // reach finish from this state.
                    acceptRejectLaterBtnLayout.setVisibility(View.GONE);
                    okBtnLayout.setVisibility(View.VISIBLE);
                    laterButton.setText(activity.getResources().getString(R.string.ok));
                    acceptButton.setVisibility(View.GONE);
                    rejectButton.setVisibility(View.GONE);

                } else {
                    ImageLoaderHelper.displayLazyLoadedImage(activity, challengerImage, challengeDetails.getChallengerPicture());
                }
                // Runs for both tags, after the header text and image are settled.
                closeNextActivitiesIfOpen();
                // Runs after both branches. activeFunteamId ends as challengerFunteamId, except for tag "A",
                // which keeps the recipientFunteamId it set.
                if (!tag.equalsIgnoreCase("A")) {
                    challengeDetails.setActiveFunteamId(challengeDetails.getChallengerFunteamId());
                }
            } else {
                // Without a notification, the session fields are read as the launcher left them;
                // only challengeTypeName and challengeData come from this intent.
                challengerNameText.setText(challengeDetails.getChallengerUserName() + " " + getResources().getString(R.string.has_challenged));
                ImageLoaderHelper.displayLazyLoadedImage(activity, challengerImage, challengeDetails.getChallengerPicture());
                challengeDetails.setActiveFunteamId(challengeDetails.getChallengerFunteamId());
            }

            // Team names come from the local challenge table. If no row matches, both names
            // keep whatever the intent supplied.
            Cursor cur = matchDatabase.getChallengeById(challengeDetails.getChallengeId());
            // The cursor is closed whether or not a row was found.
            if (cur.moveToFirst()) {
                challengeDetails.setTeam1Name(cur.getString(cur.getColumnIndex("FirstTeamName")));
                challengeDetails.setTeam2Name(cur.getString(cur.getColumnIndex("SecondTeamName")));
            }
            cur.close();
            // Date and start time are joined with a space and parsed with "yyyy-MM-dd HH:mm". The
            // output patterns ask for a 12-hour clock with marker, so a start of 14:30 gives 02:30
            // PM, and for day, short month name and year.
            String time = CommonUtilities.getConvertedDateFormatByCurrentLocality(challengeDetails.getFixtureDate() + " " + challengeDetails.getFixtureStartTime(), "yyyy-MM-dd HH:mm", "hh:mm a");
            String date = CommonUtilities.getConvertedDateFormatByCurrentLocality(challengeDetails.getFixtureDate() + " " + challengeDetails.getFixtureStartTime(),
                    "yyyy-MM-dd HH:mm", "dd MMM yyyy");
            matchDateTimeText.setText("Will start at  " + date + ", " + time);
            teamNamesText.setText(challengeDetails.getTeam1Name() + " vs " + challengeDetails.getTeam2Name());

            // Once locked, the list is filled from local data first, then getFunTeams is called
            // for the active team and fixture. INVISIBLE keeps the players area's space in the
            // layout, unlike GONE.
            if (CommonUtilities.isFixtureLockedForFurtherOperations(activity, challengeDetails.getFixtureDate(), challengeDetails.getFixtureStartTime())) {
                refreshPlayersList(activity);
                playerStore.getFunTeams(sessionStore.getUserId(),
                        challengeDetails.getActiveFunteamId(),
                        challengeDetails.getFixtureId(), false,
                        "1", 10, "accept_deny");
                playersLayout.setVisibility(View.VISIBLE);
            } else {
                playersLayout.setVisibility(View.INVISIBLE);
            }
            // On the notification path this is MsgArray[10]; otherwise it is whatever the shared
            // controller already held.
            betPointsText.setText(SubmitChallengeController.getInstance(activity).lastCount + " pts");
        } catch (Exception e) {
            AppLogger.logError(logTag, "onCreate", "", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores visibility after a stop so replies and progress calls reach the screen again.
        isVisible = true;
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so static callbacks stop touching views as soon as the
        // screen is hidden.
        isVisible = false;
        super.onStop();
    }
}
