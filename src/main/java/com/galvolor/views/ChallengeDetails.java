/*
 * Shows a challenge's live scorecard screen, keeping its views, ids and score data in static
 * fields so static methods can push updates from other classes. The static update methods post
 * runnables to a main-looper Handler that they create lazily. refreshFullScore, updateScoreCard
 * and refreshEvents post only while isRunning is true, and some also check extra flags. onCreate
 * binds the views, reads the challenge and fixture ids from the Intent, may show a cached
 * scorecard and requests the challenge list. onStart marks the instance as owner and schedules two
 * delayed tasks 12 seconds out; onStop clears the flag for the owner and cancels those tasks.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDetails extends FragmentActivity
{
    /**
     * Read from the launching Intent in onCreate; being static, each new instance overwrites the
     * values of the previous one.
     */
    static String challengeId;
    static String fixtureId;
    static String powerplayAdjustmentOver;
    private static Header header;
    /**
     * Context used by the static methods and tasks; set in onCreate and onStart, and compared in
     * onStop to decide whether this instance still owns the static state.
     */
    public static Activity activity;
    static ProgressDrawable progressDrawable;
    static UserSession appConfig;
    public static LoginController userSession;
    public static ChallengeController challengeStore;
    static ScorecardController accountStore;
    /**
     * Created lazily in scheduleTimeout; scheduleRefresh uses it without a null check, so
     * scheduleTimeout has to run first.
     */
    Handler timerHandler;
    Runnable timeoutRunnable;
    Runnable refreshTimerRunnable;
    public static TextView challengerBetPointsText;
    public static TextView recipientBetPointsText;
    public static TextView fixtureDescText;
    public static TextView commentaryText;
    public static TextView bat1NameText, bat1ScoreText, bat2NameText, bat2ScoreText;
    public static TextView bowl1NameText, bowl1ScoreText, bowl2NameText, bowl2ScoreText;
    public static TextView challengerNameText;
    public static TextView recipientNameText;
    public static TextView teamOneScoreText, teamTwoScoreText, challengePointsText, teamOneNameText, teamTwoNameText;
    public static TextView playerNameWithEventText;
    static ImageView playerModeImage;
    static ImageView fullScoreImage;
    public static RoundedImageView challengerImage, recipientImage, teamOneImage, teamTwoImage;
    static LinearLayout battingBowlScore1Layout, battingBowlScore2Layout, battingBowlingScoreLayout;
    static LinearLayout challengerRecipientLayout, challengeSeparateLayout, funtasyScoreLayout, scoreCardDetailsLayout, fullScoreLayout;
    static ImageView funtasyScoreImage;
    static List eventList;
    static Button addPowerplayButton;
    /**
     * Gate for refreshFullScore, updateScoreCard and refreshEvents; true from onCreate or onStart
     * until the owning instance's onStop.
     */
    public static boolean isRunning = false;
    static int pageNumber = 1;
    static ArrayList recentEventsList = new ArrayList();
    /**
     * Second gate, checked only by refreshEvents, so clearing it stops ScoreboardUpdater posts
     * while updateScoreCard keeps posting.
     */
    public static boolean scoreUpdatesEnabled = true;
    /**
     * Must be true together with isRunning before refreshFullScore posts anything; onCreate resets
     * it to false.
     */
    public static boolean fullScoreRefreshPending = false;
    static String currentInning = "1";
    public static ArrayList<String> battingPlayerIds;
    public static ArrayList<String> battingPlayerNames, battingFours, battingSixes;

    public static ArrayList<String> battingRuns;
    public static ArrayList<String> battingBalls;
    public static ArrayList<String> battingFuntasyScores;
    public static ArrayList<String> wicketTypeIds;
    public static ArrayList<String> wicketTypeNames;
    public static ArrayList<String> wicketCatcherNames;
    public static ArrayList<String> wicketBowlerNames;
    public static ArrayList<String> bowlingPlayerIds;
    public static ArrayList<String> bowlingPlayerNames;

    public static ArrayList<String> bowlingOvers;

    public static ArrayList<String> bowlingMaidens;
    public static ArrayList<String> bowlingRuns;
    public static ArrayList<String> bowlingWickets;
    public static ArrayList<String> bowlingWides;
    public static ArrayList<String> bowlingNoBalls;
    public static ArrayList<String> bowlingFuntasyScores;
    static ArrayList<Double> sortedWicketOvers;
    public static ImageView loadingImage;
    static int currentOver = 1;


    public static PullToRefreshScrollView pullToRefreshScrollView;
    static String pendingMessage = "";

    /**
     * Shared main-looper Handler, so work posted from any thread runs on the UI thread; whichever
     * static method runs first creates it.
     */
    public static Handler uiHandler;

    static ArrayList<Double> fallOfWicketOvers;
    static ArrayList<String> fallOfWicketScores;
    static ArrayList<String> fallOfWicketPlayerNames;

    /**
     * Scales by 10^decimalPoint, rounds to a long with Math.round and scales back, e.g.
     * roundTo(3.14159, 2): 314.159 rounds to 314, divided by 100 gives 3.14. A negative
     * decimalPoint throws IllegalArgumentException.
     */
    public static double roundTo(double value, int decimalPoint) {
        if (decimalPoint < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, decimalPoint);
        return (double) Math.round(value * factor) / factor;
    }



    /**
     * Posts a FullScoreCardTask only when isRunning and fullScoreRefreshPending are both true,
     * otherwise does nothing; exceptions are logged through AppLogger instead of reaching the
     * caller.
     */
    public static void refreshFullScore() {
        try{
            if( isRunning && fullScoreRefreshPending){
                if( uiHandler == null){
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new FullScoreCardTask());
            }
        }catch(Exception e){
            AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);
        }
    }

    /**
     * While isRunning, hands eventList to a ChallengeDataUpdater run on the UI thread; otherwise
     * the call is dropped, not queued.
     */
    public static void updateScoreCard( final List eventList) {
        try {
            if( isRunning) {
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new ChallengeDataUpdater(eventList));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Not gated by isRunning, unlike the update methods, so the loading runnable is posted even
     * after onStop.
     */
    public static void showProgressDialog() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new ShowLoadingRunnable());
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Does nothing when offline. Calls getOngoingChallenges with the paging and member arguments,
     * then runs a ChallengeListTask with activity as its Context. pageTile must parse as an
     * integer; otherwise parseInt throws after getOngoingChallenges has already run, and the catch
     * swallows it. The pageNumber parameter hides the static field of the same name.
     */
    static void submitChallengeEvent(int pageNumber, int challengeType, String userId, boolean challengeList, boolean otherMember, String memberId, String pageTile) {
        try {
            if (NetworkChecker.isOnline(activity, false)) {
                challengeStore.getOngoingChallenges(pageNumber, challengeType, userId, challengeList, otherMember, memberId);
                new ChallengeListTask(challengeStore, Integer.parseInt(pageTile), 0).execute(new Context[]{activity});

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a ScoreboardUpdater only when both isRunning and scoreUpdatesEnabled are true.
     */
    public static void refreshEvents(final List eventList) {
        try {

            if( ChallengeDetails.isRunning && scoreUpdatesEnabled ) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new ScoreboardUpdater(eventList));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Counterpart of showProgressDialog and, like it, posts whatever the isRunning state.
     */
    public static void dismissProgressDialog() {
        try{
            if( uiHandler == null){
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new HideLoadingRunnable());
        }catch (Exception e){
            AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
        }

    }
    /**
     * Replaces timeoutRunnable on every call, so onStop can cancel only the most recently
     * scheduled poll task.
     */
    private void scheduleTimeout()
    {
        try{
            timeoutRunnable = new ChallengeDetailsPollTask(this);
            if( timerHandler == null){
                Log.e("FuntasyTest", "UIHandler is null");
                timerHandler = new Handler(Looper.getMainLooper());
            }
            timerHandler.postDelayed(timeoutRunnable, 12 * 1000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Relies on timerHandler already existing; called first, the NullPointerException is caught
     * and printed and no refresh is scheduled.
     */
    final void scheduleRefresh()
    {
        try {
            refreshTimerRunnable = new ChallengeAutoRefresher(this);
            timerHandler.postDelayed(refreshTimerRunnable, 12 * 1000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.funtasy_score_card);
            activity = this;
            // Reset on every creation because these static flags outlive earlier instances and may
            // hold their stopped state.
            isRunning = true;
            scoreUpdatesEnabled = true;
            fullScoreRefreshPending = false;
            // The return value is unused; submitChallengeEvent makes its own connectivity check
            // later.
            NetworkChecker.isOnline(activity, true);

            challengeStore = ChallengeController.getInstance(activity);
            userSession = LoginController.getInstance(activity);
            accountStore = ScorecardController.getInstance(activity);
            loadingImage = (ImageView) findViewById(R.id.imageView1);
            loadingImage.setVisibility(View.GONE);
            // binding the header
            header = (Header) findViewById(R.id.header);
            header.setup(activity, "Challenge Details");
            addPowerplayButton = (Button) findViewById(R.id.add_powerplay_btn);
            pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
            pullToRefreshScrollView.setOnRefreshListener(new ChallengeRefreshListener(this));
            // If the raw resource fails to load, progressDrawable keeps its earlier static value;
            // when that is null, setOneShot throws and the outer catch skips the rest of onCreate.
            try {
                progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
            }catch (Exception e){
                e.printStackTrace();
            }

            progressDrawable.setOneShot(false);
            // Sets the drawable only when the view has none, keeping any image it already shows.
            if (loadingImage.getDrawable() == null) {
                loadingImage.setImageDrawable(progressDrawable);
            }

            appConfig = UserSession.getInstance();
            Intent intent = getIntent();
            // Either value is null when the launching Intent lacks that extra.
            challengeId = intent.getStringExtra("challengeID");
            fixtureId = intent.getStringExtra("fixtureID");

            playerModeImage = (ImageView) findViewById(R.id.player_mode_img);
            challengerRecipientLayout = (LinearLayout) findViewById(R.id.challenger_recipient_details_layout);
            challengeSeparateLayout = (LinearLayout) findViewById(R.id.challenge_separate_layout);
            funtasyScoreLayout = (LinearLayout) findViewById(R.id.funtasy_score_layout);
            scoreCardDetailsLayout = (LinearLayout) findViewById(R.id.score_card_details);
            fullScoreLayout = (LinearLayout) findViewById(R.id.full_score_layout);
            fixtureDescText = (TextView) findViewById(R.id.fixture_desc_txt);
            challengerNameText = (TextView) findViewById(R.id.challenger_name);
            recipientNameText = (TextView) findViewById(R.id.recipient_name);
            TextView funtasyScoreCardTxt = (TextView) findViewById(R.id.live_score_card_txt_lable);
            TextView fullScoreCardTxt = (TextView) findViewById(R.id.funtasy_score_card_txt_lable);
            challengePointsText = (TextView) findViewById(R.id.challenge_points_txt);
            challengerBetPointsText = (TextView) findViewById(R.id.challenger_bet_points);
            recipientBetPointsText = (TextView) findViewById(R.id.recipient_bet_points);
            teamOneNameText = (TextView) findViewById(R.id.team1_name_txt);
            teamTwoNameText = (TextView) findViewById(R.id.team2_name_txt);
            teamOneScoreText = (TextView) findViewById(R.id.team1_score_txt);
            teamTwoScoreText = (TextView) findViewById(R.id.team2_score_txt);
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

            teamOneImage = (RoundedImageView) findViewById(R.id.team1_image);
            teamTwoImage = (RoundedImageView) findViewById(R.id.team2_image);
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Roboto-Medium.ttf");
            commentaryText.setTypeface(typeface);
            teamOneNameText.setTypeface(typeface);
            teamTwoNameText.setTypeface(typeface);
            challengerBetPointsText.setTypeface(typeface);
            recipientBetPointsText.setTypeface(typeface);
            teamOneScoreText.setTypeface(typeface);
            teamTwoScoreText.setTypeface(typeface);
            playerNameWithEventText.setTypeface(typeface);

            funtasyScoreImage = (ImageView)findViewById(R.id.funtasy_score_image_view);
            fullScoreImage = (ImageView)findViewById(R.id.full_score_image_view);

            // The first tab starts styled as selected; each tab listener receives its own label
            // first and the other tab's label second.
            funtasyScoreCardTxt.setTextColor(Color.parseColor("#424b4b"));
            fullScoreCardTxt.setTextColor(Color.parseColor("#ffffff"));

            funtasyScoreLayout.setOnClickListener(new FirstTabClickListener(this, funtasyScoreCardTxt, fullScoreCardTxt));
            fullScoreLayout.setOnClickListener(new SecondTabClickListener(this, fullScoreCardTxt, funtasyScoreCardTxt));

            // show the cached scorecard first, then request the challenge list
            if (challengeStore.isChallengeRejected(userSession.getUserId(), "5")) {
                // A blank cache skips the parse and both updates, but the network request below
                // still runs.
                String str = challengeStore.readChallengeFile(1);
                if (!str.trim().equalsIgnoreCase("")) {

                    // The static eventList is set here; since onCreate just set isRunning and
                    // scoreUpdatesEnabled to true, both following calls post their updaters.
                    eventList = challengeStore.parseScorecardJson(str, 0);
                    updateScoreCard(eventList);
                    refreshEvents(eventList);
                }
                // Requests page 1 with challenge type 10 for the stored user; the "1" becomes the
                // integer passed to ChallengeListTask.
                submitChallengeEvent(1, 10, challengeStore.getUserId(), true, false, "", "1");
            }


            // The listener is set before the share layout is made visible, so it is wired by the
            // time the user can tap it.
            header.shareImageLayout.setOnClickListener(new BraggingClickListener(this));

            header.shareImageLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static views, handlers and data are not cleared here; they keep referring to this instance
     * until the next onCreate replaces them.
     */
    @Override
    protected void onDestroy()
    {
        try {
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Nothing is added to the bundle; a recreated activity reads the ids again from the same
     * Intent in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        try {
            super.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart()
    {
        try {
            super.onStart();
            // Set again here because onStop clears it, while onCreate does not run on a plain
            // restart; the started instance becomes the owning one.
            activity = this;
            isRunning = true;
            // scheduleTimeout must come before scheduleRefresh because it is the one that creates
            // timerHandler; together with onStop's cancellation, one stop and start cycle leaves
            // one fresh pair of tasks.
            scheduleTimeout();
            scheduleRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop()
    {
        try {
            super.onStop();

            // When this is the owning instance, the static update methods stop posting work from
            // this point.
            if (activity == this) {
                isRunning = false;
            }
            // Only the runnables held in the fields are cancelled; timerHandler stays null if
            // scheduleTimeout never reached its creation.
            if( timerHandler != null ) {
                timerHandler.removeCallbacks(timeoutRunnable);
                timerHandler.removeCallbacks(refreshTimerRunnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
