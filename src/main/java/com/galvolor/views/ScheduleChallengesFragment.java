/*
 * Shows the challenges for one fixture and provides the confirmation flow used to accept, deny or
 * cancel them. onCreateView fills the static fields that ChallengeListBuilder2 and the click
 * listeners read: the activity, the controllers, the shared challengeSelection and the list
 * container. It also asks the challenge controller to load upcoming challenges. onStart marks the
 * fragment visible, posts a list rebuild to the main looper, and schedules a task after 60
 * seconds; onStop clears the flag and removes that task. The isVisibleToUser flag gates both
 * refreshChallengeList and handleChallengeResponse, so responses that arrive while the fragment is
 * hidden are dropped.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleChallengesFragment extends Fragment {
    /**
     * These fields are static so that listeners and the builder in this package can reach them
     * without a fragment reference. They hold whatever the most recent onCreateView assigned.
     */
    public static LoginController userSession;
    public static ChallengeController challengeDatabase;
    public static Activity activity;
    static String team1Name;
    static String team2Name;
    static String team1Id;
    static String team2Id;
    /**
     * Read by ChallengeListBuilder2 and TeamPlayersClickListener. Nothing in this class assigns
     * fixtureId or the team fields.
     */
    static String fixtureId;
    static ArrayList challengeList;
    static ArrayList challengeHistory;
    static RegistrationController userProfile;

    /**
     * Written by onStart, onStop and setUserVisibleHint, and the last writer wins.
     */
    public static boolean isVisibleToUser = false;
    static SubmitChallengeController userBetPoints;
    /**
     * Bound to the main looper, so a rebuild posted from any thread runs on the UI thread.
     */
    public static Handler mainHandler;
    /**
     * Passed as callType on every load.
     */
    static int challengeType = 1;
    static UserSession challengeSelection;
    static LinearLayout ongoingChallengeLayout;
    /**
     * Bound to the thread that runs onCreateView. It holds refreshTask until the delay expires or
     * onStop removes it.
     */
    Handler refreshHandler;
    LinearLayout playFunTasyButtonLayout;
    ScrollView detailsScrollView;
    Runnable refreshTask;

    /**
     * Does nothing while hidden. Otherwise it posts a new ChallengeListBuilder2 on each call,
     * creating the handler on first use.
     */
    public static void refreshChallengeList()
    {
        try
        {
            if(isVisibleToUser)
            {
                if(mainHandler==null)
                {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new ChallengeListBuilder2());
            }

        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards all arguments to getUpcomingChallenges. Any exception, including a
     * NullPointerException if called before challengeDatabase is set, is printed and swallowed.
     */
    public static void loadChallenges(int callType, int limit, String userId, boolean callMessageBoard, boolean clearLog, String xmlData)
    {
        try
        {
            challengeDatabase.getUpcomingChallenges(callType, limit, userId, callMessageBoard, clearLog, xmlData);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a yes/no prompt from the prompt layout through the static activity and wires the yes
     * button to the given action string.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String action)
    {
        // The message starts with the value of userSession.getCellphone() under the points label,
        // followed by a blank line and the caller's text.
        String msg = "Available bet pts: "+userSession.getCellphone()+"\n\n"+message;
        View promptView = ScheduleChallengesFragment.activity.getLayoutInflater().inflate(R.layout.prompt, null);
        LinearLayout noYesBtnLayout = (LinearLayout) promptView.findViewById(R.id.yes_no_btn_layout);
        LinearLayout okBtnLayout = (LinearLayout) promptView.findViewById(R.id.ok_btn_layout);
        // Only the yes/no pair is shown, and the single OK button is hidden.
        okBtnLayout.setVisibility(LinearLayout.GONE);
        noYesBtnLayout.setVisibility(LinearLayout.VISIBLE);
        TextView yesBtn = (TextView) promptView.findViewById(R.id.yes_txt);
        TextView noBtn = (TextView) promptView.findViewById(R.id.no_txt);
        TextView titleTxt = (TextView) promptView.findViewById(R.id.title_txt);
        TextView messageTxt = (TextView) promptView.findViewById(R.id.message_txt);
        titleTxt.setText(title);
        messageTxt.setText(msg);
        AlertDialog alertDialog;

        // The NewDialog style is applied only above HONEYCOMB, that is from API 12 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
        {
            alertDialog = new AlertDialog.Builder(ScheduleChallengesFragment.activity, R.style.NewDialog).create();
        }
        else
        {
            alertDialog = new AlertDialog.Builder(ScheduleChallengesFragment.activity).create();
        }

        alertDialog.setView(promptView);
        // The window has no title and a fully transparent background from ColorDrawable(0), so the
        // prompt layout draws its own frame. The feature is requested before show, as Android
        // requires.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        // Listeners are attached after show. Yes receives the action and the dialog; no receives a
        // DismissClickListener built from the same dialog.
        yesBtn.setOnClickListener(new ActionClickListener(action, alertDialog));
        noBtn.setOnClickListener(new DismissClickListener(alertDialog));
    }

    public static void showToast(String message, Activity activity)
    {
        try
        {
            ToastUtil.showToast(activity, message, Toast.LENGTH_SHORT);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first result map is inspected. A codeValue of "0", compared case-insensitively,
     * counts as success; any other value shows that map's errorMsg; an empty list shows "Request
     * Failed". A missing codeValue throws NullPointerException, which is caught and printed.
     */
    public static void handleChallengeResponse(ArrayList result, String action, Activity activity)
    {
        try
        {
            if(isVisibleToUser)
            {
                if(result.size()>=1)
                {
                    if (((String)((HashMap) result.get(0)).get("codeValue")).equalsIgnoreCase("0"))
                    {
                        // "deny" gets the rejected message, and every other action, including
                        // "delete", gets the deleted message.
                        String toastMessage = (action.equalsIgnoreCase("deny"))? activity.getResources().getString(R.string.challenge_rejected_successfully) :  activity.getResources().getString(R.string.challenge_deleted_successfully);
                        ToastUtil.showToast(activity, toastMessage, Toast.LENGTH_SHORT);
                        refreshAfterAction(action, activity);
                    }
                    else
                    {
                        showToast((String)((HashMap) result.get(0)).get("errorMsg"), activity);
                    }
                }
                else
                {
                    showToast("Request Failed", activity);
                }
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the list after a successful response. The same path is taken for every action.
     */
    public static void refreshAfterAction(String action, Activity activity)
    {
        refreshChallengeList();
    }

    /**
     * Posts one ScheduleRefreshTask after 60000 ms. The task is kept in refreshTask so onStop can
     * remove it, and each onStart posts a new one.
     */
    private void scheduleRefresh()
    {
        try
        {
            refreshTask = new ScheduleRefreshTask(this);
            refreshHandler.postDelayed(refreshTask, 60000l);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.schedules_details_challenges_layout, container, false);
        // Taken from the root view's context, so the cast fails if that context is not an
        // Activity.
        activity = (Activity) rootView.getContext();
        ongoingChallengeLayout = (LinearLayout) rootView.findViewById(R.id.ongoing_challenge_layout);
        NetworkChecker.isOnline(activity, true);
        challengeDatabase = ChallengeController.getInstance(activity);
        userSession = LoginController.getInstance(activity);
        challengeSelection = UserSession.getInstance();
        challengeList = new ArrayList();
        challengeHistory = new ArrayList();
        // challengeDatabase must be assigned before this call, which uses it and its user id.
        // userProfile and userBetPoints are assigned only afterwards.
        loadChallenges(challengeType, 10, challengeDatabase.getUserId(), true, false, "");
        userProfile = RegistrationController.getInstance(activity);
        // Loads the profile fields that the accept and deny listeners put into their user XML.
        userProfile.loadUserDetails();
        userBetPoints = SubmitChallengeController.getInstance(getActivity());
        refreshHandler = new Handler();
        playFunTasyButtonLayout = (LinearLayout) rootView.findViewById(R.id.play_funtasy_btn_layout);
        detailsScrollView =  (ScrollView) rootView.findViewById(R.id.schedule_details_child_scroll_view);
        // Both listeners keep a reference to this fragment.
        detailsScrollView.setOnTouchListener(new ChildScrollTouchListener(this));
        playFunTasyButtonLayout.setOnClickListener(new TeamPlayersClickListener(this));

        return rootView;
    }

    @Override
    public void onStart()
    {
        try
        {
            super.onStart();
            // The flag is set before refreshing because refreshChallengeList does nothing while it
            // is false.
            isVisibleToUser = true;
            refreshChallengeList();
            scheduleRefresh();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        try
        {
            // Cleared first so that refreshes and responses arriving during the stop are ignored.
            isVisibleToUser = false;

            if(refreshHandler!=null)
            {
                //Remove the pending periodic refresh
                refreshHandler.removeCallbacks(refreshTask);
            }
            super.onStop();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible)
    {
        super.setUserVisibleHint(isVisible);
        // The flag follows the pager's visibility hint and can override what onStart or onStop
        // set.
        isVisibleToUser = isVisible;

        if (!isVisible)
        {
            isVisibleToUser = false;
        }
        else if (challengeDatabase != null)
        {
            // Reloads only when the fragment becomes visible and some onCreateView has already set
            // challengeDatabase; before that the static field is null and the load is skipped.
            loadChallenges(challengeType, 10, challengeDatabase.getUserId(), true, false, "");
        }
    }
}
