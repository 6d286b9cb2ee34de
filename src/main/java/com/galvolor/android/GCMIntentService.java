/*
 * Receives GCM callbacks and turns them into app actions. Registration, unregistration and errors
 * are reported through MessageBroadcaster broadcasts, and registration and unregistration are
 * passed on to ServerUtilities. A push payload arrives in the "price" extra as a pipe-separated
 * string. Its first field picks the LocalNotifier handler, and performEvent then shows a local
 * notification when LoginController reports a logged-in user. The callbacks catch exceptions from
 * their own work and log them through AppLogger rather than letting them reach the base service.
 */
package com.galvolor.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.ToastUtil;
import com.galvolor.data.LoginController;
import com.galvolor.old.LocalNotifier;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * this class handles the GCM calls for a user
 */
public class GCMIntentService extends GCMBaseIntentService {
	
	public static String logTag ="GCMIntentService";

	public GCMIntentService() {
		// The sender ID passed here is the same literal that PushRegistrar.registerPush registers
		// with.
		super("YOUR_GCM_SENDER_ID");
	}

	

	@Override
	protected void onDeletedMessages(Context context, int total) {
		try {
			MessageBroadcaster.displayMessage(context, getString(R.string.gcm_deleted, total));
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onDeletedMessages", "", e);

		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		String message;
		try {
			message = intent.getExtras().getString("price");
			intent.getExtras().getString("foo");
			intent.getExtras().getString("data");

			if (message != null) {
				AppLogger.logDebug(logTag, "onMessage", "GCMIntentService", "msg = " + message);
				// The pipe is escaped because split takes a regular expression, so "O|123|text"
				// gives the flag "O" and the second field "123".
				String[] messageExtras = message.split("\\|");
				String flag = messageExtras[0];

				// "T" - if the message is just to show a toast
				if (flag.equalsIgnoreCase("T")) {
					// The toast shows the whole raw message with its flag, so "T|hello" is shown
					// as "T|hello".
					ToastUtil.showToast(App.getContext(), message, Toast.LENGTH_LONG);
				} else if (flag.equalsIgnoreCase("O") || flag.equalsIgnoreCase("F") || flag.equalsIgnoreCase("S")
						|| flag.equalsIgnoreCase("FF") || flag.equalsIgnoreCase("H") || flag.equalsIgnoreCase("PA")) {
					LocalNotifier.handlePushMessage(getApplicationContext(), message);
				} else if (flag.trim().equalsIgnoreCase("FTC") || flag.trim().equalsIgnoreCase("LTC")) {
					LocalNotifier.handleChallengeUpdate(context, message);
				}

				// This runs after whichever branch matched, including when no flag matched. A
				// message with no pipe makes messageExtras[1] throw after the branch has already
				// run, and the catch below logs it.
				performEvent(context, flag, messageExtras[1], message);

			}
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onMessage", "", e);

		}
	}

	/* Called when the device has been registered with GCM */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		try {
			MessageBroadcaster.registrationId = registrationId;
			// A null name or email becomes an empty string before being passed to
			// ServerUtilities.register.
			if (PushRegistrar.userName == null) {
				PushRegistrar.userName = "";
			}
			if (PushRegistrar.userEmail == null) {
				PushRegistrar.userEmail = "";
			}
			MessageBroadcaster.displayMessage(context, "Your device registred with GCM");
			ServerUtilities.register(context, PushRegistrar.userName, PushRegistrar.userEmail, registrationId);
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onRegistered", "", e);

		}
	}

	/**
	 * Method calls the notification show method in LocalNotifier class
	 */

	public void performEvent(Context context, String flag, String matchId, String message) {
		try {
			LoginController cf = LoginController.getInstance(context);
			// The notification is shown only when LoginController reports a logged-in user;
			// otherwise the message is dropped without notice.
			if (cf.isLoggedIn()) {
				LocalNotifier.showLocalNotification(context, flag, matchId, message);
			}
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "performEvent", "", e);
		}
		return;
	}

	/* Called when the device has been unregistered from GCM */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		try {
			Log.i("GCMIntentService", "Device unregistered");
			MessageBroadcaster.displayMessage(context, getString(R.string.gcm_unregistered));
			ServerUtilities.unregister(context, registrationId);
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onUnregistered", "", e);

		}
	}

	/* Called on a GCM error */
	@Override
	public void onError(Context context, String errorId) {
		try {
			MessageBroadcaster.displayMessage(context, getString(R.string.gcm_error, errorId));
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onError", "", e);
		}
	}

	/* Called on a recoverable GCM error */
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		try {
			MessageBroadcaster.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		} catch (Exception e) {
			AppLogger.logError("GCMIntentService", "onRecoverableError", "", e);
		}
		// The base class's return value is passed through unchanged, so the retry decision stays
		// with the GCM library.
		return super.onRecoverableError(context, errorId);
	}

}
