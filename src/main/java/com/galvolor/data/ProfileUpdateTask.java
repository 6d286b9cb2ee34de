/*
 * Sends the profile JSON from RegistrationController.createInputJson as a "setLogin" request on a
 * background thread, then reports the result on MyAccount's static views. A codeValue of "0" in
 * the first result map shows success and clears ImageLoader's memory and disk caches. Any other
 * code shows the map's errorMsg, and an empty list shows "Request Failed".
 */
package com.galvolor.data;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvolor.common.AppLogger;
import com.galvolor.common.WebServiceClient;
import com.galvolor.views.MyAccount;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileUpdateTask extends AsyncTask<Context, Void, ArrayList> {

	final RegistrationController parentTask;

	public ProfileUpdateTask(RegistrationController parent) {
		parentTask = parent;

	}

	@Override
	protected ArrayList doInBackground(Context... context) {
		ArrayList resultArr = new ArrayList();
		try {
			// Foreground priority lets this request run ahead of background-priority threads.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
			WebServiceClient serviceClient = new WebServiceClient();
			resultArr = serviceClient.requestList(RegistrationController.appContext, "setLogin",
					"1", parentTask.createInputJson());
		} catch (Exception e) {
			AppLogger.logError("RegistrationController", "doInBackground", "", e);

		}
		return resultArr;
	}

	@Override
	protected void onPostExecute(ArrayList registerResult) {
		try {
			if (registerResult.size() >= 1) {
				HashMap resultMap = (HashMap) registerResult.get(0);
				String codeValue = (String)resultMap.get("codeValue");

				if (codeValue.equalsIgnoreCase("0")) {	
					MyAccount.showUpdateSuccess();
					ImageLoader imgLoader = ImageLoader.getInstance();
					imgLoader.clearMemoryCache();
					imgLoader.clearDiskCache();
				} else {
					MyAccount.showToast((String)resultMap.get("errorMsg"));
				}
			} else {
				MyAccount.showToast("Request Failed");
			}

			// These lines run after every outcome above, restoring the update text colour and
			// re-enabling the OK button, unless an earlier step threw.
			MyAccount.updateText.setTextColor(Color.WHITE);
			MyAccount.okButtonLayout.setEnabled(true);

		} catch (Exception e) {
			AppLogger.logError("RegistrationController", "onPostExecute", "", e);
		}

	}

	@Override
	protected void onPreExecute() {
		try {
			super.onPreExecute();

		} catch (Exception e) {
			AppLogger.logError("RegistrationController", "onPreExecute", "", e);
		}
	}

}
