/*
 * Runs a screen that lists ongoing challenges, using the same static-state pattern as the
 * dashboard. onCreate starts a network load of page 1 and also renders the cached challenge file
 * through updateOngoingList. Both paths reach ScoreboardBuilderRunnable on the main thread, and
 * only while isActive is true. onStart posts a single 12-second ChallengesPollRunnable, and onStop
 * clears isActive and removes it. Offline, fetchOngoingChallenges does nothing, so the cached
 * render in onCreate is the only content shown.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OngoingChallengesActivity extends Activity {
    Handler handler;
    /**
     * Set by schedulePoll and removed in onStop.
     */
    Runnable refreshRunnable;
    Runnable pollRunnable;
    boolean exitPending = false;
    public static LoginController matchStore;
    public static ChallengeController challengeStore;
    public static NotificationSettingsController settingsStore;
    static LinearLayout ongoingLayout;
    public static Activity activity;
    static List ongoingList;
    private static UserSession appConfig;
    public static Handler uiHandler;
    /**
     * The same tag string the dashboard uses, so log lines from both screens share one tag.
     */
    public static String logTag="DashboardActivity";
    public static boolean isActive = false;
    static int pageIndex =1;
    static int sortOrder = 1;
    static ArrayList cachedItems = new ArrayList();

    private static Header header;

    /**
     * Finishes whichever instance was last stored in the static activity by onCreate.
     */
    public static void closeActivity() {
            try {
                activity.finish();
            } catch (Exception e) {
                AppLogger.logError(logTag, "exitApp", "FuntasyError", e);
            }
    }

    public static void resetState() {

    }
    /**
     * Posts the list to ScoreboardBuilderRunnable on a main-looper handler so views are touched on
     * the UI thread. Dropped while the screen is inactive.
     */
    public static void updateOngoingList(List challenges) {
        try {
            if(isActive){
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new ScoreboardBuilderRunnable(challenges));
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    private static void loadChallengesPage(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing) {
        try {
            fetchOngoingChallenges(pageIndex,totalRecords,userId,sortCheck,ongoingCheck,isOngoing);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static accessor that shares its name with the field, which Java allows because methods and
     * fields have separate namespaces.
     */
    public static boolean isActive(){
        return  isActive;
    }

    /**
     * Posts ChallengeRepaintRunnable without checking isActive. Failures go to AppLogger instead
     * of the stack trace.
     */
    public static void refreshScreen(){
        try{
            if(uiHandler==null){
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new ChallengeRepaintRunnable());
        }catch (Exception ex) {
            AppLogger.logError(logTag, "refreshScreen", "FuntasyError", ex);
        }
    }

    private void schedulePoll(){
        try{
            refreshRunnable = new ChallengesPollRunnable(this);
            // One post 12000 ms (12 seconds) out; any repeating is left to ChallengesPollRunnable.
            handler.postDelayed(refreshRunnable, 12000);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only when online. The request is configured first, then ChallengeListTask runs with
     * arguments 1, 0 and the static activity as its Context.
     */
    static void fetchOngoingChallenges(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing) {
        try {

            if (NetworkChecker.isOnline(activity, false)) {
                challengeStore.getOngoingChallenges(pageIndex, totalRecords, userId, sortCheck, ongoingCheck, isOngoing);
                ChallengeListTask challengeListTask = new ChallengeListTask(Objects.requireNonNull(challengeStore), 1,0);
                challengeListTask.execute(activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public static void releaseResources(){
    }

    @Override
    public void onBackPressed() {
        try {
            // Set by the first press; while it stays true, a second press finishes the activity.
            // ActivityFlagResetRunnable is posted 2000 ms after the first press.
            if (exitPending) {
                closeActivity();
                super.onBackPressed();
            } else {
                exitPending = true;
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.back_again_to_exit), Toast.LENGTH_SHORT);
                new Handler().postDelayed(new ActivityFlagResetRunnable(this), 2000);
            }

        }catch (Exception ex){
            AppLogger.logError(logTag,"onBackPressed","FuntasyError",ex);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.sample_list_view);
            // Must be set before the getInstance calls and the load below, because they read the
            // static activity.
            activity = this;
            NetworkChecker.isOnline(activity, true);
            challengeStore = ChallengeController.getInstance(activity);
            matchStore = LoginController.getInstance(activity);
            settingsStore = NotificationSettingsController.getInstance(activity);
            handler  = new Handler();

            ongoingLayout=(LinearLayout)this.findViewById(R.id.ongoing_challenge_layout);


            header = (Header) this.findViewById(R.id.header);
            header.setup(activity, getResources().getString(R.string.menu_item_dashboard));

            CommonUtilities.setNotificationCount(0);
            CommonUtilities.setAcceptedNotificationCount(0);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            isActive = true;
            appConfig = UserSession.getInstance();
            CommonUtilities.initializeGlobalParamsAndOtherVbs(activity,appConfig);
            // Starts page 1, 10 records, for the stored user, before the cache read, so both the
            // network result and the cached list can reach the screen.
            loadChallengesPage(1, 10, challengeStore.getUserId(),true,false,"");

            // Check For Ongoing Matches From Cache and Update
            String response = challengeStore.readChallengeFile(1);
            // A blank cache file skips parsing, leaving the list to the network result.
            if (!(response.trim()).equalsIgnoreCase("")) {
                ongoingList = challengeStore.parseScorecardJson(response,0);
                updateOngoingList(ongoingList);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume () {
        try {
            super.onResume();
            isActive = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected  void onStart(){
        try {
            super.onStart();
            isActive = true;
            schedulePoll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop () {
        try {
            // Cleared first so anything posted after this point is ignored by updateOngoingList.
            isActive = false;
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.removeCallbacks(pollRunnable);
            }
            super.onStop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
