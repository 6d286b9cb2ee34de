/*
 * Stand-in for the GCM client library's GCMRegistrar (Google Cloud Messaging), a push service that
 * can't be had here. register() makes a registration id on the device ("stub-" and a random UUID),
 * stores it, and delivers it to the app's GCMIntentService as a REGISTRATION intent through
 * GCMBroadcastReceiver, as the push service would. The ids and the "registered on server" flag are
 * kept in SharedPreferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** Every device can take the stand-in's pushes. */
	public static void checkDevice(Context context) {
	}

	/** Checks that the app has the GCMIntentService that pushes are handed to. */
	public static void checkManifest(Context context) {
		String service = GCMBroadcastReceiver.serviceClassName(context);
		try {
			Class.forName(service, false, context.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("The app has no push service " + service);
		}
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * The sender ids are ignored, and the id is delivered at once, not by the push service.
	 */
	public static void register(Context context, String... senderIds) {
		String registrationId = "stub-" + UUID.randomUUID();
		preferences(context).edit().putString(PROPERTY_REG_ID, registrationId).commit();
		Intent intent = new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
		new GCMBroadcastReceiver().onReceive(context, intent);
	}

	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		preferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
