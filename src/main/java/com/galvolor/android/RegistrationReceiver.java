/*
 * Handles the display-message broadcasts that PushRegistrar registers it for by taking
 * WakeLocker's wake lock and releasing it at once; the intent's contents are not read.
 */
package com.galvolor.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvolor.common.AppLogger;

class RegistrationReceiver extends BroadcastReceiver
{		
		@Override
		public void onReceive(Context context, Intent intent)
		{			
			try{
				WakeLocker.acquire(context);
				WakeLocker.release();
			}
			catch (Exception e) {
				AppLogger.logError("PushNotificationRegistration", "onReceive","",e);
			}
		}
};
