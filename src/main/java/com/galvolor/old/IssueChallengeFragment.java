/*
 * Shows upcoming fixtures for issuing a challenge in a pull-to-refresh list. Its activity, list,
 * repository, session and fixtures sit in static fields that the load task, listeners and
 * runnables in this package read directly. onCreateView fills those fields, starts a network load
 * and meanwhile shows any copy cached in the page 0 file, so the list appears at once and is
 * redrawn when the load finishes. Other code requests a redraw through refreshScreen or
 * updateUpcomingFixturesList, which post work to a main-looper handler; both redraw only while the
 * fragment is marked visible.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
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
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.old.challenge.ImageSimpleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IssueChallengeFragment extends Fragment {

    /**
     * Set true in onCreateView and then follows the user-visible hint; every posted redraw checks
     * it.
     */
    public static boolean visible = false;
    public static Activity activity;
    public static PullToRefreshListView challengeList;
    static IssueChallengeFragment fragmentInstance;
    static MatchRepository dataStore;

    /**
     * Raw list of HashMap rows, one per fixture; replaced by each load and by the cached read in
     * onCreateView.
     */
    static List fixtures;
    public static Handler uiHandler;
    View rootView;
    static ImageSimpleAdapter adapter;
    static UserSession appState;
    public static String logTag = "MyFuntasy_IssueChallengeFragment";
    static LoginController session;
    /**
     * Shared page counter: reset to 1 on pull-to-refresh and whenever the fragment becomes
     * visible, and raised by one when the last item shows.
     */
    static int page = 1;
    static FixturesLoadTask loadTask;

    /**
     * The handler is created on the main looper if none exists, so the redraw runs on the UI
     * thread even when this is called from a background thread.
     */
    static void updateUpcomingFixturesList() {
        try {
            if (IssueChallengeFragment.visible) {
                if (uiHandler == null) {
                    Log.e("FuntasyTest", "UIHandler is null");
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                FixturesRefreshRunnable fixturesRefreshRunnable = new FixturesRefreshRunnable();
                uiHandler.post(fixturesRefreshRunnable);
            }
        } catch (Exception e) {
            AppLogger.logError(logTag, "updateUpcomingFixturesList", "", e);
        }
    }

    /**
     * Posts a RefreshScreenRunnable, which calls updateUpcomingFixturesList, which posts the
     * actual redraw; the redraw therefore happens two main-thread turns later, and only if the
     * fragment is still visible.
     */
    public static void refreshScreen() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            RefreshScreenRunnable fixturesRefreshRunnable = new RefreshScreenRunnable();
            uiHandler.post(fixturesRefreshRunnable);
        } catch (Exception e) {
            AppLogger.logError(logTag, "refreshScreen", "FuntasyError", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_funtasy_my_challenge, container, false);
        activity = (Activity) rootView.getContext();

        visible = true;
        dataStore = MatchRepository.getInstance(activity);
        session = LoginController.getInstance(activity);
        challengeList = (PullToRefreshListView) rootView.findViewById(R.id.challenge_list);
        // A separate, unattached fragment object is stored here and given to the load tasks as
        // their owner; it is not this fragment.
        fragmentInstance = new IssueChallengeFragment();
        appState = UserSession.getInstance();
        challengeList.setOnLastItemVisibleListener(new LastItemListener(this));
        challengeList.setOnRefreshListener(new IssueChallengeRefreshListener(this));

        // The network load starts before the cached file is read, so the cached list is shown
        // first and replaced when the task finishes.
        loadTask = new FixturesLoadTask(Objects.requireNonNull(fragmentInstance), 0);
        loadTask.execute(new Context[0]);
        String fixturesContent = dataStore.readFixtureFile(0);

        if (!fixturesContent.trim().equalsIgnoreCase("")) {
            fixtures = dataStore.parseUpcomingFixtures(fixturesContent);
            showFixtures();
        }

        return rootView;
    }

    /**
     * from and to are parallel: each key in from fills the view at the same index in to, and two
     * keys each target team1_img and team2_img. The list's scroll state is captured before the new
     * adapter replaces the old one and restored afterwards, so a redraw does not jump to the top.
     */
    public static void showFixtures() {
        try {
            List groupsList = new ArrayList();
            String[] from = {"team1Name", "team2Name", "FirstTeampicture", "SeconTeampicture", "fixture_loc_date", "note", "team1_img_path", "team2_img_path", "fixturestarttime", "team1_vs_team2"};
            int[] to = {R.id.team1_name, R.id.team2_name, R.id.team1_img, R.id.team2_img, R.id.fixture_loc_date_txt, R.id.fixture_note_txt, R.id.team1_img, R.id.team2_img, R.id.fixture_time_txt, R.id.team1_vs_team2_txt};

            Parcelable mListState = challengeList.getRefreshableView().onSaveInstanceState();
            adapter = new ImageSimpleAdapter(activity, fixtures, R.layout.main_gallery_item, from, to, 1, 0, 0, activity.getResources().getString(R.string.menu_item_schedule));
            challengeList.setAdapter(adapter);
            challengeList.getRefreshableView().onRestoreInstanceState(mListState);
            challengeList.setOnItemClickListener(new FixtureItemClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the hint into the static visible flag; becoming visible also resets page to 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            visible = isVisibleToUser;
            if (visible) {
                page = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
