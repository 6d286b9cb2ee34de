/*
 * Shows upcoming schedules in a one-page ViewPager under a shared Header. onCreate stores the
 * activity and its header in static fields and sets the one page title. isVisible is true from
 * creation or onStart until onStop.
 */
package com.galvolor.old;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.galvolor.android.R;
import com.galvolor.common.Header;

public class UpcomingSchedulesActivity extends FragmentActivity {

	private static Header header;
	private static String TAG = "UpcomingSchedulesActivity";
	ViewPager pager;
	static String[] pageTitles;
	int currentPage = 0;

	public static FragmentActivity instance;
	public static boolean isVisible;

	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_main_funtasy);
			instance = this;
			isVisible = true;
			header = ((Header) findViewById(R.id.header));
			header.setup(instance, getResources().getString((R.string.upcoming_schedules)));
			// A single title matches the single page that currentPage 0 selects below.
			pageTitles = new String[] { getResources().getString((R.string.upcoming_schedules)) };
			UpcomingSchedulesPagerAdapter adapter = new UpcomingSchedulesPagerAdapter(
					this, getSupportFragmentManager());
			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(adapter);
			pager.setCurrentItem(currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		isVisible = true;
	}

	@Override
	protected void onStop() {
		// Cleared before super.onStop, so readers see false as soon as stopping begins.
		isVisible = false;
		super.onStop();
	}
}
