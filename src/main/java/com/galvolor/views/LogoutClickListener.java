/*
 * Logs the user out when the saved token equals "4". It closes any active Facebook session, clears
 * the login controller's session and user cache, and deletes the three cached challenge files. It
 * then cancels all notifications, starts TestActivity as a fresh task, empties the image loader
 * caches and clears the sync flag. Any other token only shows a popup with an empty title and
 * message.
 */
package com.galvolor.views;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.Session;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.SyncState;
import com.galvolor.data.LoginController;

import java.io.File;

class LogoutClickListener implements View.OnClickListener {

	final MyAccount account;

	LogoutClickListener(MyAccount account) {
		this.account = account;
	}
	
	@Override
	public void onClick(View view) {
		try {
			// The comparison ignores case; a null saved token throws here, and the outer catch
			// only prints it.
			if (MyAccount.sessionStore.getSavedToken().equalsIgnoreCase("4")) {
				Session session = Session.getActiveSession();

				// With no active session, only this step is skipped; the local logout still goes
				// ahead.
				if (session != null) {
					session.closeAndClearTokenInformation();
				}

				LoginController loginController = LoginController.getInstance(MyAccount.activity);
				loginController.clearSession();
				loginController.clearUserCache();

				File fileDirectory = CommonUtilities.getAppCacheDir(MyAccount.activity);
				String upcomingFilePath = fileDirectory.getAbsolutePath() 
						+ File.separator + "upcoming_challenges.txt";
				String ongoingFilePath = fileDirectory.getAbsolutePath() 
						+ File.separator + "ongoing_challenges.txt";
				String finishedFilePath = fileDirectory.getAbsolutePath() 
						+ File.separator + "finished_challenges.txt";

				File ongoingFile = new File(ongoingFilePath);
				File upcomingFile = new File(upcomingFilePath);
				File finishedFile = new File(finishedFilePath);
				
				// File.delete returns false for a missing file rather than throwing, so absent
				// caches do not stop the logout.
				ongoingFile.delete();
				upcomingFile.delete();
				finishedFile.delete();

				try {
					Intent intent = new Intent(MyAccount.activity, TestActivity.class);
					NotificationManager notificationManager = (NotificationManager) MyAccount.activity
							.getSystemService(Context.NOTIFICATION_SERVICE);

					notificationManager.cancelAll();
					// NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot
					// return to the account screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					MyAccount.activity.startActivity(intent);

					// The image caches are cleared after startActivity returns; a failure in this
					// inner block is printed without reaching the outer catch.
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.clearMemoryCache();
					imageLoader.clearDiskCache();
					SyncState.syncInProgress = false;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				MyAccount.showMessagePopup(MyAccount.activity, "", "");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
