/*
 * Shows finished fixtures in a pull-to-refresh list and opens a full score card when a row is
 * tapped. Nearly all state is static, so the listeners, runnables and load task in this package
 * reach the list view, repository, activity and row data through the class rather than an
 * instance. On view creation it first shows the cached fixture text, if any, then starts a load
 * task that downloads, parses, caches and rebinds the list. Pull-to-refresh, reaching the last
 * item and ReloadRunnable each replace loadTask with a fresh task. The visible flag gates whether
 * reloads and downloads happen.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.UserSession;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.challenge.ImageSimpleAdapter;
import com.galvolor.views.FullScoreCardActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FinishedSchedulesFragment extends Fragment implements View.OnClickListener {
    /**
     * Main-looper handler, so posts from any thread run on the UI thread; created lazily by
     * refreshScreen and updateMyChallengesList if still null.
     */
    public static Handler uiHandler;
    static ArrayList results;
    /**
     * The fragment whose view was created last; listeners and runnables hand it to new load tasks,
     * and Objects.requireNonNull makes them throw if no view was ever created.
     */
    static FinishedSchedulesFragment instance;
    static MatchRepository scheduleStore;
    static PullToRefreshListView schedulesList;
    /**
     * Row maps produced by parseFinishedFixtures; besides the adapter keys they carry FixtureID,
     * FixtureDate and fixturestatusid for openScoreCard. The whole list is replaced on each parse.
     */
    static List scheduleList;
    static FinishedSchedulesLoadTask loadTask;
    static ScorecardController userSession;
    public static Activity activity;
    private static String TAG = "FinishedSchedulesFragment";
    /**
     * Set true on view creation or when the pager hint says visible, false on onStop or a hidden
     * hint; the load task skips its download while it is false.
     */
    public static boolean visible = false;
    Handler handler;
    View rootView;
    /**
     * Set in onStop through markStopped and cleared in onStart.
     */
    private boolean stopped = false;
    int pageNumber = 1;

    /**
     * Takes two main-thread hops: UpdateListRunnable checks visible and calls
     * updateMyChallengesList, which posts a ReloadRunnable that starts a new load task.
     */
    public static void refreshScreen() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new UpdateListRunnable());

        } catch (Exception e) {
            AppLogger.logError(TAG, "refreshScreen", "FuntasyError", e);

        }
    }

    /**
     * Copies the row's fixture fields into the shared UserSession, then starts the score card
     * screen only if the network check passes. A non-numeric fixturestatusid makes parseInt throw,
     * which is caught, so nothing opens.
     */
    public static void openScoreCard(HashMap sch) {
        try {
            UserSession appSession = UserSession.getInstance();
            appSession.setFixtureId((String) sch.get("FixtureID"));
            appSession.setTeam1Name((String) sch.get("team1Name"));
            appSession.setTeam2Name((String) sch.get("team2Name"));
            appSession.setFixtureDate((String) sch.get("FixtureDate"));
            appSession.setSessionId(Integer.parseInt((String) sch.get("fixturestatusid")));

            boolean isOnline = NetworkChecker.isOnline(activity, true);
            if (isOnline) {
                Intent selectIntent = new Intent(activity, FullScoreCardActivity.class);
                selectIntent.putExtra("score_card_type", 0);
                selectIntent.putExtra("AppGetterSetters", appSession);
                selectIntent.putExtra("challenge_type_name", activity.getResources().getString(R.string.finished_schedules));
                activity.startActivity(selectIntent);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on each call; the ten keys in from map by position to the ten view ids
     * in to, for example team1_score fills versus_team1_score_txt.
     */
    public static void populateList() {
        try {
            List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
            String[] from = {"team1Name", "team2Name", "FirstTeampicture", "SeconTeampicture", "fixture_loc_date", "note", "score_team1_name", "score_team2_name", "team1_score", "team2_score"};
            int[] to = {R.id.team1_name, R.id.team2_name, R.id.team1_img, R.id.team2_img, R.id.fixture_loc_date_txt, R.id.fixture_note_txt, R.id.versus_team1_name_txt, R.id.versus_team2_name_txt, R.id.versus_team1_score_txt, R.id.versus_team2_score_txt};

            // Saving the inner ListView state before swapping the adapter and restoring it
            // afterwards keeps the scroll position across a refresh instead of jumping back to the
            // top.
            Parcelable state = schedulesList.getRefreshableView().onSaveInstanceState();
            ImageSimpleAdapter simpleAdapter = new ImageSimpleAdapter(
                    activity, scheduleList, R.layout.live_schedule_list_item, from, to, 1, 2, 0, activity.getResources().getString(R.string.menu_item_schedule));
            schedulesList.setAdapter(simpleAdapter);
            schedulesList.getRefreshableView().onRestoreInstanceState(state);
            schedulesList.getRefreshableView().setOnItemClickListener(new FinishedSchedulesItemClickListener());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing unless the fragment is visible, so hidden pages do not trigger downloads.
     */
    static void updateMyChallengesList() {
        try {
            if (visible) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                uiHandler.post(new ReloadRunnable());
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateMyChallengesList", "", e);
        }
    }

    private void markStopped() {
        this.stopped = true;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.my_funtasy_my_challenge, container, false);
        try {

            // Stored statically because the load task, openScoreCard and populateList use it as
            // their Context.
            activity = (Activity) rootView.getContext();

            boolean isOnline = NetworkChecker.isOnline(activity, true);
            visible = true;
            instance = this;

            scheduleStore = MatchRepository.getInstance(activity);
            userSession = ScorecardController.getInstance(activity);

            handler = new Handler();

            schedulesList = (PullToRefreshListView) rootView.findViewById(
                    R.id.challenge_list);


            schedulesList.setOnLastItemVisibleListener(new FinishedSchedulesLastItemListener(this));
            schedulesList.setOnRefreshListener(new FinishedSchedulesRefreshListener(this));

            // Cache slot 2 holds the last downloaded finished-fixtures text, so rows appear before
            // the network returns; blank text skips the early display.
            String lastSavedSchedules = scheduleStore.readFixtureFile(2);
            if (!lastSavedSchedules.trim().equalsIgnoreCase("")) {
                scheduleList = scheduleStore.parseFinishedFixtures(lastSavedSchedules, 1);

                populateList();
            }

            // The download starts after the cached rows are shown; its result replaces
            // scheduleList and rebinds the list.
            loadTask = new FinishedSchedulesLoadTask(Objects.requireNonNull(instance));
            loadTask.execute(new Context[0]);


        } catch (Exception e) {
            AppLogger.logError(TAG, "onCreateView", "", e);


        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        try {
            // cancel(false) lets a running download finish, but AsyncTask then calls onCancelled
            // rather than onPostExecute, so the list is not rebound after the fragment stops.
            visible = false;
            if (loadTask != null)
                loadTask.cancel(false);
            markStopped();
            super.onStop();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // Visibility follows the pager's hint, so the flag also turns false when the user
            // swipes to another page.
            visible = isVisibleToUser;
            if (isVisibleToUser) {
                scheduleStore = MatchRepository.getInstance(this.getActivity());

            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "setUserVisibleHint", "", e);
        }
    }


}
