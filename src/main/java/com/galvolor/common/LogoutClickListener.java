/*
 * Handles the login prompt's LOGIN tap by wiping the current login state and restarting the app at
 * TestActivity. It closes any active Facebook session, deletes three cached challenge list files
 * and dismisses the dialog. It also clears the LoginController session and user cache. It then
 * launches TestActivity in a fresh task, cancels all notifications, empties both image loader
 * caches and resets the shared sync flag.
 */
package com.galvolor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.Session;
import com.galvolor.data.LoginController;
import com.galvolor.views.TestActivity;

import java.io.File;

class LogoutClickListener implements View.OnClickListener {

	private final Activity activity;
	private final AlertDialog dialog;
	final LoginPromptRunnable loginPrompt;

	LogoutClickListener(LoginPromptRunnable loginPrompt, Activity activity,
			AlertDialog dialog) {
		this.loginPrompt = loginPrompt;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			Session mSession = Session.getActiveSession();
			if (mSession != null) {
				mSession.closeAndClearTokenInformation();
			}
			File dir = CommonUtilities.getAppCacheDir(activity);

			String upcoming_file_path = dir.getAbsolutePath() + File.separator
					+ "upcoming_challenges.txt";
			String ongoing_file_path = dir.getAbsolutePath() + File.separator
					+ "ongoing_challenges.txt";
			String finished_file_path = dir.getAbsolutePath() + File.separator
					+ "finished_challenges.txt";

			File ongoingFile = new File(ongoing_file_path);
			File upcomingFile = new File(upcoming_file_path);
			File finishedFile = new File(finished_file_path);

			// delete returns false for a file that does not exist, so a missing cache file does
			// not stop the logout.
			ongoingFile.delete();
			upcomingFile.delete();
			finishedFile.delete();

			dialog.dismiss();
			LoginController loginController = LoginController
					.getInstance(activity);
			loginController.clearSession();
			loginController.clearUserCache();

			// These steps sit in their own try, so a failure while redirecting leaves the session
			// already cleared, and the steps after the failing one are skipped.
			try {
				Intent redirectIntent = new Intent(activity,
						TestActivity.class);
				NotificationManager notiMgr = (NotificationManager) activity
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notiMgr.cancelAll();
				// NEW_TASK with CLEAR_TASK makes TestActivity the root of a new task and finishes
				// the existing activities, so Back cannot return to logged-in screens.
				redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				activity.startActivity(redirectIntent);
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiskCache();
				SyncState.syncInProgress = false;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
