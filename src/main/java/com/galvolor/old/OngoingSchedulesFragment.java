/*
 * Shows the ongoing match fixtures in a pull-to-refresh list and opens a full scorecard when a row
 * is tapped. Most state is static (the list view, the fixture list, the fetch task, the visible
 * flag and the current instance), so the listener, runnable and task classes reach it without
 * holding the fragment. onCreateView wires up the list and shows the fixtures cached in repository
 * file 1. onStart starts a ScheduleFetchTask and a 12-second PeriodicFetchRunnable, and each task
 * downloads, parses and saves fresh fixtures, then calls populateList. The visible flag gates
 * every fetch; onStop clears it, removes the periodic runnable and cancels the running task.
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
import android.widget.Toast;

import com.galvolor.android.R;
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

public class OngoingSchedulesFragment extends Fragment implements
        android.view.View.OnClickListener {

    /**
     * Page counter shared with the load-more and refresh listeners; onCreateView and
     * pull-to-refresh reset it to 1.
     */
    public static int page = 1;
    /**
     * True while the fragment is started and its page is shown; fetch tasks and refresh runnables
     * skip their work when it is false.
     */
    public static boolean visible = false;
    static PullToRefreshListView scheduleList;
    /**
     * Set in onCreateView; the fetch starters pass it through requireNonNull, so they throw before
     * the first view exists.
     */
    static OngoingSchedulesFragment instance;

    static Activity activity;
    static IssueChallengeFragment helper;
    static MatchRepository scheduleStore;
    static ScorecardController userStore;
    /**
     * ScheduleFetchTask returns this field as its result.
     */
    static ArrayList results;
    /**
     * Most recently started fetch task, kept so onStop can cancel it.
     */
    static ScheduleFetchTask fetchTask;
    /**
     * Handler used by refreshScreen, created on the main looper if nothing has set it.
     */
    public static Handler uiHandler;
    /**
     * Parsed fixtures shown in the list, one map per row; item clicks index into it by row id.
     */
    static List schedules;

    View rootView;
    /**
     * Runs PeriodicFetchRunnable; created in onCreateView.
     */
    Handler handler;
    Runnable refreshRunnable;

    /**
     * Can be called from any thread, because it posts RefreshScheduleRunnable to uiHandler; that
     * runnable fetches only while the fragment is visible.
     */
    public static void refreshScreen() {
        try {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.post(new RefreshScheduleRunnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the tapped fixture's fields into the shared session and, if the network check passes,
     * opens the full scorecard with that session attached. fixturestatusid must hold an integer
     * string, or parseInt throws and the catch skips opening.
     */
    public static void openScorecard(HashMap item) {
        try {
            UserSession appSession = UserSession.getInstance();

            appSession.setFixtureId((String) item.get("FixtureID"));
            appSession.setTeam1Name((String) item.get("team1Name"));
            appSession.setTeam2Name((String) item.get("team2Name"));
            appSession.setFixtureDate((String) item.get("FixtureDate"));
            appSession.setSessionId(Integer.parseInt((String) item
                    .get("fixturestatusid")));

            boolean online = NetworkChecker.isOnline(activity, true);

            if (online) {
                Intent i = new Intent(activity, FullScoreCardActivity.class);
                i.putExtra("score_card_type", 0);
                i.putExtra("AppGetterSetters", appSession);
                i.putExtra("challenge_type_name", activity
                        .getResources().getString(
                                R.string.ongoing_schedules));
                activity.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the list to a new adapter over the static fixtures and keeps the scroll position:
     * the list view's state is saved before setAdapter and restored after it, since a new adapter
     * would otherwise start at the top.
     */
    public static void populateList() {
        try {
            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

            // The adapter is built over the shared schedules list itself.
            list = schedules;

            // from and to are matched by index, so the nth key fills the nth view; both arrays
            // must keep the same length and order.
            String[] from = new String[] {"team1Name", "team2Name", "FirstTeampicture", "SeconTeampicture",
                    "fixture_loc_date", "note", "score_team1_name", "score_team2_name", "team1_score",
                    "team2_score"};

            int[] to = new int[] {R.id.team1_name, R.id.team2_name, R.id.team1_img,
                    R.id.team2_img, R.id.fixture_loc_date_txt, R.id.fixture_note_txt, R.id.versus_team1_name_txt,
                    R.id.versus_team2_name_txt, R.id.versus_team1_score_txt,
                    R.id.versus_team2_score_txt};

            Parcelable recyclerViewState = scheduleList
                    .getRefreshableView().onSaveInstanceState();

            ImageSimpleAdapter chalAdapter = new ImageSimpleAdapter(activity,
                    list, R.layout.live_schedule_list_item, from, to, 1, 1, 0,
                    activity.getResources()
                            .getString(R.string.menu_item_schedule));

            scheduleList.setAdapter(chalAdapter);

            scheduleList.getRefreshableView()
                    .onRestoreInstanceState(recyclerViewState);

            // The click listener finds rows by id in schedules, so it needs no reference to this
            // adapter.
            scheduleList.getRefreshableView()
                    .setOnItemClickListener(new ScheduleItemClickListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new fetch task only while visible; if no view has been created, requireNonNull
     * throws and the inner catch logs it.
     */
    static void fetchSchedules() {
        try {
            if (visible) {
                try {
                    fetchTask = new ScheduleFetchTask(
                            Objects.requireNonNull(instance));
                    fetchTask.execute(new Context[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_funtasy_my_challenge,
                container, false);

        try {
            // populateList, openScorecard and the fetch task all use this static activity.
            activity = (Activity) rootView.getContext();

            visible = true;
            instance = OngoingSchedulesFragment.this;
            helper = new IssueChallengeFragment();
            scheduleStore = MatchRepository.getInstance(getActivity());
            userStore = ScorecardController.getInstance(getActivity());

            // new Handler() binds to the looper of the current thread, which is the main thread in
            // onCreateView, so the periodic fetch runs there.
            handler = new Handler();

            page = 1;

            scheduleList = rootView
                    .findViewById(R.id.challenge_list);
            scheduleList
                    .setOnLastItemVisibleListener(new LoadMoreListener(this));
            scheduleList.setOnRefreshListener(new RefreshListener(this));

            // The cached fixtures from file 1 are shown at once, before any download; a blank
            // cache leaves the list empty.
            String fixtures = scheduleStore.readFixtureFile(1);

            if (!fixtures.trim().equalsIgnoreCase("")) {
                schedules = scheduleStore.parseOngoingFixtures(fixtures, 1);
                populateList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * The first periodic fetch runs 12 seconds after start, and PeriodicFetchRunnable then reposts
     * itself every 12 seconds until onStop removes it.
     */
    private void scheduleAutoRefresh() {
        try {
            refreshRunnable = new PeriodicFetchRunnable(this);
            handler.postDelayed(refreshRunnable, 12000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps objects sent as escaped strings by dropping every backslash and the quotes around
     * embedded objects; for example {"a":"{\"b\":1}"} becomes {"a":{"b":1}}.
     */
    public String cleanJson(String json) {
        json = json.replace("\\", "").replace("\"{", "{").replace("}\",", "},")
                .replace("}\"", "}");
        return json;
    }

    @Override
    public void onClick(final View v) {
        try {
            // Only shows a short toast with the clicked view's tag.
            Toast t = Toast.makeText(activity, "onClick id: " + v.getTag(),
                    Toast.LENGTH_SHORT);
            t.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

            // Set before the task starts, because the task skips its download while visible is
            // false.
            visible = true;

            scheduleAutoRefresh();

            fetchTask = new ScheduleFetchTask(Objects.requireNonNull(instance));
            fetchTask.execute(new Context[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            // The periodic runnable is removed first so it cannot start another task;
            // cancel(false) lets a running download finish without interrupting its thread.
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }

            visible = false;

            if (fetchTask != null) {
                fetchTask.cancel(false);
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
            // Keeps visible in step with whether the pager page is shown, so hidden pages skip
            // downloads; the periodic runnable keeps posting tasks, and those tasks skip the
            // fetch.
            visible = isVisibleToUser;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
