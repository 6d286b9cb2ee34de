/*
 * Shows a pull-to-refresh list of fixture challenges. onCreate checks connectivity, gets the
 * shared ChallengeController, sets up an untitled header and finds the list, then requests tab 0.
 * List updates go through updateChallengesList, which runs FixtureChallengesListUpdater on the
 * main thread.
 */
package com.galvolor.old;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ChallengeController;
import com.galvolor.old.challenge.ChallengeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FixtureChallengesActivity extends Activity {
	
	public static Activity activity;
	static PullToRefreshListView challengesListView;
	static ChallengeController challengeStore;
	static String logTag = "FixtureChallengesActivity";
	public static Handler uiHandler;
	static ChallengeAdapter challengesAdapter;
	Handler handler;

	/**
	 * Posts the update instead of running it, so it can be called from any thread. The main-looper
	 * handler is created on the first call and kept in a static field.
	 */
	public void updateChallengesList(int selectedTab) {
		try {
			if (uiHandler == null)
				uiHandler = new Handler(Looper.getMainLooper());
			uiHandler.post(new FixtureChallengesListUpdater(this, selectedTab));
		} catch (Exception ex) {
			AppLogger.logError(logTag, "updateMyChallengesList", "", ex);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.fixture_challenges_layout);
			this.activity = this;

			// The result is not used, so setup continues whether or not the device is online.
			NetworkChecker.isOnline(this.activity, true);

			this.challengeStore = ChallengeController.getInstance(this.activity);

			Header header = (Header) findViewById(R.id.header);
			header.setup(FixtureChallengesActivity.this.activity, "");
			this.challengesListView = (PullToRefreshListView) findViewById(R.id.challenge_list);

			handler = new Handler();
			updateChallengesList(0);

		} catch (Exception ex) {
			AppLogger.logError(logTag, "onCreate", "", ex);
		}
	}

}
