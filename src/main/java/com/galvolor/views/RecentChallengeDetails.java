/*
 * Shows one challenge's details and lets code on other threads refresh that screen. onCreate binds
 * the layout's views, the controllers and the intent extras into static fields. If the cached
 * challenge file holds non-blank text, onCreate parses it into scoreList and passes it to
 * refreshChallenges and updateChallenges. Those static entry points, like postScoreCardRefresh,
 * post a loader runnable to a main-looper Handler only while isVisible (and isRunning or
 * isListActive) is set, so the redraw runs on the UI thread whatever thread asked for it. Once set
 * up, it hides the RecentGames and MyChallengesActivity progress indicators.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.galvolor.data.LoginController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentChallengeDetails extends Activity {

    /**
     * Gate checked by all three static refresh methods; onCreate sets it true before calling two
     * of them, so those first refreshes are not dropped.
     */
    public static boolean isVisible = false;
    /**
     * Set to the most recently created instance in onCreate; the controller lookups and font
     * loading there use it as their Context.
     */
    public static Activity activity;

    static int pageSize = 1;
    static ArrayList pendingChallenges, acceptedChallenges, completedChallenges, cancelledChallenges;
    public static ArrayList<String> challengerPoints;
    public static ArrayList<String> recipientPoints;
    public static ArrayList<String> teamOneItems;
    public static ArrayList<String> teamTwoItems;
    public static ArrayList<String> scoreItems;
    public static ArrayList<String> playerItems;
    public static ArrayList<String> bettingItems;
    public static ArrayList<String> summaryItems;
    public static ArrayList<String> detailItems;
    public static ArrayList<String> pointItems;
    public static ArrayList<String> winnerItems;
    public static ArrayList<String> loserItems;
    public static ArrayList<String> drawItems;
    public static ArrayList<String> cancelItems;
    public static ArrayList<String> pendingItems;
    public static ArrayList<String> bowlerIdItems;
    /**
     * Created lazily on the main looper by whichever static method posts first, so runnables
     * posted from any thread execute on the UI thread.
     */
    public static Handler uiHandler;
    public static ArrayList<String> historyItems;
    public static ArrayList<String> archivedItems;
    public static ArrayList<String> shareItems;
    public static ArrayList<String> removedItems;
    static ArrayList challengeItems = new ArrayList();
    /**
     * Second gate for updateChallenges; onCreate resets it to true on each creation.
     */
    public static boolean isListActive = true;
    /**
     * postScoreCardRefresh posts only while this is true; it starts false and is not changed
     * anywhere in this class.
     */
    public static boolean isRunning = false;
    static String fixtureKey = "", fixtureId;
    public static ImageView progressImage;
    public static Button fbShareButton;
    static ScorecardController profileStore;
    static UserSession sessionManager;
    static ProgressDrawable progressDrawable;
    private static Header header;
    public static TextView fixtureDescText;
    public static TextView challengerNameText, recipientNameText;
    public static TextView challengerBetPointsText, recipientBetPointsText;
    public static TextView team1NameText, team1ScoreText, team2NameText, team2ScoreText;
    public static TextView challengePointsText, pointsValueText;
    public static RoundedImageView recipientImage;
    public static RoundedImageView team1Image, team2Image;
    public static RoundedImageView challengerImage;
    /**
     * Holds the list parsed from the cached challenge file in onCreate; being static, it outlives
     * the instance that filled it.
     */
    static List scoreList;
    public static LoginController preferenceStore;
    public static ChallengeController dataStore;
    static String challengeId;
    static ImageView winLoseImage, fullScoreImage, funTasyScoreImage;
    static LinearLayout challengerRecipientLayout, challengeSeparateLayout;
    static LinearLayout fullScoreLayout, funTasyScoreLayout, scoreCardDetailsLayout;

    /**
     * Rounds by scaling with 10^decimals, rounding to a long and scaling back, e.g.
     * roundTo(3.14159, 2): 314.159 rounds to 314, giving 3.14. Ties go toward positive infinity,
     * as Math.round does; negative decimals throw IllegalArgumentException.
     */
    public static double roundTo(double value, int decimals) {
        if (decimals < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, decimals);
        value = value * factor;
        // Math.round clamps to the long range, so a scaled value beyond it comes back as
        // Long.MAX_VALUE or Long.MIN_VALUE divided by factor.
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Posts a ScoreCardLoader to the UI thread only while the screen is visible and isRunning is
     * set; otherwise the request is dropped, not queued. Exceptions are logged through AppLogger
     * instead of reaching the caller.
     */
    public static void postScoreCardRefresh() {
        try {
            if (isVisible) {
                if (isRunning) {
                    if (uiHandler == null) {
                        uiHandler = new Handler(Looper.getMainLooper());
                    }
                    uiHandler.post(new ScoreCardLoader());
                }
            }
        } catch (Exception e) {
            AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);
        }
    }

    /**
     * Posts a RecentChallengeLoader to the UI thread when visible; unlike the other two entry
     * points it has no try/catch, so an exception reaches the caller.
     */
    public static void refreshChallenges(List response) {
        if (isVisible) {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new RecentChallengeLoader());
        }
    }

    /**
     * Posts an UpdateChallengesRunnable carrying the response when the screen is visible and the
     * list is active; if either flag is false the response is discarded.
     */
    public static void updateChallenges(final List response) {
        try {
            if (isVisible) {
                if (isListActive) {
                    if (uiHandler == null) {
                        Log.e("FuntasyTest", "UIHandler is null");
                        uiHandler = new Handler(Looper.getMainLooper());
                    }
                    uiHandler.post(new UpdateChallengesRunnable(response));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recent_challenge_details);
            activity = this;
            isVisible = true;
            isListActive = true;
            NetworkChecker.isOnline(activity, true);
            dataStore = ChallengeController.getInstance(activity);
            profileStore = ScorecardController.getInstance(activity);
            preferenceStore = LoginController.getInstance(activity);
            sessionManager = UserSession.getInstance();
            progressImage = findViewById(R.id.imageView1);
            progressImage.setVisibility(View.GONE);
            fbShareButton = findViewById(R.id.fb_share_btn);
            try {
                // The animation is decoded from the raw progress resource; a failure is only
                // printed, leaving progressDrawable at its previous static value.
                progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Makes the progress animation loop; the image was hidden just above, so this only
            // prepares it for later display.
            progressDrawable.setOneShot(false);
            // Installs the drawable only if the view has none yet, keeping any image the layout
            // already set.
            if (progressImage.getDrawable() == null) {
                progressImage.setImageDrawable(progressDrawable);
            }
            header = findViewById(R.id.header);
            header.setup(activity, "Challenge Details");
            Intent currentIntent = getIntent();
            // Both extras are read as strings; a missing extra leaves its static field null.
            challengeId = currentIntent.getStringExtra("challengeID");
            fixtureId = currentIntent.getStringExtra("fixtureID");
            challengerRecipientLayout = findViewById(R.id.challenger_recipient_details_layout);
            funTasyScoreLayout = findViewById(R.id.funtasy_score_layout);
            scoreCardDetailsLayout = findViewById(R.id.score_card_details);
            fullScoreLayout = findViewById(R.id.full_score_layout);
            challengeSeparateLayout = findViewById(R.id.challenge_separate_layout);
            fixtureDescText = findViewById(R.id.fixture_desc_txt);
            challengerNameText = findViewById(R.id.challenger_name);
            recipientNameText = findViewById(R.id.recipient_name);
            challengePointsText = findViewById(R.id.challenge_points_txt);
            challengerBetPointsText = findViewById(R.id.challenger_bet_points);
            recipientBetPointsText = findViewById(R.id.recipient_bet_points);
            team1NameText = findViewById(R.id.team1_name_txt);
            team2NameText = findViewById(R.id.team2_name_txt);
            team1ScoreText = findViewById(R.id.team1_score_txt);
            team2ScoreText = findViewById(R.id.team2_score_txt);
            pointsValueText = findViewById(R.id.points_value_text);
            challengerImage = findViewById(R.id.challenger_image);
            recipientImage = findViewById(R.id.recipient_image);
            team1Image = findViewById(R.id.team1_image);
            team2Image = findViewById(R.id.team2_image);
            winLoseImage = findViewById(R.id.win_lose_image_view);
            funTasyScoreImage = findViewById(R.id.funtasy_score_image_view);
            fullScoreImage = findViewById(R.id.full_score_image_view);

            Typeface typeface1 = Typeface.createFromAsset(activity.getAssets(), "Roboto-Medium.ttf");

            team1NameText.setTypeface(typeface1);
            team2NameText.setTypeface(typeface1);
            challengerBetPointsText.setTypeface(typeface1);
            recipientBetPointsText.setTypeface(typeface1);
            team1ScoreText.setTypeface(typeface1);
            team2ScoreText.setTypeface(typeface1);
            pointsValueText.setTypeface(typeface1);

            // Taps on the fun-tasy score area and the full score area go to separate listener
            // classes, each given this activity.
            funTasyScoreLayout.setOnClickListener(new RecentChallengeSummaryClickListener(this));
            fullScoreLayout.setOnClickListener(new RecentChallengeScorecardClickListener(this));

            // Reads cached challenge file 2, the same one RecentGames checks; blank or
            // whitespace-only content skips parsing and leaves scoreList unchanged.
            String reads = dataStore.readChallengeFile(2);
            if (!reads.trim().equalsIgnoreCase("")) {
                List result = dataStore.parseScorecardJson(reads, 0);
                scoreList = result;
                // refreshChallenges posts only while isVisible, which is set true above.
                refreshChallenges(result);
            }

            // The same cached file is read and parsed again for updateChallenges, which also needs
            // isListActive, set above; scoreList ends up holding this second parse.
            String data = dataStore.readChallengeFile(2);
            if (!data.trim().equalsIgnoreCase("")) {
                List recentChallengesJsonList = dataStore.parseScorecardJson(data, 0);
                scoreList = recentChallengesJsonList;
                updateChallenges(recentChallengesJsonList);
            }
            // Closes the indicators of the screens that led here; RecentGames.hideProgress posts
            // its work through a main-looper handler.
            RecentGames.hideProgress();
            MyChallengesActivity.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            if (Bragging.activity != null) {
                Bragging.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
