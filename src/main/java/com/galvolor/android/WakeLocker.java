/*
 * Holds at most one static wake lock. acquire releases any lock still held, then creates and takes
 * a new one that turns the screen on and keeps it on briefly after release. release drops the lock
 * and clears the field, so a second release call does nothing.
 */
package com.galvolor.android;

import android.content.Context;
import android.os.PowerManager;

import com.galvolor.common.AppLogger;

/**
 * locks and manages the wake lock on the device.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) 
	{
		try{
			if (wakeLock != null)
				wakeLock.release();

			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE, "WakeLock");
			wakeLock.acquire();
		}catch (Exception e) {
			AppLogger.logError("WakeLocker", "acquire","",e);	
		}
	}

	public static void release() {
		try{
			if (wakeLock != null){
				wakeLock.release();
			}

			wakeLock = null;
		}catch (Exception e) {
			AppLogger.logError("WakeLocker", "release","",e);	
		}
	}
}
