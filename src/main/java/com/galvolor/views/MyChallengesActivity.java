/*
 * Shows challenge lists on a three-tab screen and schedules periodic runnables while the screen is
 * visible. Almost all state is static, so callbacks such as showChallenges, showChallengeItems and
 * handleActionResponse can reach the screen without holding a reference to it. Each callback
 * checks isActive and one of the enable flags, then posts a runnable to uiHandler on the main
 * looper. onCreate must run before any of them, because it stores activity and the controller
 * instances they use. onStart arms a 60-second and a 12-second runnable on the instance handler,
 * and onStop clears isActive and cancels both.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.galvolor.common.PopupHelper;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MyChallengesActivity extends FragmentActivity
{
    /**
     * Set true in onCreate and onStart and false in onStop. The static callbacks return early
     * while it is false, so a stopped screen gets no UI work posted.
     */
    public static boolean isActive = false;
    public static Activity activity;
    /**
     * Created lazily on the main looper by whichever static method first finds it null, so posts
     * made from any thread run on the UI thread.
     */
    public static Handler uiHandler;
    static TextView noChallengesText;
    static List challengeList;
    static ArrayList pendingItems;
    static ArrayList completedItems;
    public static com.galvolor.data.ChallengeController challengeStore;
    public static com.galvolor.data.LoginController dataStore;
    /**
     * These three flags gate the posting paths: listUpdatesEnabled for showChallenges,
     * refreshEnabled for refreshChallenges, and progressEnabled for showChallengeItems. onCreate
     * resets them to false, true and false.
     */
    public static boolean listUpdatesEnabled = true;
    public static boolean refreshEnabled = false;
    public static boolean progressEnabled = false;
    static LinearLayout ongoingLayout;
    static LinearLayout upcomingLayout;
    static LinearLayout recentLayout;
    static LinearLayout ongoingChallengeLayout;
    ImageView upcomingImage;
    ImageView recentImage;
    ImageView ongoingImage;
    /**
     * Page number passed to every loadChallenges call made from onCreate and onResume, with a page
     * size of 10.
     */
    static int currentPage = 1;
    private static Header header;
    static UserSession userSession;
    static com.galvolor.common.ProgressDrawable progressDrawable;
    static ImageView progressImage;
    static com.galvolor.data.SubmitChallengeController walletStore;
    static com.galvolor.data.RegistrationController syncHelper;
    /**
     * Delay in seconds for the ticker runnable. scheduleTicker resets it to 12 before each
     * scheduling.
     */
    int tickSeconds = 12;
    /**
     * Instance handler, separate from the static uiHandler. onStop removes the two periodic
     * runnables from it.
     */
    Handler handler;
    Runnable tickerRunnable, refreshRunnable;

    public static void refreshChallenges()
    {
        try
        {
            // Both flags must hold. With the values onCreate sets, this path is open until onStop
            // clears isActive.
            if (!isActive || !refreshEnabled)
                return;
            if (uiHandler == null)
                uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new UpcomingChallengesLoader());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadChallenges(int page, int size, String filter1, boolean default_board, boolean f_board, String filter2)
    {
        try
        {
            // The result is not returned here. The controller is expected to deliver data later
            // through one of the static display callbacks.
            challengeStore.getUpcomingChallenges(page, size, filter1, default_board, f_board, filter2);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showConfirmationDialog(final Activity myActivity, String title, String error, final String actionCode)
    {
        try
        {
            // Inflates from the static activity and builds the dialog on it, not on myActivity, so
            // it needs onCreate to have run.
            LayoutInflater inflater = activity.getLayoutInflater();

            View alertDialogLayout = inflater.inflate(R.layout.confirmation_alert_popup, null);
            final TextView yes = (TextView) alertDialogLayout.findViewById(R.id.yes_click);
            final TextView no = (TextView) alertDialogLayout.findViewById(R.id.no_click);

            TextView message1 = (TextView) alertDialogLayout.findViewById(R.id.confirmation_alert_popup_title_txt);
            TextView message2 = (TextView) alertDialogLayout.findViewById(R.id.confirmation_alert_popup_message_txt);

            // Only "delete" and "deny" set custom texts. Any other code leaves whatever text the
            // layout defines. A null actionCode throws here, and the exception is caught and
            // printed below.
            if (actionCode.equalsIgnoreCase("delete"))
            {
                message1.setText("DELETE CHALLENGE");
                message2.setText("Are you sure you want to delete this challenge ?");
            }
            else if (actionCode.equalsIgnoreCase("deny"))
            {
                message1.setText("REJECT CHALLENGE");
                message2.setText("Are you sure you want to reject this challenge ?");
            }

            android.app.AlertDialog alert = null;
            // On API 11 or lower the builder is used without a theme. Newer versions use
            // R.style.NewDialog.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
                alert = new AlertDialog.Builder(activity).create();
            else
                alert = new AlertDialog.Builder(activity, R.style.NewDialog).create();
            alert.setView(alertDialogLayout);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable with value 0 is fully transparent, so only the inflated layout is
            // visible, not the default dialog frame.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alert.show();

            final AlertDialog finalAlert = alert;
            // Listeners are attached after show(). Both receive the dialog so they can dismiss it,
            // and the yes listener also carries actionCode.
            yes.setOnClickListener(new ChallengeActionClickListener(actionCode,finalAlert));

            no.setOnClickListener(new DialogDismissClickListener(finalAlert));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void showError(String error, Activity myActivity)
    {
        try
        {
            PopupHelper.showMessagePopup(activity, "Error", error);
            // After showing the popup, re-requests challenge details: page 0, size 10, the
            // logged-in user id and the challenge id held in the session.
            challengeStore.getChallengeDetails(0, 10, dataStore.getUserId(), true, true, userSession.getChallengeId());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void handleActionResponse(ArrayList results, final String actionString, Activity myActivity)
    {
        try
        {
            if (!isActive)
                return;
            // Only the first map in results is read. An empty list takes the "Request Failed"
            // branch below.
            if (results.size() >= 1)
            {
                HashMap response = (HashMap) results.get(0);
                String value = (String) response.get("codeValue");

                // A codeValue of "0" means success. Any other value shows the map's errorMsg. A
                // missing codeValue throws, and the exception is only printed.
                if (value.equalsIgnoreCase("0"))
                {
                    // Any action other than "deny" gets the deleted message, so unknown action
                    // strings are reported as deletions.
                    if (actionString.equalsIgnoreCase("deny"))
                        ToastUtil.showToast(myActivity, myActivity.getResources().getString(R.string.challenge_rejected_successfully), Toast.LENGTH_SHORT);
                    else
                        ToastUtil.showToast(myActivity, myActivity.getResources().getString(R.string.challenge_deleted_successfully), Toast.LENGTH_SHORT);

                    reloadAfterAction(actionString, myActivity);
                }
                else
                    showError((String) response.get("errorMsg"), myActivity);
            }
            else
                showError("Request Failed", myActivity);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showChallengeItems(final List items)
    {
        try
        {
            if (!isActive)
                return;

            // Unlike showChallenges, this path is gated by progressEnabled, which onCreate sets
            // false.
            if(!progressEnabled)
                return;

            if (uiHandler == null)
            {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new RecentChallengesPopulator(items));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog()
    {
        try
        {
            if(uiHandler == null)
            {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new ShowProgressRunnable());
        }
        catch(Exception e)
        {
            // Errors are logged under the tag "ScoreCardActivity", not this class's name. This
            // also applies to dismissProgressDialog.
            AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
        }
    }

    static void joinChallenge(int page, int size, String filter1, boolean default_board, boolean f_board, String filter2, String id)
    {
        try
        {
            String content;
            // Online: requests ongoing challenges and starts a ChallengeListTask for the numeric
            // id. A non-numeric id throws NumberFormatException, which the catch below swallows.
            if (NetworkChecker.isOnline(activity, false))
            {
                challengeStore.getOngoingChallenges(page, size, filter1, default_board, f_board, filter2);
                new ChallengeListTask(Objects.requireNonNull(challengeStore), Integer.parseInt(id), 0).execute(activity);
            }
            else
            {
                // Offline: parses cache slot 1 and hands the list straight to showChallenges,
                // without starting a task.
                content = challengeStore.readChallengeFile(1);
                challengeList = challengeStore.parseScorecardJson(content, 0);
                showChallenges(challengeList);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void reloadAfterAction(String actionString, Activity myActivity)
    {
        try
        {
            // actionString and myActivity are not used. Every successful action simply triggers
            // the same refresh.
            refreshChallenges();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showChallenges(final List items)
    {
        try
        {
            // With the flags as onCreate leaves them, listUpdatesEnabled is false, so nothing is
            // posted. The progress animation below is still hidden either way.
            if (isActive && listUpdatesEnabled)
            {
                if (uiHandler == null)
                {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new OngoingChallengesPopulator(items));
            }
            // Runs on the caller's thread, not through uiHandler. When this is called off the main
            // thread, it touches views from that thread.
            progressDrawable.setVisible(false, false);
            progressImage.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialog()
    {
        try
        {
            if(uiHandler == null)
            {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new DismissProgressRunnable());
        }
        catch(Exception e)
        {
            AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
        }
    }

    static void saveChallenge(int page, int size, String filter1, boolean default_board, boolean f_board, String filter2)
    {
        try
        {
            // Reads cache slot 2, while joinChallenge reads slot 1.
            String content = challengeStore.readChallengeFile(2);

            // Nothing cached yet: request from the store, otherwise load the cached list
            if (content.trim().equalsIgnoreCase(""))
            {
                challengeStore.getEndedChallenges(page, size, filter1, default_board, f_board, filter2);
                new ChallengeListTask(Objects.requireNonNull(challengeStore), 2, 1).execute(activity);
            }
            else
            {
                new MyPurchasesLoadTask().execute(new Context[]{activity});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void scheduleRefresh()
    {
        try
        {
            // Posted once, 60 000 ms after onStart. Any repetition depends on the runnable, which
            // receives this activity.
            refreshRunnable = new PeriodicRefreshRunnable(this);
            handler.postDelayed(refreshRunnable, 60 * 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void scheduleTicker()
    {
        try
        {
            tickSeconds = 12;
            tickerRunnable = new ChallengesRefreshTask(this);
            // 12 seconds times 1000 gives a 12 000 ms delay.
            handler.postDelayed(tickerRunnable, tickSeconds * 1000);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.mychallengeslayout);
            activity = this;
            isActive = true;
            // listUpdatesEnabled and progressEnabled start false, so showChallenges and
            // showChallengeItems post nothing until something else sets them true.
            listUpdatesEnabled = false;
            refreshEnabled = true;
            progressEnabled = false;

            // Title Section
            header = (Header) findViewById(R.id.header);
            header.setup(activity, getResources().getString(R.string.my_challenges));

            progressImage = (ImageView) findViewById(R.id.imageView1);
            try
            {
                // A failure here is only printed. progressDrawable then keeps its previous static
                // value.
                progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            progressDrawable.setOneShot(false);
            // Keeps any drawable the layout already set. Otherwise the looping progress drawable
            // is installed and shown until showChallenges hides it.
            if (progressImage.getDrawable() == null)
                progressImage.setImageDrawable(progressDrawable);
            progressImage.setVisibility(View.VISIBLE);

            noChallengesText = (TextView) findViewById(R.id.no_challenges_txt);

            TextView recentTxtLable = (TextView) findViewById(R.id.recent_txt_lable);
            TextView ongoingTxtLable = (TextView) findViewById(R.id.ongoing_txt_lable);
            TextView upcomingTxtLable = (TextView) findViewById(R.id.upcoming_txt_lable);

            ongoingImage = (ImageView) findViewById(R.id.ongoing_image_view);
            upcomingImage = (ImageView) findViewById(R.id.upcoming_image_view);
            recentImage = (ImageView) findViewById(R.id.recent_image_view);


            ongoingChallengeLayout = (LinearLayout) findViewById(R.id.ongoing_challenge_layout);
            ongoingChallengeLayout.removeAllViews();
            ongoingLayout = (LinearLayout) findViewById(R.id.ongoing_layout);
            upcomingLayout = (LinearLayout) findViewById(R.id.upcoming_layout);
            recentLayout = (LinearLayout) findViewById(R.id.recent_challenge_layout);


            // The result is ignored. Only the call's side effect, selected by the true argument,
            // is used.
            NetworkChecker.isOnline(activity, true);
            // Create data store instance
            challengeStore = ChallengeController.getInstance(activity);

            // Create user details instance
            dataStore = LoginController.getInstance(activity);
            userSession = UserSession.getInstance();
            pendingItems = new ArrayList<HashMap<String, String>>();
            completedItems = new ArrayList<HashMap<String, String>>();
            syncHelper = RegistrationController.getInstance(activity);
            syncHelper.loadUserDetails();
            walletStore = SubmitChallengeController.getInstance(activity);
            handler = new Handler();
            // Opening this screen zeroes both notification counters and cancels every notification
            // this app has posted.
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            CommonUtilities.setNotificationCount(0);
            CommonUtilities.setAcceptedNotificationCount(0);
            manager.cancelAll();
            // Posts the upcoming-challenges loader, then requests page currentPage of 10 for the
            // user. onResume repeats both calls, so a first launch issues them twice.
            refreshChallenges();

            loadChallenges(currentPage, 10, challengeStore.getUserId(), true, false, "");

            // The upcoming label is highlighted in white and the other two are grey, matching the
            // upcoming request made above.
            recentTxtLable.setTextColor(Color.parseColor("#424b4b"));
            upcomingTxtLable.setTextColor(Color.parseColor("#ffffff"));
            ongoingTxtLable.setTextColor(Color.parseColor("#424b4b"));

            // Each tab listener receives all three labels so it can recolour them when its tab is
            // chosen.
            ongoingLayout.setOnClickListener(new ChallengesFirstTabListener(this, recentTxtLable, upcomingTxtLable, ongoingTxtLable));


            upcomingLayout.setOnClickListener(new ChallengesSecondTabListener(this, recentTxtLable, upcomingTxtLable, ongoingTxtLable));


            recentLayout.setOnClickListener(new ChallengesThirdTabListener(this, recentTxtLable, upcomingTxtLable, ongoingTxtLable));

            // All three tab flags are reset to "0" each time the screen is created.
            CommonUtilities.ongoingChallengeFlag = "0";
            CommonUtilities.upcomingChallengeFlag = "0";
            CommonUtilities.recentChallengeFlag = "0";

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRestart()
    {
        try
        {
            super.onRestart();
            // Returning to this screen finishes a Bragging screen if one is still recorded.
            if (Bragging.activity != null)
                Bragging.activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        try
        {
            super.onResume();
            refreshChallenges();
            loadChallenges(currentPage, 10, challengeStore.getUserId(), true, false, "");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart()
    {
        try
        {
            super.onStart();
            // New lists on every start, so items from before the stop are discarded.
            pendingItems = new ArrayList<HashMap<String, String>>();
            completedItems = new ArrayList<HashMap<String, String>>();
            isActive = true;
            // Each onStart posts one new pair of runnables. onStop removes the current pair, so
            // matched start and stop calls keep at most one pair pending.
            scheduleRefresh();
            scheduleTicker();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop()
    {
        try
        {
            // Cleared before the callbacks are removed, so a runnable already running sees the
            // screen as inactive.
            isActive = false;
            if (handler != null)
            {
                handler.removeCallbacks(tickerRunnable);
                handler.removeCallbacks(refreshRunnable);
            }
            super.onStop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
