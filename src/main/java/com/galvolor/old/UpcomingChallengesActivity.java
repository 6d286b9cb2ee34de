/*
 * Shows upcoming challenges in a one-page ViewPager under a shared Header. onCreate publishes the
 * activity and its header in static fields, so refreshHeader can update bet points from outside.
 * isVisible is true from creation or onStart until onStop.
 */
package com.galvolor.old;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.data.LoginController;

public class UpcomingChallengesActivity extends FragmentActivity {

	private static Header header;
	public static FragmentActivity instance;
	LoginController creditsManager;
	ViewPager pager;
	static String[] pageTitles;
	int currentPage = 0;
	public static boolean isVisible = false;
	/**
	 * Uses the header stored by the latest onCreate; calling it before any onCreate throws a
	 * NullPointerException.
	 */
	public static void refreshHeader() {
		header.updateBetPoints();
	}
	String challengeTypeName;
	

	@Override
	public void onBackPressed() {
		try {
			// finish() runs before the default back handling; both end this activity.
			finish();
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
			challengeTypeName = this.getIntent().getStringExtra("challenge_type_name");
			isVisible = true;
			this.creditsManager = LoginController.getInstance(instance);
			// A single title matches the single page the pager opens on.
			pageTitles = new String[]{getResources().getString((R.string.upcoming_challenges))};
			header = ((Header) findViewById(R.id.header));
			header.setup(instance, getResources().getString(R.string.upcoming_challenges));

			UpcomingChallengesPagerAdapter adapter = new UpcomingChallengesPagerAdapter(this,
					getSupportFragmentManager());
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
		super.onStop();
		isVisible = false;
	}
}
