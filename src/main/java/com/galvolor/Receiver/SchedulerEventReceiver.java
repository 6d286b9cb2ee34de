package com.galvolor.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.SyncState;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;

/**
 * Receives the 60 s alarm that CommonUtilities.startSchedulerService sets and runs the
 * background sync: the signed-in user's challenges through ChallengeController's scheduler
 * paths (the rejected/deleted/ended refresh then fetches the fun teams not stored yet). A tick
 * that comes while a sync is in progress is skipped.
 */
public class SchedulerEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			LoginController session = LoginController.getInstance(context);
			// A tick does nothing while a sync runs or when nobody is signed in. The flag is set
			// before any task starts, so a tick that overlaps this one returns here.
			if (SyncState.syncInProgress || !session.isLoggedIn())
				return;
			SyncState.syncInProgress = true;
			String userId = session.getUserId();

			ChallengeController challenges = ChallengeController.getInstance(context);
			challenges.getUpcomingChallenges(1, 10, userId, false, true, "");
			challenges.getOngoingChallenges(1, 10, userId, false, true, "");
			challenges.getOpenChallenges(1, 10, userId, false, true, "");
			challenges.refreshRejectedDeletedAndEnded();

			// The tasks above run one after another on AsyncTask's serial executor, so this one
			// ends the sync once they are all done.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					SyncState.lastSyncTime = System.currentTimeMillis();
					SyncState.syncInProgress = false;
				}
			}.execute();
		} catch (Exception e) {
			// Clears the flag when a step throws before the closing task is queued. Otherwise
			// every later tick would return early.
			SyncState.syncInProgress = false;
			AppLogger.logError("SchedulerEventReceiver", "onReceive", "", e);
		}
	}
}
