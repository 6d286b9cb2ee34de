/*
 * Hosts the ongoing-schedules screen: a header titled with the ongoing_schedules string and a
 * ViewPager driven by an OngoingPagerAdapter built from this activity and the support fragment
 * manager. The pager opens at page 0. tabTitles holds that single title in a static array.
 * isActive is set in onCreate and onStart and cleared in onStop, and it gates the static header
 * progress methods so they do nothing once the screen has stopped.
 */
package com.galvolor.old;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.ScorecardController;

public class OngoingSchedulesActivity extends FragmentActivity {
    /**
     * Static reference to the most recently created instance. onCreate uses it as the Context for
     * the network check, the controllers and the header setup.
     */
    public static FragmentActivity activity;
    public static boolean isActive;
    static String[] tabTitles;
    private static String TAG = "OngoingSchedulesActivity";
    private static Header header;
    ViewPager pager;
    ScorecardController dataManager;
    MatchRepository fixtureRepository;
    Handler handler;
    Runnable refreshTask;
    int currentPage = 0;
    private boolean paused = false;

    /**
     * Static, so it can be called without holding the activity. It shows the header's progress
     * only while the screen is active.
     */
    public static void showProgressDialog() {
        try {
            if (isActive) {
                header.onShow();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "showProgressDialog", "FuntasyError", e);
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (isActive) {
                header.onHide();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "dismissProgressDialog", "FuntasyError", e);
        }
    }

    private void resetState() {
    }

    private void markPaused() {
        try {
            paused = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish is called explicitly before the default back handling, and any exception is only
     * printed.
     */
    @Override
    public void onBackPressed() {

        try {
            finish();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle extras) {
        try {
            super.onCreate(extras);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_main_funtasy);

            activity = this;
            NetworkChecker.isOnline(activity, true);
            isActive = true;
            handler = new Handler();
            dataManager = ScorecardController.getInstance(activity);
            fixtureRepository = MatchRepository.getInstance(activity);
            tabTitles = new String[]{getResources().getString(
                    R.string.ongoing_schedules)};

            header = (Header) this.findViewById(R.id.header);
            header.setup(activity, getResources().getString(
                    R.string.ongoing_schedules));
            OngoingPagerAdapter adapter = new OngoingPagerAdapter(
                    this, getSupportFragmentManager());

            pager = (ViewPager) findViewById(R.id.pager);
            // Binds the Adapter to the ViewPager
            pager.setAdapter(adapter);
            // currentPage is 0 and nothing here changes it, so the pager opens on the first tab.
            pager.setCurrentItem(currentPage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            resetState();
            paused = false;
            isActive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            isActive = false;
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            markPaused();
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
