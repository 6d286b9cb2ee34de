/*
 * Shows open challenges in a pull-to-refresh list and requests their data through
 * ChallengeController.getOpenChallenges; this class never sets an adapter itself. A static
 * autoRefreshEnabled flag gates the refresh helpers and the 60-second periodic runnable: create,
 * start and becoming visible set it, and stop or becoming hidden clears it. Paging state is the
 * instance field page, which the load-more and pull-to-refresh listeners change before calling
 * loadChallenges with ten items per page.
 */
package com.galvolor.old;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class OpenChallengesFragment extends Fragment implements
        View.OnClickListener {

    static ChallengeController challengeStore;
    static LoginController walletStore;
    static PullToRefreshListView challengeList;
    static UserSession session;
    static OpenChallengesFragment instance;
    static List challenges;
    public static Handler uiHandler;
    public static Activity activity;

    private static String TAG = "OpenChallengesFragment";

    /**
     * 1-based page number that the listeners read and change directly.
     */
    int page = 1;

    /**
     * Static, so every instance shares it, and the static helpers and runnables read it.
     */
    static boolean autoRefreshEnabled = false;

    Handler handler;

    View rootView;

    Runnable refreshRunnable;

    /**
     * Posts OpenChallengesRefreshRunnable to the main thread; that runnable calls
     * refreshChallenges only while auto refresh is on, and errors here are logged through
     * AppLogger.
     */
    public static void refreshScreen() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new OpenChallengesRefreshRunnable());
        } catch (Exception e) {
            AppLogger.logError(TAG,
                    "refreshScreen", "", e);
        }
    }

    /**
     * Posts a LiveScheduleLoader to the main-thread handler only while auto refresh is on; it is
     * called on create, on resume and when the page becomes visible.
     */
    public static void refreshChallenges() {
        try {
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
            if (autoRefreshEnabled) {
                uiHandler.post(new LiveScheduleLoader());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the pull-to-refresh spinner, but only while auto refresh is on; before any view exists
     * challengeList is null, and the failure lands in the catch.
     */
    public static void finishRefresh() {
        try {
            if (autoRefreshEnabled) {
                challengeList.onRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the handler lazily on first use and, only while auto refresh is on, posts a new
     * PeriodicRefreshRunnable after 60 seconds, stored so the stop paths can remove the latest
     * one.
     */
    private void scheduleAutoRefresh() {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            if (autoRefreshEnabled) {
                refreshRunnable = new PeriodicRefreshRunnable(this);
                handler.postDelayed(refreshRunnable, 60000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to fetchChallenges unchanged; the fifth flag is named search here and server there.
     */
    public void loadChallenges(int pageNumber, int itemsInPage, String userId, boolean local, boolean search, String challengeIds) {
        try {
            fetchChallenges(pageNumber, itemsInPage, userId, local, search, challengeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the page number, page size, user id, two flags and an id list straight to the
     * controller, which does the loading.
     */
    public void fetchChallenges(int pageNumber, int itemsInPage, String userId, boolean local, boolean server, String challengeIds) {
        try {
            challengeStore
                    .getOpenChallenges(pageNumber, itemsInPage, userId, local, server, challengeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.my_funtasy_my_challenge,
                container, false);

        try {

            activity = (Activity) (rootView.getContext());
            boolean online = NetworkChecker.isOnline(activity, true);

            // Enabled before the first load so that refreshChallenges below actually posts.
            autoRefreshEnabled = true;

            session = UserSession.getInstance();

            page = 1;
            instance = new OpenChallengesFragment();
            challengeStore = ChallengeController.getInstance(getActivity());
            walletStore = LoginController.getInstance(getActivity());
            challengeList = rootView.findViewById(R.id.challenge_list);
            challengeList.setOnLastItemVisibleListener(new OpenChallengesLoadMoreListener(this));
            challengeList.setOnRefreshListener(new OpenChallengesRefreshListener(this));

            // Loads the first page of ten with no id list.
            loadChallenges(page, 10, challengeStore.getUserId(), true, false, "");

            refreshChallenges();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        try {
            refreshChallenges();
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            autoRefreshEnabled = true;
            // loadUpcomingChallenges fills upcomingChallenges, and stripping the brackets from its
            // text turns a toString such as "[12, 15]" into "12, 15" for the id argument.
            challengeStore.loadUpcomingChallenges(walletStore.getUserId());
            String challengeIds = challengeStore.upcomingChallenges.toString().replaceAll("\\[", "").replaceAll("\\]","");

            // Skips the id-filtered load when stripping leaves an empty string or the text null.
            if (!challengeIds.equalsIgnoreCase("") && !challengeIds.equalsIgnoreCase("null"))  {
                loadChallenges(page, 10, challengeStore.getUserId(), true, false, challengeIds);
            }
            // Runs after the flag is set, since scheduleAutoRefresh posts nothing while it is off.
            scheduleAutoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called when the Fragment is no longer started.
    @Override
    public void onStop() {
        try {
            // Clearing the flag first makes refreshChallenges and finishRefresh do nothing, then
            // the pending periodic runnable is removed.
            autoRefreshEnabled = false;
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);

            // Showing the page restarts from page 1 and schedules refreshes; hiding it clears the
            // flag and removes the pending runnable.
            autoRefreshEnabled = isVisibleToUser;

            if (isVisibleToUser) {
                page = 1;
                refreshChallenges();
                scheduleAutoRefresh();
            } else {
                autoRefreshEnabled = false;
                if (handler != null) {
                    handler.removeCallbacks(refreshRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
