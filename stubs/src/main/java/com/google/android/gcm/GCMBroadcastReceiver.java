/*
 * Stand-in for the GCM client library's GCMBroadcastReceiver (Google Cloud Messaging), a push
 * service that can't be had here: it hands each push intent (RECEIVE or REGISTRATION) to the app's
 * GCMIntentService (the app package's class of that name).
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context.getPackageName(), serviceClassName(context));
		context.startService(service);
	}

	static String serviceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
