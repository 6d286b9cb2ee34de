/*
 * Hosts a one-tab pager of finished schedules under a header, and exposes static methods that show
 * or hide the header's progress state. Each onCreate overwrites the static activity, header and
 * titles with the newest instance. isActive is set in onCreate and onStart and cleared in onStop,
 * so the static methods reach the header only while the activity is started.
 */
package com.galvolor.old;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;

public class RecentSchedulesActivity extends FragmentActivity {
	ViewPager viewPager;

	static String[] tabTitles;

	static public FragmentActivity activity;
	private static Header header;
	int currentPage = 0;
	private static String TAG = "RecentSchedulesActivity";
	private static boolean isActive;

	/**
	 * Does nothing while isActive is false, for example before the first onCreate or after onStop,
	 * so callers need no lifecycle check of their own.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_main_funtasy);
			activity = this;
			isActive = true;
			header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(
					R.string.finished_schedules));

			// One title for the single page; the adapter is built with this activity and the
			// support fragment manager.
			tabTitles = new String[] { getResources().getString(
					R.string.finished_schedules) };
			RecentSchedulesPagerAdapter pagerAdapter = new RecentSchedulesPagerAdapter(
					this, getSupportFragmentManager());

			viewPager = (ViewPager) findViewById(R.id.pager);

			viewPager.setAdapter(pagerAdapter);

			viewPager.setCurrentItem(currentPage);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		isActive = true;
	}

	@Override
	protected void onStop() {
		// Cleared before super.onStop, so the static methods stop touching the header as soon as
		// stopping begins.
		isActive = false;
		super.onStop();
	}

}
