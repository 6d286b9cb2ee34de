/*
 * Lists recent ended challenges and drives their loading. onCreate binds the header and list
 * views, starts the looping progress animation and calls loadChallenges for page 1 with a page
 * size of 10 and the current user id. loadChallenges runs LoadChallengesTask when the cached
 * challenge file has content, and otherwise requests ended challenges from ChallengeController and
 * runs a ChallengeListTask. updateList, showProgress and hideProgress post runnables to a
 * main-looper Handler, and updateList drops results while isVisible is false, between onStop and
 * onStart.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;

import java.util.List;

public class RecentGames extends Activity {
    public static LoginController preferenceStore;
    public static ChallengeController dataStore;
    public static Activity activity;
    public static Handler uiHandler;
    static List challenges;
    static LinearLayout ongoingChallengeLayout;
    public static ImageView progressImage;
    static TextView noChallengesText;
    private static Header header;
    static ProgressDrawable progressDrawable;
    /**
     * Page passed to loadChallenges by onCreate; nothing in this class advances it, so it stays 1.
     */
    static int pageIndex = 1;
    /**
     * Set in onCreate and toggled by onStart/onStop; only updateList checks it, so progress posts
     * still run while the screen is stopped.
     */
    public static boolean isVisible = false;

    /**
     * Posts the show-progress runnable without checking isVisible; errors go to AppLogger.
     */
    public static void showProgress() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new RecentGamesShowProgressRunnable());
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Chooses the source: non-blank cached content in file 2 is loaded by LoadChallengesTask;
     * otherwise getEndedChallenges gets the paging and filter arguments and a ChallengeListTask
     * built with (dataStore, 2, 1) is executed. The pageIndex parameter shadows the static field.
     */
    private static void loadChallenges(int pageIndex, int pageSize, String p_id, boolean battingFirst, boolean truePlayer, String dialogButton) {
        try {
            Log.d("funtasy Cricket", "current time 1:" + System.currentTimeMillis());
            String reads = dataStore.readChallengeFile(2);
            if (!reads.trim().equalsIgnoreCase("")) {
                LoadChallengesTask loadChallengesTask = new LoadChallengesTask();
                loadChallengesTask.execute(activity);
            } else {
                dataStore.getEndedChallenges(pageIndex, pageSize, p_id, battingFirst, truePlayer, dialogButton);
                ChallengeListTask challengeListTask = new ChallengeListTask(dataStore, 2, 1);
                challengeListTask.execute(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the response in a RecentGamesLoader and posts it to the UI thread only while visible;
     * a result arriving after onStop is discarded.
     */
    public static void updateList(List response) {
        try {
            if (isVisible) {
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                RecentGamesLoader displayChallengesRunnable = new RecentGamesLoader(response);
                uiHandler.post(displayChallengesRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called from RecentChallengeDetails.onCreate; like showProgress it ignores isVisible.
     */
    public static void hideProgress() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new RecentGamesHideProgressRunnable());
        } catch (Exception e) {
            AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recent_games);
            activity = this;
            NetworkChecker.isOnline(activity, true);
            dataStore = ChallengeController.getInstance(activity);
            preferenceStore = LoginController.getInstance(activity);
            header = findViewById(R.id.header);
            header.setup(activity, getResources().getString(R.string.recent_games));
            ongoingChallengeLayout = findViewById(R.id.ongoing_challenge_layout);
            // Set before loadChallenges runs, so results it posts to updateList are not discarded.
            isVisible = true;
            progressImage = findViewById(R.id.imageView1);
            try {
                progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The drawable is attached only if the view has none, then set to loop and made
            // visible before loading starts.
            if (progressImage.getDrawable() == null) {
                progressImage.setImageDrawable(progressDrawable);
            }
            progressDrawable.setOneShot(false);
            progressImage.setVisibility(View.VISIBLE);
            progressDrawable.setVisible(true, true);
            noChallengesText = findViewById(R.id.no_challenges_txt);
            // Requests page 1 with 10 entries for the logged-in user id; the booleans and empty
            // string reach getEndedChallenges only when the cache is blank.
            loadChallenges(pageIndex, 10, dataStore.getUserId(), true, false, "");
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

    @Override
    protected void onStart() {
        try {
            super.onStart();
            isVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            isVisible = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
