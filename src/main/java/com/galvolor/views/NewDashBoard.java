/*
 * Runs the main dashboard screen: it shows a loading animation, loads the first page of
 * challenges, and renders the results on the main thread. Most state lives in static fields, so
 * the static entry points can be called without an instance, but they depend on onCreate having
 * set activity and the controller singletons first. Loading goes through loadChallengesPaged to
 * fetchChallengesWithCache. When online, that path asks challengeStore and runs a
 * ChallengeListTask; when offline, it parses the cached challenge file and posts the result. The
 * static update methods drop their work unless isActive is true, which onCreate, onStart and
 * onResume set and onStop clears. onStart posts two delayed runnables on the instance handler, and
 * onStop removes them.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.FacebookInviteController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.ScorecardController;
import com.galvolor.data.SubmitChallengeController;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewDashBoard extends Activity {

    /**
     * Back-press guard: the first press sets it and shows a toast, and while it stays true another
     * press exits.
     */
    boolean exitPending = false;
    /**
     * Created in onCreate on the thread that runs it, and carries the poll and auto-refresh
     * runnables so onStop can remove them.
     */
    Handler handler;
    Runnable pollRunnable;
    Runnable autoRefreshRunnable;

    /**
     * Read as seconds and multiplied by 1000 before posting, so 12 gives 12000 ms.
     */
    int refreshIntervalSeconds = 12;

    static MatchRepository userStore;
    public static LoginController matchStore;
    public static ChallengeController challengeStore;
    public static ScorecardController inviteStore;
    public static NotificationSettingsController settingsStore;
    static RegistrationController syncStore;
    static SubmitChallengeController notificationStore;
    static UpcomingSchedulesTask dashboardHelper;
    public static FacebookInviteController profileStore;

    static LinearLayout ongoingLayout;
    static LinearLayout playButtonLayout;
    static ArrayList ongoingChallenges;
    static ArrayList openChallenges;
    public static Activity activity;

    static List fetchedList;
    static UserSession appConfig;
    public static PullToRefreshScrollView refreshScrollView;

    private static final List FACEBOOK_PERMISSIONS = Arrays.asList("user_friends");
    private Session.StatusCallback sessionCallback;

    static ImageView loadingImage;

    static ProgressDrawable progressDrawable;

    /**
     * refreshPendingList posts only when this and isActive are both true. Nothing in this class
     * sets it to true.
     */
    public static boolean isRefreshPending = false;

    /**
     * Lazily bound to the main looper by the static methods, so those methods can be called from
     * any thread and still touch views on the UI thread.
     */
    public static Handler uiHandler;
    public static String logTag = "DashboardActivity";
    static String pendingKey;

    static int pageIndex = 1;
    static int sortOrder = 1;
    static List challengeList;
    static Header header;
    static ArrayList cachedItems = new ArrayList<>();
    static int pageNumber = 1;
    /**
     * Gate for the static update methods. Results that arrive while it is false are silently
     * dropped.
     */
    public static boolean isActive = false;
    static String defaultStatus = "1";

    static int currentTab = 1;

    /**
     * The callback is built here so it already exists when inviteFriends hands it to
     * Session.openActiveSession.
     */
    public NewDashBoard() {
        sessionCallback = new NewDashBoardInviteSessionCallback(this);

    }

    /**
     * Uses the static activity, so onCreate must have run first. NEW_TASK together with CLEAR_TASK
     * starts TestActivity in a fresh task and removes every activity below it, so back navigation
     * cannot return here.
     */
    public static void exitApp() {
        try {

            Intent intent = new Intent(activity,TestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {

            AppLogger.logError(logTag, "exitApp", "FuntasyError", e);

        }

    }

    /**
     * Forwards the arguments unchanged. Any exception is printed and swallowed, so the caller gets
     * no failure signal.
     */
    public static void requestChallenges(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing) {
        try {
            challengeStore.getUpcomingChallenges(pageIndex, totalRecords, userId, sortCheck, ongoingCheck, isOngoing);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates with the static activity, not callerActivity. Only "delete" and "deny" (any case)
     * replace the title and message; any other action keeps the layout's default text.
     */
    public static void showConfirmationDialog(Activity callerActivity, String challengeId, String userId, String action) {
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            View popupView = inflater.inflate(R.layout.confirmation_alert_popup, (ViewGroup)null);
            TextView yesButton = (TextView)popupView.findViewById(R.id.yes_click);
            TextView noButton = (TextView)popupView.findViewById(R.id.no_click);
            TextView titleText = (TextView)popupView.findViewById(R.id.confirmation_alert_popup_title_txt);
            TextView messageText = (TextView)popupView.findViewById(R.id.confirmation_alert_popup_message_txt);
            if (action.equalsIgnoreCase("delete")) {
                titleText.setText("DELETE CHALLENGE");
                messageText.setText("Are you sure you want to delete this challenge ?");
            } else if (action.equalsIgnoreCase("deny")) {
                titleText.setText("REJECT CHALLENGE");
                messageText.setText("Are you sure you want to reject this challenge ?");
            }

            AlertDialog dialog;
            // On API 12 and above the dialog gets the NewDialog theme; on 11 and below it uses the
            // default builder.
            if (Build.VERSION.SDK_INT > 11) {
                dialog = (new AlertDialog.Builder(activity, R.style.NewDialog)).create();
            } else {
                dialog = (new AlertDialog.Builder(activity)).create();
            }

            dialog.setView(popupView);
            // Must come before show(), because window features cannot be requested once the dialog
            // has installed its content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout draw its own frame instead
            // of the default dialog box.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Listeners are attached after show(). This still works because taps are handled later
            // on the same thread. Yes gets the action so it can act on it; No only needs the
            // dialog to dismiss.
            yesButton.setOnClickListener(new ChallengeActionListener(action, dialog));
            noButton.setOnClickListener(new DismissDialogListener2(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the error popup, then re-requests challenge details starting at 0 with 10 records for
     * the logged-in user and the session's current challenge id.
     */
    public static void showErrorMessage(String message, Activity callerActivity) {
        try {
            PopupHelper.showMessagePopupWithOk(activity, "Error", message);
            challengeStore.getChallengeDetails(0, 10, matchStore.getUserId(), true, true, appConfig.getChallengeId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to a main-looper handler if none exists yet, so the popup runnable always runs on
     * the UI thread.
     */
    public static void postToUiThread(String title, String message) {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }

            uiHandler.post(new SuccessPopupRunnable());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a list of HashMaps whose first entry carries "codeValue". For example,
     * [{codeValue:"0"}] with action "deny" shows the rejected toast and refreshes.
     * [{codeValue:"3", errorMsg:"X"}] shows popup "X". An empty list shows "Request Failed". If
     * "codeValue" is missing, the resulting NullPointerException is caught and nothing is shown.
     * Does nothing while the screen is inactive.
     */
    public static void handleCancelResponse(ArrayList response, String action, Activity callerActivity) {
        try {
            if (isActive) {
                String codeValue;
                if (response.size() >= 1) {
                    codeValue = (String)((HashMap)response.get(0)).get("codeValue");
                    if (codeValue.equalsIgnoreCase("0")) {
                        if (action.equalsIgnoreCase("deny")) {
                            ToastUtil.showToast(callerActivity, callerActivity.getResources().getString(R.string.challenge_rejected_successfully), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showToast(callerActivity, callerActivity.getResources().getString(R.string.challenge_deleted_successfully), Toast.LENGTH_SHORT);
                        }

                        refreshAfterAction(action, callerActivity);
                    } else {
                        showErrorMessage((String)((HashMap)response.get(0)).get("errorMsg"), callerActivity);
                    }
                } else {
                    showErrorMessage("Request Failed", callerActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the list to ScoreBoardRefreshTask on the main thread. Skipped entirely while the
     * screen is inactive.
     */
    public static void updateChallengeList(List challenges) {
        try {
            if (isActive) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }

                uiHandler.post(new ScoreBoardRefreshTask(challenges));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike its sibling methods, this posts ScheduleListLoader without checking isActive.
     */
    public static void refreshDashboard() {
        try {
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }

            uiHandler.post(new ScheduleListLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void loadChallengesPaged(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing, String requestType) {
        try {
            fetchChallengesWithCache(pageIndex, totalRecords, userId, sortCheck, ongoingCheck, isOngoing, requestType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The action and activity arguments are not passed on. The refresh happens only when
     * refreshPendingList's two flags allow it.
     */
    public static void refreshAfterAction(String action, Activity callerActivity) {
        try {
            refreshPendingList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same posting pattern as updateChallengeList, but the list goes to RecentMatchesLoader.
     */
    public static void updateOngoingList(List challenges) {
        try {
            if (isActive) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }

                uiHandler.post(new RecentMatchesLoader(challenges));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void refreshPendingList() {
        try {
            if (isActive && isRefreshPending) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }

                uiHandler.post(new ChallengeListBuilder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the ended-challenges request on challengeStore, then runs a ChallengeListTask
     * (arguments 2, 1) with the static activity as its Context. requireNonNull throws if onCreate
     * never set challengeStore, and the catch swallows it.
     */
    static void fetchChallengesFromStore(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing) {
        try {
            challengeStore.getEndedChallenges(pageIndex, totalRecords, userId, sortCheck, ongoingCheck, isOngoing);
            (new ChallengeListTask(Objects.requireNonNull(challengeStore), 2, 1)).execute(new Context[]{activity});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When online, configures the ongoing request and runs ChallengeListTask with requestType
     * parsed as an int. The "1" used by onCreate and onStart becomes 1, while a non-numeric value
     * throws NumberFormatException, which is caught so nothing loads. When offline, reads cache
     * file 1; a blank file leaves the screen unchanged.
     */
    static void fetchChallengesWithCache(int pageIndex, int totalRecords, String userId, boolean sortCheck, boolean ongoingCheck, String isOngoing, String requestType) {
        try {
            String cachedResponse;
            if (NetworkChecker.isOnline(activity, false)) {
                challengeStore.getOngoingChallenges(pageIndex, totalRecords, userId, sortCheck, ongoingCheck, isOngoing);
                (new ChallengeListTask(Objects.requireNonNull(challengeStore), Integer.parseInt(requestType), 0)).execute(new Context[]{activity});
            } else {
                cachedResponse = challengeStore.readChallengeFile(1);
                if (!cachedResponse.trim().equalsIgnoreCase("")) {
                    fetchedList = challengeStore.parseScorecardJson(cachedResponse, 0);
                    updateChallengeList(fetchedList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a single refresh 12 seconds out (12 × 1000 = 12000 ms). Repeating, if any, is up to
     * NewDashBoardAutoRefreshRunnable. onStop removes it.
     */
    private void scheduleAutoRefresh() {
        try {
            refreshIntervalSeconds = 12;
            autoRefreshRunnable = new NewDashBoardAutoRefreshRunnable(this);
            handler.postDelayed(autoRefreshRunnable, refreshIntervalSeconds * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts one AutoRefreshRunnable to run 60000 ms (one minute) later. The instance is kept in
     * pollRunnable because onStop removes it by that reference.
     */
    private void schedulePoll() {
        try {
            pollRunnable = new AutoRefreshRunnable(this);
            handler.postDelayed(pollRunnable, 60000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With an open Facebook session, shows the friend-request dialog and routes its result to
     * FacebookInviteListener. Otherwise it opens a session with login UI allowed, and the outcome
     * goes to sessionCallback.
     */
    public void inviteFriends() {
        try {
            if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
                WebDialog.RequestsDialogBuilder dialogBuilder = (new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession())).setTitle(this.getString(R.string.invite_dialog_title)).setMessage(this.getString(R.string.invite_dialog_message)).setOnCompleteListener(new FacebookInviteListener(this));
                dialogBuilder.build().show();
            } else {
                Session.openActiveSession(activity, true, this.sessionCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Passes the login result to the Facebook session so it can finish opening. If no
            // session is active, the call throws and the exception is printed.
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            if (this.exitPending) {
                exitApp();
                super.onBackPressed();
            } else {
                this.exitPending = true;
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.back_again_to_exit), Toast.LENGTH_SHORT);
                (new Handler()).postDelayed(new ResetFlagRunnable(this), 2000L);
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "onBackPressed", "FuntasyError", e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.sample_list_view);
            // Resets a counter shared through CommonUtilities each time the dashboard is created.
            CommonUtilities.sharedCounter = 0;
            // Must be set before the getInstance calls and static helpers below, because they all
            // use the static activity.
            activity = this;
            refreshScrollView = (PullToRefreshScrollView)this.findViewById(R.id.scroll_view);
            refreshScrollView.setOnRefreshListener(new NewDashBoardPullToRefreshListener(this));
            userStore = MatchRepository.getInstance(activity);
            profileStore = FacebookInviteController.getInstance(activity);
            // Called for its side effect with true; the returned value is ignored.
            NetworkChecker.isOnline(activity, true);
            challengeStore = ChallengeController.getInstance(activity);
            inviteStore = ScorecardController.getInstance(activity);
            matchStore = LoginController.getInstance(activity);
            settingsStore = NotificationSettingsController.getInstance(activity);
            this.handler = new Handler();
            ongoingLayout = (LinearLayout)this.findViewById(R.id.ongoing_challenge_layout);
            playButtonLayout = (LinearLayout)this.findViewById(R.id.play_funtasy_btn_layout);
            header = (Header)this.findViewById(R.id.header);
            header.setup(activity, this.getResources().getString(R.string.funtasy_cricket));
            loadingImage = (ImageView)this.findViewById(R.id.imageView1);
            loadingImage.setVisibility(View.VISIBLE);

            try {
                // If the raw resource fails to load, progressDrawable keeps its previous static
                // value, and the lines below use that.
                progressDrawable = new ProgressDrawable(this.getResources().openRawResource(R.raw.progress));
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressDrawable.setOneShot(false);
            // A drawable already set on the ImageView is kept; the progress drawable is used only
            // when there is none.
            if (loadingImage.getDrawable() == null) {
                loadingImage.setImageDrawable(progressDrawable);
            }

            // The second argument of Drawable.setVisible asks the drawable to restart from its
            // first state.
            progressDrawable.setVisible(true, true);
            CommonUtilities.setNotificationCount(0);
            CommonUtilities.setAcceptedNotificationCount(0);
            ((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            ongoingChallenges = new ArrayList();
            openChallenges = new ArrayList();
            playButtonLayout.setOnClickListener(new ScheduleOpenListener(this));
            // Set before the first load so that results posted back through updateChallengeList
            // are not dropped.
            isActive = true;
            syncStore = RegistrationController.getInstance(activity);
            syncStore.loadUserDetails();
            notificationStore = SubmitChallengeController.getInstance(activity);
            appConfig = UserSession.getInstance();
            CommonUtilities.initializeGlobalParamsAndOtherVbs(activity, appConfig);
            // First page, 10 records, for the stored user, with requestType "1".
            loadChallengesPaged(1, 10, challengeStore.getUserId(), true, false, "", "1");
            // Shows the notification settings (with false) only when no setting entries exist yet.
            if (!settingsStore.hasNotificationSettingEntries()) {
                settingsStore.displayNotificationSettings(false);
            }

            // Resets the three cached powerplay values to "0" on every dashboard creation.
            CommonUtilities.cachedPowerplayStartOver = "0";
            CommonUtilities.cachedPowerplayDuration = "0";
            CommonUtilities.cachedPowerplayInnings = "0";
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            isActive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            isActive = true;
            // Both timers are one-shot posts on handler, and onStop removes both of them.
            this.schedulePoll();
            this.scheduleAutoRefresh();
            // Renders the cached challenge file right away, then starts a fresh load below. A
            // blank cache skips the immediate render.
            String cachedResponse = challengeStore.readChallengeFile(1);
            if (!cachedResponse.trim().equalsIgnoreCase("")) {
                fetchedList = challengeStore.parseChallengeJson(cachedResponse, 0);
                updateChallengeList(fetchedList);
            }

            loadChallengesPaged(1, 10, challengeStore.getUserId(), true, false, "", "1");
            // The two lists are replaced only after the load has started.
            ongoingChallenges = new ArrayList();
            openChallenges = new ArrayList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        try {
            // Cleared before the callbacks are removed, so anything posted after this point is
            // ignored by the static update methods.
            isActive = false;
            if (this.handler != null) {
                this.handler.removeCallbacks(this.autoRefreshRunnable);
                this.handler.removeCallbacks(this.pollRunnable);
            }

            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
