package com.galvolor.android;

import android.content.Context;
import android.content.Intent;

import com.galvolor.common.AppLogger;

/**
 * contains methods and variables that broadcasts message
 * (this is used to display messages in push notifications).
 */
public final class MessageBroadcaster {

	// Message Display Intent action
	public static final String DISPLAY_MESSAGE = "com.androidhive.pushnotifications.DISPLAY_MESSAGE";

	/**
	 * Last registration id seen. It is written by both the GCM callback and
	 * ServerUtilities.register.
	 */
	public static String registrationId;

	/**
	 * Sent as an unrestricted broadcast, so any receiver registered for DISPLAY_MESSAGE gets the
	 * text under the "message" extra.
	 */
	public static void displayMessage(Context context, String MessageText) {
		try {
			Intent intent = new Intent(DISPLAY_MESSAGE);
			intent.putExtra("message", MessageText);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			AppLogger.logError("PushNotification>>CommonUtilities", "displayMessage", "", e);
		}
	}

}
