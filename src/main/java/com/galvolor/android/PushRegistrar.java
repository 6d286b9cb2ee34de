package com.galvolor.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.google.android.gcm.GCMRegistrar;

/**
 * this class handles the push notification registration and initializes
 * the values required.
 */
public class PushRegistrar
{
	/**
	 * Holds the running server registration; ServerRegisterTask clears it in onPostExecute.
	 */
	static AsyncTask registerTask;

	/**
	 * Checks the device and registers it with GCM. Registration callbacks
	 * are handled by the class GCMIntentService. If a registration id is
	 * already present, the server registration may be started in a
	 * background task.
	 */
	public static void registerPush(Context myCon) {
		try{
			// These fixed values overwrite whatever the name and email were before every
			// registration.
			userName = "abc";
			userEmail = "user@example.com";
			Context context = myCon;
			GCMRegistrar.checkDevice(context);
			// Both GCMRegistrar checks run before the receiver is registered, so an exception from
			// either skips all later steps.
			GCMRegistrar.checkManifest(context);
			
			// Register custom Broadcast receiver for display message broadcasts.
			context.registerReceiver(displayReceiver, new IntentFilter(MessageBroadcaster.DISPLAY_MESSAGE));

			// Get GCM registration ID
			final String regId = GCMRegistrar.getRegistrationId(context);

			// Register is called even when an id is already stored, so the GCM callback can run
			// again.
			GCMRegistrar.register(context, new String[] { "YOUR_GCM_SENDER_ID" });

			// An empty id means there is no prior registration. The server step is then left to
			// the GCM registration callback.
			if (!regId.equals(""))
			{
				// Skips the background server registration when GCMRegistrar reports the server
				// step as already done.
				if (!GCMRegistrar.isRegisteredOnServer(context))
				{
					// Runs the server registration off the UI thread.
					registerTask = new ServerRegisterTask(context, regId);
					registerTask.execute(new Void[] { null, null, null });
				}
			}
		} catch (Exception e) {
			AppLogger.logError("PushNotificationRegistration", "registerPushNotification", "", e);
		}
	}
	
	public static String userName;
	public static String userEmail;
	
	/**
	 *  Receives display message broadcasts.
	 */
	private static final BroadcastReceiver displayReceiver = new RegistrationReceiver();
}
