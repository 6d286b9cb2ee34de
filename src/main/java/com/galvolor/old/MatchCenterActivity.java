/*
 * Shows three horizontal galleries of fixtures: live, recent and upcoming. Each gallery has a row
 * of page dots and a message that appears when its list is empty. onCreate stores the activity,
 * its views and shared helpers in static fields and starts three ScheduleLoadTask instances. It
 * then fills each gallery at once from the fixture text that MatchRepository reads for codes 1, 2
 * and 0. The static populate methods rebuild one gallery from its static list, so onCreate must
 * set those statics before any of them runs. onStart posts MatchCenterAutoRefresh 12 seconds
 * ahead, onStop removes it, and isVisible gates the header's progress indicator.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Process;
import android.view.View;
import android.view.Window;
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
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.challenge.ImageSimpleAdapter;
import com.galvolor.views.CustomGallery;
import com.galvolor.views.FullScoreCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MatchCenterActivity extends Activity {
    public static String TAG = "MatchCenterActivity";
    /**
     * Set to the current instance in onCreate. The static methods use it as their Context and to
     * find views, so a call made before onCreate throws inside their try blocks and is only logged
     * or printed.
     */
    public static Activity activity;
    public static MatchCenterActivity instance;
    /**
     * True from onCreate or onStart until onStop. While it is false, showProgressDialog and
     * dismissProgressDialog leave the header alone.
     */
    public static boolean isVisible = false;
    static LoginController sessionManager;
    /**
     * Holds one TextView per gallery item and is rebuilt on every populate call. The dot at the
     * gallery's selected position gets red_dot and all others keep gray_dot.
     */
    static TextView[] liveDots, recentDots, upcomingDots;
    static TextView noLiveFixtureMsg, noRecentFixtureMsg, noUpcomingFixtureMsg;
    static MatchRepository fixtureRepository;
    public static CustomGallery liveGallery, recentGallery, upcomingGallery;
    static ScheduleLoadTask loadTask;
    /**
     * Lists of fixture maps read by the populate methods. onCreate assigns each one only when its
     * cached fixture text is non-blank.
     */
    static List liveFixtures, upcomingFixtures, recentFixtures;
    static UserSession appState;
    /**
     * Item counts from the last populate call, taken from each gallery's adapter rather than from
     * the list.
     */
    static int liveCount, recentCount, upcomingCount;
    private static Header header;
    private static LinearLayout liveDotsLayout, recentDotsLayout,
            upcomingDotsLayout;
    ScorecardController dataManager;
    int counter = 0;
    /**
     * Created in onCreate on the UI thread. refreshTask holds the runnable last posted by
     * scheduleRefresh, because onStop can remove only that exact instance.
     */
    Handler handler;
    Runnable refreshTask;
    /**
     * Set by the first back press of a logged-out user. A further press while it is still true
     * exits the app.
     */
    boolean backPressedOnce = false;
    private boolean stopped = false;

    /**
     * Finishes the stored activity and then ends the whole app process with killProcess on its own
     * pid, not just this screen. Errors are only logged.
     */
    public static void exitApp() {
        try {
            activity.finish();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            AppLogger.logError(TAG, "exitApp", "", e);
        }
    }

    /**
     * Copies the fixture id, both team names, the date and the parsed fixturestatusid from the
     * clicked item's map into the shared UserSession. Then, only if NetworkChecker reports the
     * device online, it opens FullScoreCardActivity with that session as an extra. A missing or
     * non-numeric fixturestatusid makes parseInt throw, so the stack trace is printed and no
     * screen opens, but the earlier setters have already run.
     */
    public static void openScoreCard(HashMap hm) {
        try {
            // This local shadows the static appState field; both come from
            // UserSession.getInstance().
            UserSession appState = UserSession.getInstance();
            appState.setFixtureId((String) hm.get("FixtureID"));
            appState.setTeam1Name((String) hm.get("team1Name"));
            appState.setTeam2Name((String) hm.get("team2Name"));
            appState.setFixtureDate((String) hm.get("FixtureDate"));
            appState.setSessionId(Integer.parseInt((String) hm
                    .get("fixturestatusid")));
            if (NetworkChecker.isOnline(activity, true)) {
                Intent matchDetail = new Intent(activity,
                        FullScoreCardActivity.class);
                matchDetail.putExtra("score_card_type", 0);
                matchDetail.putExtra("AppGetterSetters", appState);
                // Status 2 gives the scorecard the finished-schedules title. Any other status, for
                // example 1, gets the ongoing title.
                if (appState.getSessionId() == 2) {
                    matchDetail.putExtra("challenge_type_name", activity
                            .getResources().getString(R.string.finished_schedules));
                } else {
                    matchDetail.putExtra("challenge_type_name", activity
                            .getResources().getString(R.string.ongoing_schedules));
                }
                activity.startActivity(matchDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isVisible() {
        return isVisible;
    }

    /**
     * Static, so it can be called without holding the activity. It touches the header only while
     * the screen is visible, so a call after onStop does nothing.
     */
    public static void showProgressDialog() {
        try {
            if (isVisible) {
                header.onShow();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "showProgressDialog", "FuntasyError", e);
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (isVisible) {
                header.onHide();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "dismissProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Rebuilds the live gallery from liveFixtures with a new ImageSimpleAdapter, then redraws its
     * dots and attaches its listeners. The gallery's state is saved before the adapter is swapped
     * and restored afterwards, so a refresh keeps the gallery's saved state, such as its selected
     * item, instead of resetting it.
     */
    public static void populateLiveFixtures() {
        try {
            List listData = new ArrayList();
            String[] from = {"team1Name", "team2Name", "FirstTeampicture",
                    "SeconTeampicture", "fixture_loc_date", "note",
                    "score_team1_name", "score_team2_name", "team1_score",
                    "team2_score",};
            // Must keep the same length and order as from, because each key is paired with the
            // view id at the same index.
            int[] to = {R.id.team1_name, R.id.team2_name, R.id.team1_img,
                    R.id.team2_img, R.id.fixture_loc_date_txt,
                    R.id.fixture_note_txt, R.id.versus_team1_name_txt,
                    R.id.versus_team2_name_txt, R.id.versus_team1_score_txt,
                    R.id.versus_team2_score_txt,};

            Parcelable state = liveGallery.onSaveInstanceState();

            ImageSimpleAdapter mAdapter = new ImageSimpleAdapter(activity,
                    liveFixtures, R.layout.live_schedule_list_item, from, to, 0,
                    1, 0, activity.getResources()
                    .getString(R.string.menu_item_schedule));
            liveGallery.setAdapter(mAdapter);
            liveGallery.onRestoreInstanceState(state);
            liveGallery.setOnItemClickListener(new MatchCenterItemClickListener());
            liveDotsLayout = (LinearLayout) activity
                    .findViewById(R.id.live_fixture_image_count);
            liveCount = liveGallery.getAdapter().getCount();
            // An empty list hides the gallery and shows the no-fixture message in its place; any
            // items show the gallery and hide the message.
            if (liveCount == 0) {
                noLiveFixtureMsg.setVisibility(View.VISIBLE);
                liveGallery.setVisibility(View.GONE);
            } else {
                noLiveFixtureMsg.setVisibility(View.GONE);
                liveGallery.setVisibility(View.VISIBLE);
            }
            // Dots only help with two or more items, so a count of zero or one hides the whole dot
            // row.
            if (liveCount <= 1) {
                liveDotsLayout.setVisibility(View.GONE);
            } else {
                liveDotsLayout.setVisibility(View.VISIBLE);
            }
            // The array is sized to the new count and the layout is emptied first, so repeated
            // refreshes replace the old dots instead of stacking more rows.
            liveDots = new TextView[liveCount];
            liveDotsLayout.removeAllViews();
            for (int i = 0; i < liveCount; i++) {
                liveDots[i] = new TextView(activity);
                liveDots[i].setBackgroundResource(R.drawable.gray_dot);
                // LayoutParams take raw pixels, so each dot is 12 by 12 pixels with an 8 pixel
                // left margin and a 5 pixel top margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        12, 12);
                layoutParams.setMargins(8, 5, 0, 0);
                liveDots[i].setLayoutParams(layoutParams);

                liveDotsLayout.addView(liveDots[i]);
                // Only the selected position turns red. With 3 items and selected position 1, the
                // row reads gray, red, gray.
                if (liveGallery.getSelectedItemPosition() == i) {
                    liveDots[i].setBackgroundResource(R.drawable.red_dot);
                }
            }
            liveGallery
                    .setOnItemSelectedListener(new MatchCenterPageListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as populateLiveFixtures, using recentFixtures and the recent views
     * with a different adapter argument. Its click and selection listeners are attached after the
     * dots are built, not before.
     */
    public static void populateRecentFixtures() {
        try {
            List listData = new ArrayList();
            String[] from = {"team1Name", "team2Name", "FirstTeampicture",
                    "SeconTeampicture", "fixture_loc_date", "note",
                    "score_team1_name", "score_team2_name", "team1_score",
                    "team2_score",};
            int[] to = {R.id.team1_name, R.id.team2_name, R.id.team1_img,
                    R.id.team2_img, R.id.fixture_loc_date_txt,
                    R.id.fixture_note_txt, R.id.versus_team1_name_txt,
                    R.id.versus_team2_name_txt, R.id.versus_team1_score_txt,
                    R.id.versus_team2_score_txt,};

            Parcelable state = recentGallery.onSaveInstanceState();

            ImageSimpleAdapter mAdapter = new ImageSimpleAdapter(activity,
                    recentFixtures, R.layout.live_schedule_list_item, from, to,
                    0, 2, 0, activity.getResources().getString(
                    R.string.menu_item_schedule));
            recentGallery.setAdapter(mAdapter);
            recentGallery.onRestoreInstanceState(state);
            recentDotsLayout = (LinearLayout) activity
                    .findViewById(R.id.recent_fixture_image_count);
            recentCount = recentGallery.getAdapter().getCount();
            if (recentCount == 0) {
                noRecentFixtureMsg.setVisibility(View.VISIBLE);
                recentGallery.setVisibility(View.GONE);
            } else {
                noRecentFixtureMsg.setVisibility(View.GONE);
                recentGallery.setVisibility(View.VISIBLE);
            }
            if (recentCount <= 1) {
                recentDotsLayout.setVisibility(View.GONE);
            } else {
                recentDotsLayout.setVisibility(View.VISIBLE); // show page
                // navigations
            }
            // The dot array and layout are rebuilt on each call, as in the live gallery.
            recentDots = new TextView[recentCount];
            recentDotsLayout.removeAllViews();
            for (int i = 0; i < recentCount; i++) {
                recentDots[i] = new TextView(activity);
                recentDots[i].setBackgroundResource(R.drawable.gray_dot);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        12, 12);
                layoutParams.setMargins(8, 5, 0, 0);
                recentDots[i].setLayoutParams(layoutParams);

                recentDotsLayout.addView(recentDots[i]);
                if (recentGallery.getSelectedItemPosition() == i) {
                    recentDots[i].setBackgroundResource(R.drawable.red_dot);
                }
            }
            recentGallery.setOnItemClickListener(new MatchItemClickListener());
            recentGallery
                    .setOnItemSelectedListener(new UpcomingDotsSelectListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow for upcomingFixtures but uses the main_gallery_item layout and a
     * different set of keys. Image paths, start time and a versus label take the place of the
     * score fields.
     */
    public static void populateUpcomingFixtures() {
        try {
            List listData = new ArrayList();
            String[] from = { "team1Name", "team2Name", "FirstTeampicture",
                    "SeconTeampicture", "fixture_loc_date", "note",
                    "team1_img_path", "team2_img_path", "fixturestarttime",
                    "team1_vs_team2" };
            // team1_img and team2_img each appear twice: once for a picture key and once for an
            // image path key.
            int[] to = { R.id.team1_name, R.id.team2_name, R.id.team1_img,
                    R.id.team2_img, R.id.fixture_loc_date_txt,
                    R.id.fixture_note_txt, R.id.team1_img, R.id.team2_img,
                    R.id.fixture_time_txt, R.id.team1_vs_team2_txt };

            Parcelable state = upcomingGallery.onSaveInstanceState();

            ImageSimpleAdapter mAdapter = new ImageSimpleAdapter(activity,
                    upcomingFixtures, R.layout.main_gallery_item, from, to, 0, 0, 0, activity
                    .getResources().getString(
                            R.string.menu_item_schedule));

            upcomingGallery.setAdapter(mAdapter);
            upcomingGallery.onRestoreInstanceState(state);
            upcomingDotsLayout = (LinearLayout) activity
                    .findViewById(R.id.upcoming_fixture_image_count);
            upcomingCount = upcomingGallery.getAdapter().getCount();
            if (upcomingCount == 0) {
                noUpcomingFixtureMsg.setVisibility(View.VISIBLE);
                upcomingGallery.setVisibility(View.GONE);
            } else {
                noUpcomingFixtureMsg.setVisibility(View.GONE);
                upcomingGallery.setVisibility(View.VISIBLE);
            }

            // A single upcoming fixture shows no dot row, matching the other two galleries.
            if (upcomingCount <= 1) {
                upcomingDotsLayout.setVisibility(View.GONE);
            } else {
                upcomingDotsLayout.setVisibility(View.VISIBLE); // show
                // page
                // navigations
            }
            upcomingDots = new TextView[upcomingCount];

            upcomingDotsLayout.removeAllViews();
            for (int i = 0; i < upcomingCount; i++) {
                upcomingDots[i] = new TextView(activity);
                upcomingDots[i].setBackgroundResource(R.drawable.gray_dot);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        12, 12);
                layoutParams.setMargins(8, 5, 0, 0);
                upcomingDots[i].setLayoutParams(layoutParams);

                upcomingDotsLayout.addView(upcomingDots[i]);
                if (upcomingGallery.getSelectedItemPosition() == i) {
                    upcomingDots[i].setBackgroundResource(R.drawable.red_dot);
                }
            }
            upcomingGallery.setOnItemClickListener(new MatchRowClickListener());
            upcomingGallery
                    .setOnItemSelectedListener(new RecentDotsSelectListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markStopped() {
        stopped = true;
    }

    /**
     * Creates a fresh MatchCenterAutoRefresh for this activity and posts it once, 12000 ms (12 s)
     * ahead. The new instance replaces refreshTask, which is the only runnable onStop can remove.
     */
    private void scheduleRefresh() {
        refreshTask = new MatchCenterAutoRefresh(this);
        handler.postDelayed(refreshTask, 12000);
    }

    /**
     * Logged-out users must press back twice. The first press sets backPressedOnce, shows a toast
     * and posts MatchCenterFlagReset 2000 ms ahead. A press while the flag is still set calls
     * exitApp. Logged-in users get the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!sessionManager.isLoggedIn()) {
                if (backPressedOnce) {
                    exitApp();
                    super.onBackPressed();
                } else {
                    backPressedOnce = true;
                    ToastUtil.showToast(activity, "Please click BACK again to exit",
                            Toast.LENGTH_SHORT);
                    new Handler().postDelayed(
                            new MatchCenterFlagReset(this), 2000);
                }
            } else {
                super.onBackPressed();

            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "onBackPressed", "", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView; Android throws if the feature
            // is requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.match_center_horizontal_layout);

            // The statics are assigned before any view lookup or populate call, because those read
            // activity, instance and the repository.
            activity = this;
            NetworkChecker.isOnline(activity, true);
            instance = this;
            fixtureRepository = MatchRepository.getInstance(activity);
            dataManager = ScorecardController.getInstance(activity);
            appState = UserSession.getInstance();
            handler = new Handler();
            sessionManager = LoginController.getInstance(activity);
            noLiveFixtureMsg = (TextView) findViewById(R.id.no_live_fixture_msg_txt);
            noRecentFixtureMsg = (TextView) findViewById(R.id.no_recent_fixture_msg_txt);
            noUpcomingFixtureMsg = (TextView) findViewById(R.id.no_upcoming_fixture_msg_txt);
            liveGallery = (CustomGallery) activity
                    .findViewById(R.id.live_fixture_gallery);
            recentGallery = (CustomGallery) activity
                    .findViewById(R.id.recent_fixture_gallery);
            upcomingGallery = (CustomGallery) activity
                    .findViewById(R.id.upcoming_fixture_gallery);

            header = (Header) this.findViewById(R.id.header);
            header.setup(activity, getResources().getString(
                    R.string.menu_item_match_center));
            isVisible = true;
            // Global parameters are initialised here only for logged-out users.
            if (!sessionManager.isLoggedIn()) {
                CommonUtilities.initializeGlobalParamsAndOtherVbs(activity,appState);
            }

            // Three loaders are started with codes 1, 2 and 0, the same codes passed to
            // readFixtureFile below for the live, finished and upcoming lists. loadTask ends up
            // holding only the last loader.
            loadTask = new ScheduleLoadTask(Objects.requireNonNull(instance),
                    1);
            loadTask.execute(new Context[0]);

            loadTask = new ScheduleLoadTask(Objects.requireNonNull(instance),
                    2);
            loadTask.execute(new Context[0]);

            loadTask = new ScheduleLoadTask(Objects.requireNonNull(instance),
                    0);
            loadTask.execute(new Context[0]);

            // The screen is also filled right away from whatever fixture text the repository
            // already holds. If the text is blank after trimming, parsing is skipped, so a blank
            // live file leaves liveFixtures and the live gallery unchanged.
            String liveFixtureXml = fixtureRepository
                    .readFixtureFile(1);

            if (!liveFixtureXml.trim().equalsIgnoreCase("")) {
                liveFixtures = fixtureRepository
                        .parseOngoingFixtures(liveFixtureXml, 0);
                populateLiveFixtures();
            }

            String finishedFixtureXml = fixtureRepository
                    .readFixtureFile(2);

            if (!finishedFixtureXml.trim().equalsIgnoreCase("")) {
                recentFixtures = fixtureRepository
                        .parseFinishedFixtures(finishedFixtureXml, 0);
                populateRecentFixtures();
            }

            String upcomingFixturesXml = fixtureRepository
                    .readFixtureFile(0);

            if (!upcomingFixturesXml.trim().equalsIgnoreCase("")) {
                upcomingFixtures = fixtureRepository
                        .parseUpcomingFixtures(upcomingFixturesXml);
                populateUpcomingFixtures();
            }
            AppLogger.logDebug(TAG, "onCreate", "funtasyloading", "inside onCreate");
        } catch (Exception e) {
            AppLogger.logError(TAG, "onCreate", "", e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            AppLogger.logError(TAG, "onResume", "", e);
        }
    }

    /**
     * Every start marks the screen visible and posts a new refresh 12 s ahead, so coming back from
     * another screen restarts the timer.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            isVisible = true;
            stopped = false;
            scheduleRefresh();
        } catch (Exception e) {
            AppLogger.logError(TAG, "onStart", "", e);
        }
    }

    @Override
    protected void onStop() {
        try {
            isVisible = false;
            // handler is null if onCreate failed before creating it. removeCallbacks drops only
            // the runnable held in refreshTask, which stops the pending refresh while the screen
            // is hidden.
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            markStopped();
            super.onStop();
        } catch (Exception e) {
            AppLogger.logError(TAG, "onStop", "", e);
        }
    }

}
