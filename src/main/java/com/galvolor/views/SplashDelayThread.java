/*
 * Background thread that sleeps in 100 ms steps and then starts CustomUI with shouldStayHere set
 * to 0. The finally block finishes the splash activity whether the wait completed or was
 * interrupted.
 */
package com.galvolor.views;

import android.content.Intent;

import com.galvolor.common.AppLogger;

import org.brickred.customui.CustomUI;

class SplashDelayThread extends Thread {
	final SplashActivity activity;
	SplashDelayThread (final SplashActivity activ){
		super();
		this.activity = activ;
	}
	@Override
	public void run() {
		int elapsed = 0;
		try {
			// keep the splash screen up for about 1.5 seconds
			while (true) {
				// After 15 sleeps of 100 ms, elapsed reaches 1500 and the next pass launches the
				// next screen.
				if (elapsed >= 1500) {
					Intent localIntent = new Intent(SplashActivity.activity, CustomUI.class);
					localIntent.putExtra("shouldStayHere", 0);
					activity.startActivity(localIntent);
					return;
				}
				sleep(100L);
				elapsed += 100;
			}
		} catch (InterruptedException e) {
			AppLogger.logError(SplashActivity.logTag, "onCreate", "", e);
		} finally {
			activity.finish();
		}
	}
};
