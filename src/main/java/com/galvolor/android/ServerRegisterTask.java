/*
 * Calls ServerUtilities.register off the UI thread. It uses the regId given at construction and
 * the name and email that PushRegistrar holds when the task runs, then clears
 * PushRegistrar.registerTask on the UI thread when finished.
 */
package com.galvolor.android;

import android.content.Context;
import android.os.AsyncTask;

/**
 * performs registration of the device on the server in a background
 * thread.
 */
class ServerRegisterTask extends AsyncTask<Void, Void, Void> {
	private final Context context;
	private final String regId;

	ServerRegisterTask(Context context, String regId) {
		this.context = context;
		this.regId = regId;
	}

	@Override
	protected Void doInBackground(Void... ignored) {
		ServerUtilities.register(context, PushRegistrar.userName, PushRegistrar.userEmail, regId);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		PushRegistrar.registerTask = null;
	}

}
