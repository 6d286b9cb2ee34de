/*
 * Shows a live match score card for one fixture and polls for updates while the screen is visible.
 * The fixture id comes from the launching intent's "fixtureID" extra. onCreate binds the views
 * into static fields, may show a cached challenge list and request a fresh one, then asks the
 * scorecard controller for the fixture's card. Static entry points post runnables to a main-looper
 * handler, so work started on any thread reaches the views on the UI thread. The flags
 * isActivityVisible and isDataReady gate those posts, and onStart and onStop arm and cancel two
 * delayed refresh tasks.
 */
package com.galvolor.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Views and state live in static fields so the static methods below can reach the current screen
 * without an instance; each onCreate overwrites them with the newest activity's views.
 */
public class LiveScoreCardDetails extends FragmentActivity {
    /**
     * Set to the running instance in onCreate and used as the Context for network checks and for
     * executing the challenge list task.
     */
    public static Activity activity = null;
    public static TextView challengerNameText, recipientNameText, challengerBetPointsText, recipientBetPointsText, challengePointsText;
    public static RoundedImageView challengerImage;
    public static RoundedImageView recipientImage;
    public static RoundedImageView team1Image;
    public static RoundedImageView team2Image;
    public static LoginController userSessionStore;
    /**
     * Set true in onCreate and onStart and false in onStop; refreshScoreCardUi and updateScoreList
     * drop their work while it is false.
     */
    public static boolean isActivityVisible = false;
    public static TextView fixtureDescText;
    public static TextView team1NameText, team2NameText;
    public static TextView team1ScoreText, team2ScoreText;
    public static TextView commentaryText;
    public static TextView bat1NameText, bat2NameText, bat1ScoreText, bat2ScoreText;
    public static TextView bowl1NameText, bowl2NameText, bowl2ScoreText, bowl1ScoreText;
    public static TextView playerNameWithEventText;
    public static PullToRefreshScrollView pullRefreshScrollView;
    public static ArrayList<String> inningsListA, inningsListB;
    static ArrayList sortedOverList, batterListB, bowlerListA, bowlerListB;
    static int pollCount = 1;
    static ArrayList pendingItems = new ArrayList();
    static UserSession appSettings = null;
    /**
     * onCreate resets these to true and false at its start and flips them once setup is done, so
     * refreshScoreCardUi is ignored while views are still being bound.
     */
    public static boolean isInitialLoad = true;
    public static boolean isDataReady = false;
    static String defaultTabId = "1";
    static int updateCounter = 1;
    static String currentEventText = "";
    public static ArrayList<String> overListA, overListB, extrasList, wicketList, partnershipList, fallOfWicketList, commentaryList, ballByBallList, matchSummaryList;
    public static ArrayList<String> teamListA, teamListB;
    public static ArrayList<String> playerListA, playerListB;
    public static ArrayList<String> squadListA, squadListB, benchListA, benchListB, substituteList;
    static ScorecardController fixtureLoader;
    public static ChallengeController scoreCardStore = null;
    static Button playButton;
    static ProgressDrawable loadingDrawable;
    static LinearLayout challengerRecipientDetailsLayout;
    static LinearLayout challengeSeparateLayout;
    static LinearLayout funtasyScoreLayout;
    static LinearLayout scoreCardDetailsLayout;
    static ImageView funtasyScoreImage;
    static ImageView fullScoreImage;
    static LinearLayout fullScoreLayout;
    static LinearLayout battingBowlScore1Layout;
    static LinearLayout battingBowlScore2Layout;
    static LinearLayout battingBowlingScoreLayout;
    static List scoreList;
    static ImageView playerModeImage;
    /**
     * Created lazily on the main looper by whichever static posting method runs first, then shared
     * by all of them.
     */
    public static Handler refreshHandler;
    static String fixtureId;
    public static ImageView loadingImage = null;
    private static Header header;
    /**
     * Per-instance handler for the two delayed tasks; only schedulePrimaryRefresh creates it, and
     * the task fields keep the posted instances so onStop can remove exactly those.
     */
    Handler refreshHandlerRef;
    Runnable primaryRefreshTask, secondaryRefreshTask;

