/*
 * Runs the dashboard screen, which shows the user's record, points, name, avatar and photo
 * alongside two challenge galleries. onCreate binds every view and controller into static fields
 * so that static methods can update the screen through a lazily created main-looper handler, with
 * most of them gated by the isActive flag. onStart and onResume set isActive and reload
 * challenges; onStart also replays the cached challenge file and schedules two delayed tasks,
 * which onStop cancels while clearing isActive. Clicks open the credits, profile-edit,
 * issue-challenge and accept-challenge screens, and the back key needs two presses to leave.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.galvolor.old.BuyCreditsActivity;
import com.galvolor.old.FixtureChallengeClickListener;
import com.galvolor.old.UpcomingChallengesActivity;
import com.galvolor.simpleinappbillingv3.ui.StartUpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Only one dashboard is tracked at a time, because the static activity reference and the view
 * fields are overwritten on each onCreate.
 */
public class DashboardActivity
extends Activity
implements View.OnClickListener {
    /**
     * Container found by the ongoing challenge image count id, bound in onCreate.
     */
    static LinearLayout layoutContainer;
    /**
     * Holds the page dots of the upcoming gallery and is rebuilt by setupGallery.
     */
    private static LinearLayout dotIndicatorLayout;
    static CustomGallery pagerGallery;
    static CustomGallery challengeGallery;
    /**
     * Holds the UserSession singleton passed to CommonUtilities.initializeGlobalParamsAndOtherVbs
     * in onCreate.
     */
    static UserSession imageCacheHelper;
    /**
     * Both cursors are opened in onCreate and closed in onDestroy only if they are still open.
     */
    static Cursor challengeCursor;
    static Cursor recordCursor;
    static Header header;
    public static Activity activity;
    public static TextView pointsText;
    public static TextView recordsValueText;
    public static TextView recordsPointText;
    public static TextView nameValueText;
    public static TextView avatarNameText;
    public static TextView issueChallengeLink;
    public static TextView acceptChallengeLink;
    static TextView[] pageDots;
    /**
     * Resized to the adapter count on each setupGallery call, one TextView per item.
     */
    static TextView[] dotViews;
    static TextView statusText;
    static TextView emptyText;
    /**
     * Set true in onCreate, onStart and onResume and false in onStop; while false, most static
     * update methods do nothing.
     */
    public static boolean isActive;
    /**
     * Created lazily on the main looper by the static posting methods, so posts land on the UI
     * thread whichever thread calls them.
     */
    public static Handler uiHandler;
    ImageView userImage;
    public static String logTag;
    public static NotificationSettingsController userPrefs;
    public static LoginController userSession;
    public static ChallengeController dataManager;
    static List pendingList;
    static List cachedList;
    /**
     * Set by the first back press; a second press while it is still true closes the screen.
     */
    boolean exitPending;
    static int selectedIndex;
    /**
     * Number of upcoming gallery items seen by the last setupGallery call.
     */
    static int itemCount;
    /**
     * Both refresh runnables are kept in fields so that onStop can remove exactly the callbacks
     * that were posted.
     */
    Runnable longRefreshTask;
    Handler handler;
    Runnable shortRefreshTask;

    public static void finishActivity() {
        try {
            // Throws a NullPointerException, which is logged, if no dashboard has been created
            // yet.
            activity.finish();
        } catch (Exception e) {
            AppLogger.logError(logTag, "exitApp", "FuntasyError", e);
        }
    }

    public static void showToast(String string, Context context) {
        try {
            ToastUtil.showToast(context, string, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            AppLogger.logError(logTag, "onRequestFailed", "FuntasyError", e);
        }
    }

    /**
     * The first map in the list carries the result: a codeValue of "0" means success, and anything
     * else shows its errorMsg. For example, action "deny" with code "0" shows the rejected text,
     * while any other action shows the deleted text; both then reload details and the list. An
     * empty list shows "Request Failed". A missing codeValue throws inside the try and is only
     * logged.
     */
    public static void handleChallengeResponse(ArrayList arrayList, String string, Context context) {
        try {
            if (isActive) {
                // The list is read only while the screen is active, so late responses after onStop
                // are ignored.
                if (arrayList.size() >= 1) {
                    String string2 = (String)((HashMap)arrayList.get(0)).get("codeValue");
                    if (string2.equalsIgnoreCase("0")) {
                        String string3 = string.equalsIgnoreCase("deny") ? activity.getResources().getString(R.string.challenge_rejected_successfully) : activity.getResources().getString(R.string.challenge_deleted_successfully);
                        ToastUtil.showToast(context, string3, Toast.LENGTH_SHORT);
                        // Refreshes points and the list only after success, so that balances match
                        // the server.
                        DashboardActivity.onChallengeActionDone(string, context);
                    } else {
                        String string4 = (String)((HashMap)arrayList.get(0)).get("errorMsg");
                        DashboardActivity.showToast(string4, context);
                    }
                } else {
                    DashboardActivity.showToast("Request Failed", context);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "perform_this_after_submit_challenge_execution", "FuntasyError", e);
        }
    }

    /**
     * The list itself is not touched here; OngoingChallengesUpdater receives it and runs later on
     * the UI thread.
     */
    public static void updateChallengeList(List list) {
        try {
            if (isActive) {
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                OngoingChallengesUpdater updater = new OngoingChallengesUpdater(list);
                uiHandler.post((Runnable)((Object)updater));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the two steps catches its own exceptions, so a failed sync does not stop the
     * upcoming fetch.
     */
    private static void loadChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate) {
        try {
            DashboardActivity.syncChallenges(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate);
            DashboardActivity.fetchChallenges(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in order: reload user details from the controller, reformat the point balance, then
     * post a list refresh that happens only if the screen is active.
     */
    public static void onChallengeActionDone(String string, Context context) {
        try {
            dataManager.loadUserDetails();
            DashboardActivity.updatePointsText();
            DashboardActivity.refreshChallengeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isActive() {
        return isActive;
    }

    /**
     * Unlike the other posting methods this one does not check isActive, so it posts even after
     * onStop.
     */
    public static void refreshScreen() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            DashboardRefreshRunnable refresher = new DashboardRefreshRunnable();
            uiHandler.post((Runnable)refresher);
        } catch (Exception e) {
            AppLogger.logError(logTag, "refreshScreen", "FuntasyError", e);
        }
    }

    private static void fetchChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate) {
        try {
            dataManager.getUpcomingChallenges(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog() {
        try {
            if (isActive) {
                header.showProgressDialog();
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "showProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Does nothing offline. When online it requests ongoing challenges and then starts a
     * ChallengeListTask with the activity as its Context, so activity must already be set by
     * onCreate.
     */
    static void syncChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate) {
        try {
            if (NetworkChecker.isOnline(activity, false)) {
                dataManager.getOngoingChallenges(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate);
                // requireNonNull fails fast with a NullPointerException if the controller is
                // missing, which the catch below swallows.
                ChallengeListTask task = new ChallengeListTask(Objects.requireNonNull(dataManager), 1, 0);
                task.execute(new Context[]{activity});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissProgress() {
        try {
            if (isActive) {
                header.dismissProgressDialog();
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "dismissProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Posts a LiveScheduleRefresher to the UI thread; nothing is posted while inactive.
     */
    public static void refreshChallengeList() {
        try {
            if (isActive) {
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                LiveScheduleRefresher refresher = new LiveScheduleRefresher();
                uiHandler.post((Runnable)((Object)refresher));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the count from the upcoming gallery's adapter, so the adapter must be set first,
     * otherwise the NullPointerException is only printed. Example: 3 items with item 1 selected
     * gives a visible gallery, a visible dot row, and three gray dots with the second drawn red.
     */
    public static void setupGallery() {
        try {
            itemCount = challengeGallery.getAdapter().getCount();
            // With zero items the empty message replaces the gallery.
            if (itemCount == 0) {
                emptyText.setVisibility(View.VISIBLE);
                challengeGallery.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                challengeGallery.setVisibility(View.VISIBLE);
            }
            // A single item needs no page indicator, so dots show only from two items upward.
            if (itemCount <= 1) {
                dotIndicatorLayout.setVisibility(View.GONE);
            } else {
                dotIndicatorLayout.setVisibility(View.VISIBLE);
            }
            // one page dot per gallery item, the selected one drawn red
            dotViews = new TextView[itemCount];
            // Old dots are cleared first so that repeated calls do not stack them.
            dotIndicatorLayout.removeAllViews();
            for (int i = 0; i < itemCount; ++i) {
                DashboardActivity.dotViews[i] = new TextView((Context)DashboardActivity.activity);
                TextView textView = DashboardActivity.dotViews[i];
                textView.setBackgroundResource(R.drawable.gray_dot);
                textView.setTypeface(null, Typeface.BOLD);
                int n = 12;
                // The 12 by 12 size and the 8 left margin are raw pixels, because LayoutParams
                // takes pixel values.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(n, n);
                layoutParams.setMargins(8, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                dotIndicatorLayout.addView((View)textView);
                if (challengeGallery.getSelectedItemPosition() != i) continue;
                textView.setBackgroundResource(R.drawable.red_dot);
            }
            challengeGallery.setOnItemSelectedListener(new PageDotSelectedListener());
            // The click listener gets the selected position and recordCursor at setup time, so it
            // must be rebuilt if either changes.
            challengeGallery.setOnItemClickListener(new FixtureChallengeClickListener(activity, challengeGallery.getSelectedItemPosition(), activity.getResources().getString(R.string.upcoming_challenges), 1, 0, 0, recordCursor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance string is parsed as a double and truncated toward zero, for example "125.9"
     * shows 125. A non-numeric or null balance throws before setText, so the old text stays and
     * the header is not updated.
     */
    public static void updatePointsText() {
        try {
            int n = (int)Double.parseDouble(dataManager.pointBalance);
            DashboardActivity.pointsText.setText(String.valueOf(n));
            header.updateBetPoints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task is posted once, 12 seconds ahead, on the handler made in onCreate.
     */
    private void scheduleShortRefresh() {
        try {
            shortRefreshTask = new ChallengePollTask(this);
            handler.postDelayed(shortRefreshTask, 12000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted once, 60 seconds ahead, on the same handler as the short task.
     */
    private void scheduleLongRefresh() {
        try {
            longRefreshTask = new RefreshTickTask(this);
            handler.postDelayed(longRefreshTask, 60000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads details first so the fields read below are current. A null firstName throws inside the
     * try, which skips the remaining fields, the points and the photo.
     */
    public void showUserDetails() {
        try {
            dataManager.loadUserDetails();
            DashboardActivity.recordsValueText.setText(dataManager.record);
            DashboardActivity.recordsPointText.setText(dataManager.pointsEarned + " points");
            // A literal "null" string, in any case, is treated as no name and blanks the field.
            if (!dataManager.firstName.equalsIgnoreCase("null")) {
                DashboardActivity.nameValueText.setText(dataManager.firstName);
            } else {
                DashboardActivity.nameValueText.setText("");
            }
            DashboardActivity.updatePointsText();
            DashboardActivity.avatarNameText.setText(dataManager.avatarName);
            CommonUtilities.displayImage(activity, dataManager.profilePic, userImage);
        } catch (Exception e) {
            AppLogger.logError(logTag, "showUserDetails()", "FuntasyError", e);
        }
    }

    /**
     * Any open MyFuntasyActivity is finished first, so only one copy stays on the back stack.
     */
    public void openIssueChallenge() {
        try {
            if (MyFuntasyActivity.instance != null) {
                MyFuntasyActivity.instance.finish();
            }
            Intent intent = new Intent((Context)DashboardActivity.activity, MyFuntasyActivity.class);
            intent.putExtra("list", activity.getResources().getString(R.string.menu_item_issue_challenge));
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // finishActivity closes the static activity reference, which is normally this
            // instance; super.onBackPressed then runs the default back handling.
            if (exitPending) {
                DashboardActivity.finishActivity();
                super.onBackPressed();
            } else {
                // first press only warns; the flag is reset after two seconds
                exitPending = true;
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.back_again_to_exit), Toast.LENGTH_SHORT);
                // new Handler() binds to the looper of the calling thread, which here is the UI
                // thread.
                new Handler().postDelayed(new ResetRefreshingRunnable(this), 2000L);
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "onBackPressed", "FuntasyError", e);
        }
    }

    /**
     * The record value and record points texts also have this listener, but neither matches a
     * case, so clicks on them do nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.points_value_txt: {
                    // Finishes an existing credits screen before opening the startup purchase
                    // screen.
                    if (BuyCreditsActivity.activity != null) {
                        BuyCreditsActivity.activity.finish();
                    }
                    this.startActivity(new Intent((Context)DashboardActivity.activity, StartUpActivity.class));
                    break;
                }
                // Photo, avatar and name all open registration in edit mode, selected by the
                // "profile" extra.
                case R.id.user_image:
                case R.id.avatar_name_value_txt:
                case R.id.name_value_txt: {
                    intent = new Intent((Context)DashboardActivity.activity, RegistrationActivity.class);
                    intent.putExtra("profile", "edit");
                    this.startActivity(intent);
                    break;
                }
                case R.id.issue_challenge_link: {
                    // The second argument true is passed when the user tapped a link;
                    // syncChallenges uses false.
                    if (!NetworkChecker.isOnline(activity, true)) break;
                    this.openIssueChallenge();
                    break;
                }
                case R.id.accept_challenge_link: {
                    if (!NetworkChecker.isOnline(activity, true)) break;
                    // Both challenge screens are closed before a fresh UpcomingChallengesActivity
                    // opens with the list and challenge type extras.
                    if (MyFuntasyActivity.instance != null) {
                        MyFuntasyActivity.instance.finish();
                    }
                    if (UpcomingChallengesActivity.instance != null) {
                        UpcomingChallengesActivity.instance.finish();
                    }
                    intent = new Intent((Context)DashboardActivity.activity, UpcomingChallengesActivity.class);
                    intent.putExtra("list", activity.getResources().getString(R.string.menu_item_mychallenge));
                    intent.putExtra("challenge_type_name", "Accept_Challenge");
                    this.startActivity(intent);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "onClick", "FuntasyError", e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dashboard_layout);
            // Must be assigned before the controller getInstance calls and the view setup, because
            // they and the static helpers use it as the Context.
            activity = this;
            NetworkChecker.isOnline(activity, true);
            dataManager = ChallengeController.getInstance((Context)DashboardActivity.activity);
            userSession = LoginController.getInstance((Context)DashboardActivity.activity);
            userPrefs = NotificationSettingsController.getInstance((Context)DashboardActivity.activity);
            handler = new Handler();
            // Opening the dashboard resets both notification counters and cancels every
            // notification this app has posted.
            CommonUtilities.setNotificationCount(0);
            CommonUtilities.setAcceptedNotificationCount(0);
            NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            recordsValueText = (TextView)this.findViewById(R.id.records_value_txt);
            nameValueText = (TextView)this.findViewById(R.id.name_value_txt);
            pointsText = (TextView)this.findViewById(R.id.points_value_txt);
            avatarNameText = (TextView)this.findViewById(R.id.avatar_name_value_txt);
            recordsPointText = (TextView)this.findViewById(R.id.records_point_txt);
            userImage = (ImageView)this.findViewById(R.id.user_image);
            pagerGallery = (CustomGallery)this.findViewById(R.id.ongoing_challenge_gallery);
            layoutContainer = (LinearLayout)this.findViewById(R.id.ongoing_challenge_image_count);
            statusText = (TextView)this.findViewById(R.id.no_ongoing_challenge_msg_txt);
            challengeGallery = (CustomGallery)this.findViewById(R.id.upcoming_challenge_gallery);
            dotIndicatorLayout = (LinearLayout)this.findViewById(R.id.upcoming_challenge_image_count);
            emptyText = (TextView)this.findViewById(R.id.no_upcoming_challenge_msg_txt);
            issueChallengeLink = (TextView)this.findViewById(R.id.issue_challenge_link);
            acceptChallengeLink = (TextView)this.findViewById(R.id.accept_challenge_link);
            // The header is set up before any progress dialog call, since showProgressDialog and
            // dismissProgress use it directly.
            header = (Header)this.findViewById(R.id.header);
            header.setup(activity, this.getResources().getString(R.string.menu_item_dashboard));
            DashboardActivity.issueChallengeLink.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.acceptChallengeLink.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.recordsValueText.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.pointsText.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.recordsPointText.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.nameValueText.setOnClickListener((View.OnClickListener)this);
            DashboardActivity.avatarNameText.setOnClickListener((View.OnClickListener)this);
            userImage.setOnClickListener((View.OnClickListener)this);
            isActive = true;
            // Both cursors are keyed by the logged-in user id, so userSession must already be
            // obtained.
            challengeCursor = dataManager.getChallengeRecord(userSession.getUserId());
            recordCursor = dataManager.getChallengesByStatus(userSession.getUserId());
            imageCacheHelper = UserSession.getInstance();
            CommonUtilities.initializeGlobalParamsAndOtherVbs(activity, imageCacheHelper);
            // Default notification settings are shown only when no settings entries exist yet.
            if (!userPrefs.hasNotificationSettingEntries()) {
                userPrefs.displayNotificationSettings(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The null and isClosed checks keep onDestroy from failing when onCreate stopped early
            // or the cursors were already closed.
            if (challengeCursor != null && !challengeCursor.isClosed()) {
                challengeCursor.close();
            }
            if (recordCursor != null && !recordCursor.isClosed()) {
                recordCursor.close();
            }
            AppLogger.logDebug(logTag, "onDestroy", "dashboard_ondestroy", "dashboard activity is destroying");
            super.onDestroy();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Runs after super.onResume so that the details are read fresh each time the screen
            // returns.
            this.showUserDetails();
            isActive = true;
            // The same load is also done in onStart, but here the user id comes from the login
            // controller rather than the challenge controller.
            DashboardActivity.loadChallenges(1, 10, userSession.getUserId(), true, false, "");
            DashboardActivity.updatePointsText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            isActive = true;
            // Posts a list refresh before any network load, so the screen redraws straight away.
            DashboardActivity.refreshChallengeList();
            DashboardActivity.loadChallenges(1, 10, dataManager.getUserId(), true, false, "");
            // The cached challenge file is used only when its trimmed text is non-empty; it is
            // read twice, once to test and once to parse.
            if (!dataManager.readChallengeFile(1).trim().equalsIgnoreCase("")) {
                pendingList = dataManager.parseScorecardJson(dataManager.readChallengeFile(1), 0);
                DashboardActivity.updateChallengeList(pendingList);
            }
            // Timers are started last, after the first loads have been issued.
            this.scheduleShortRefresh();
            this.scheduleLongRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            // Cleared first, so that later posts and responses do nothing once the screen is
            // hidden.
            isActive = false;
            if (this.handler != null) {
                // Removal uses the stored references, so each onStart must replace them before
                // onStop runs again.
                this.handler.removeCallbacks(shortRefreshTask);
                this.handler.removeCallbacks(longRefreshTask);
            }
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // Set at class load, so that static updates do nothing before any dashboard starts.
        DashboardActivity.isActive = false;
        logTag = "DashboardActivity";
    }

    public DashboardActivity() {
        // Each new instance starts with the back-press warning not yet shown.
        exitPending = false;
    }
}