    /**
     * Rounds to the given number of decimals by scaling by 10^places, rounding to a long and
     * scaling back: d = 3.14159 with places = 2 gives factor 100, Math.round(314.159) = 314,
     * result 3.14. A negative places throws IllegalArgumentException.
     */
    public static double roundToDecimals(double d, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // Casting the power to long saturates at Long.MAX_VALUE when places is 19 or more.
        long factor = (long) Math.pow(10.0, places);
        // Math.round sends ties toward positive infinity, so 0.125 at two places gives 0.13 but
        // -0.125 gives -0.12.
        return (double) Math.round(factor * d) / factor;
    }


    /**
     * Posts a FullScoreCardLoader to the main thread only when the screen is visible and onCreate
     * has finished; otherwise the call does nothing and no retry is queued. Exceptions are logged,
     * not rethrown.
     */
    public static void refreshScoreCardUi() {
        try {
            if (isActivityVisible && isDataReady) {
                if (refreshHandler == null) {
                    refreshHandler = new Handler(Looper.getMainLooper());
                }
                refreshHandler.post(new FullScoreCardLoader());
            }
        } catch (Exception e) {
            AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);

        }
    }

    /**
     * Does nothing when offline. Otherwise it passes the paging and filter arguments to the
     * challenge controller, then executes a ChallengeListTask built on that same controller with
     * type parsed as an int. A non-numeric type throws NumberFormatException, which, like any
     * other failure here, is only printed.
     */
    static void fetchScoreCard(int startFrom, int limit, String userId, boolean isWinningGetReq, boolean isBragging, String fixId, String type) {
        try {
            if (NetworkChecker.isOnline(activity, false)) {
                scoreCardStore.getOngoingChallenges(startFrom, limit, userId, isWinningGetReq, isBragging, fixId);
                ChallengeListTask scoreCardListTask = new ChallengeListTask(Objects.requireNonNull(scoreCardStore), Integer.parseInt(type), 0);
                scoreCardListTask.execute(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the list to a ScoreCardRefreshTask on the main thread; while the screen is not visible
     * the list is dropped rather than queued.
     */
    public static void updateScoreList(List list) {
        try {
            if (isActivityVisible) {
                if (refreshHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    refreshHandler = new Handler(Looper.getMainLooper());
                }
                refreshHandler.post(new ScoreCardRefreshTask(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the update methods it has no visibility check, so the runnable is posted even after
     * onStop.
     */
    public static void showProgress() {
        try {
            if (refreshHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                refreshHandler = new Handler(Looper.getMainLooper());
            }
            refreshHandler.post(new ShowProgressRunnable());
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Uses the same handler as showProgress, so a show and a later dismiss run on the main thread
     * in the order they were posted.
     */
    public static void dismissProgress() {
        try {
            if (refreshHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                refreshHandler = new Handler(Looper.getMainLooper());
            }
            refreshHandler.post(new HideProgressRunnable());
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Binds the views and starts the first load. The whole body sits in one try block, so any
     * exception skips the rest of the setup and is only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.funtasy_score_card);
            LiveScoreCardDetails.activity = this;
            isActivityVisible = true;
            isInitialLoad = true;
            // isDataReady stays false until every view field below is assigned.
            isDataReady = false;
            // Called with true here, unlike the false passed in fetchScoreCard; the result is not
            // used.
            NetworkChecker.isOnline(activity, true);
            scoreCardStore = ChallengeController.getInstance(activity);
            userSessionStore = LoginController.getInstance(activity);
            fixtureLoader = ScorecardController.getInstance(activity);
            loadingImage = (ImageView) findViewById(R.id.imageView1);
            loadingImage.setVisibility(View.GONE);
            header = (Header) findViewById(R.id.header);
            header.setup(activity, "Challenge Details");
            playButton = (Button) findViewById(R.id.add_powerplay_btn);
            try {
                loadingDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
            }  catch (Exception e) {
                e.printStackTrace();
            }
            // Makes the progress animation loop instead of playing once.
            loadingDrawable.setOneShot(false);
            // Installs the drawable only when the view has none, so an image already set on it is
            // kept.
            if (loadingImage.getDrawable() == null) {
                loadingImage.setImageDrawable(loadingDrawable);
            }
            appSettings = UserSession.getInstance();
            pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
            pullRefreshScrollView.setOnRefreshListener(new LiveScoreCardRefreshListener(this));
            fixtureId = getIntent().getStringExtra("fixtureID");
            playerModeImage = (ImageView) findViewById(R.id.player_mode_img);

            challengerRecipientDetailsLayout = (LinearLayout) findViewById(R.id.challenger_recipient_details_layout);
            challengeSeparateLayout = (LinearLayout) findViewById(R.id.challenge_separate_layout);
            funtasyScoreLayout = (LinearLayout) findViewById(R.id.funtasy_score_layout);
            funtasyScoreLayout.setVisibility(View.GONE);
            scoreCardDetailsLayout = (LinearLayout) findViewById(R.id.score_card_details);
            fullScoreLayout = (LinearLayout) findViewById(R.id.full_score_layout);
            fixtureDescText = (TextView) findViewById(R.id.fixture_desc_txt);
            challengerNameText = (TextView) findViewById(R.id.challenger_name);
            recipientNameText = (TextView) findViewById(R.id.recipient_name);
            TextView fullScoreLabel = (TextView) findViewById(R.id.live_score_card_txt_lable);
            TextView funtasyScoreLabel = (TextView) findViewById(R.id.funtasy_score_card_txt_lable);
            challengePointsText = (TextView) findViewById(R.id.challenge_points_txt);
            challengerBetPointsText = (TextView) findViewById(R.id.challenger_bet_points);
            recipientBetPointsText = (TextView) findViewById(R.id.recipient_bet_points);
            team1NameText = (TextView) findViewById(R.id.team1_name_txt);
            team2NameText = (TextView) findViewById(R.id.team2_name_txt);
            team1ScoreText = (TextView) findViewById(R.id.team1_score_txt);
            team2ScoreText = (TextView) findViewById(R.id.team2_score_txt);
            commentaryText = (TextView) findViewById(R.id.commentory_txt);
            battingBowlScore1Layout = (LinearLayout) findViewById(R.id.batting_bowl_score_1_layout);
            battingBowlScore2Layout = (LinearLayout) findViewById(R.id.batting_bowl_score_2_layout);
            battingBowlingScoreLayout = (LinearLayout) findViewById(R.id.batting_bowling_score_layout);
            bat1NameText = (TextView) findViewById(R.id.bat1Name);
            bat2NameText = (TextView) findViewById(R.id.bat2Name);
            bat1ScoreText = (TextView) findViewById(R.id.bat1score);
            bat2ScoreText = (TextView) findViewById(R.id.bat2score);
            bowl1NameText = (TextView) findViewById(R.id.bowl1Name);
            bowl2NameText = (TextView) findViewById(R.id.bowl2Name);
            bowl2ScoreText = (TextView) findViewById(R.id.bowl2score);
            bowl1ScoreText = (TextView) findViewById(R.id.bowl1score);
            playerNameWithEventText = (TextView) findViewById(R.id.player_name_with_event);
            challengerImage = (RoundedImageView) findViewById(R.id.challenger_image);
            recipientImage = (RoundedImageView) findViewById(R.id.recipient_image);
            team1Image = (RoundedImageView) findViewById(R.id.team1_image);
            team2Image = (RoundedImageView) findViewById(R.id.team2_image);
            // Loaded from assets once and shared by all the text views set below.
            Typeface light = Typeface.createFromAsset(activity.getAssets(), "Roboto-Medium.ttf");
            commentaryText.setTypeface(light);
            team1NameText.setTypeface(light);
            team2NameText.setTypeface(light);
            challengerBetPointsText.setTypeface(light);
            recipientBetPointsText.setTypeface(light);
            team1ScoreText.setTypeface(light);
            team2ScoreText.setTypeface(light);
            playerNameWithEventText.setTypeface(light);
            funtasyScoreImage = (ImageView) findViewById(R.id.funtasy_score_image_view);
            fullScoreImage = (ImageView) findViewById(R.id.full_score_image_view);
            // These starting colours are swapped near the end of onCreate, leaving the full score
            // label white and the other label dark.
            fullScoreLabel.setTextColor(Color.parseColor("#424b4b"));
            funtasyScoreLabel.setTextColor(Color.parseColor("#ffffff"));
            // Width wraps content, height fills the parent, and the weight of 10 sets its share of
            // leftover space in the parent LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 10.0f);
            fullScoreLayout.setLayoutParams(params);
            // Only when the controller's check passes for this user id and "5" does the screen
            // show a cached list and request a fresh one.
            if (scoreCardStore.isChallengeRejected(userSessionStore.getUserId(), "5")) {
                String filePath = scoreCardStore.readChallengeFile(1);
                // A blank path skips parsing, so no list is posted, but the network fetch below
                // still runs.
                if (!filePath.trim().equalsIgnoreCase("")) {
                    scoreList = scoreCardStore.parseScorecardJson(filePath, 0);
                    updateScoreList(scoreList);
                }
                // Requests up to 10 items starting from 1, with an empty fixture filter and type
                // "1".
                fetchScoreCard(1, 10, scoreCardStore.getUserId(), true, false, "", "1");
            }

            BraggingShareClickListener listener = new BraggingShareClickListener(this);
            // Wires the header's share area to the share listener and makes it visible.
            header.shareImageLayout.setOnClickListener(listener);
            header.shareImageLayout.setVisibility(View.VISIBLE);

            // Clears any previous card and shows the looping loader while the new card is
            // requested.
            scoreCardDetailsLayout.removeAllViews();
            loadingDrawable.setVisible(true, true);
            loadingImage.setVisibility(View.VISIBLE);
            isInitialLoad = false;
            // From here refreshScoreCardUi is allowed to post.
            isDataReady = true;
            // Marks the full score tab as selected: its indicator shows, the other hides, and the
            // label colours swap from the starting state.
            funtasyScoreImage.setVisibility(View.INVISIBLE);
            fullScoreImage.setVisibility(View.VISIBLE);
            funtasyScoreLabel.setTextColor(Color.parseColor("#424b4b"));
            fullScoreLabel.setTextColor(Color.parseColor("#ffffff"));
            isActivityVisible = true;

            // performGetScoreCard takes a list of fixture ids; this screen passes a one-element
            // list holding the intent's id.
            ArrayList<String> fixtures = new ArrayList<String>();
            fixtures.add(fixtureId);
            scheduleSecondaryRefresh();
            fixtureLoader.performGetScoreCard(2, fixtureId,false,fixtures,"1",appSettings);
            playButton.setText("PLAY FUNTASY");
            ScheduleNavigationClickListener scheduleNavigationClickListener1 = new ScheduleNavigationClickListener(this);
            playButton.setOnClickListener(scheduleNavigationClickListener1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only delegates to the superclass; failures are printed.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing of this screen is written to the bundle; the fixture id is read again from the
     * intent in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new PeriodicScoreRefresher on each call and posts it once after 12000 ms. The field
     * is overwritten, so onStop cancels only the most recent instance.
     */
    private void schedulePrimaryRefresh() {
        try {
            primaryRefreshTask = new PeriodicScoreRefresher(this);
            if (refreshHandlerRef == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                refreshHandlerRef = new Handler(Looper.getMainLooper());
            }
            refreshHandlerRef.postDelayed(primaryRefreshTask, 12000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a new PeriodicNotificationPoller after 12000 ms. It uses refreshHandlerRef without
     * creating it, so the handler must already exist.
     */
    private void scheduleSecondaryRefresh() {
        try {
            secondaryRefreshTask = new PeriodicNotificationPoller(this);
            refreshHandlerRef.postDelayed(secondaryRefreshTask, 12000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs each time the activity becomes visible: it marks it visible and arms both delayed
     * tasks.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            isActivityVisible = true;
            // Must come before scheduleSecondaryRefresh, which relies on the handler this call
            // creates.
            schedulePrimaryRefresh();
            scheduleSecondaryRefresh();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing isActivityVisible stops refreshScoreCardUi and updateScoreList from posting. Both
     * pending tasks are then removed from the instance handler.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            isActivityVisible = false;
            // The handler is null when no task has been scheduled on this instance, so there is
            // nothing to remove.
            if (refreshHandlerRef != null) {
                refreshHandlerRef.removeCallbacks(primaryRefreshTask);
                refreshHandlerRef.removeCallbacks(secondaryRefreshTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
