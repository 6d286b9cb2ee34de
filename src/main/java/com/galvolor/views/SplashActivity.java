/*
 * Startup screen: onCreate clears the sync-in-progress flag and the shared counter, starts the
 * scheduler service and launches SplashDelayThread with this activity. Any exception is logged
 * through AppLogger under the onCreate tag.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.SyncState;

public class SplashActivity extends Activity {
	
	public static Activity activity;	
	public static String logTag = "SplashActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		try{
			super.onCreate(savedInstanceState);			
			
			setContentView(R.layout.splash);
			
			SyncState.syncInProgress = false;
			
			activity = this;
			
			CommonUtilities.sharedCounter = 0;			
			
			CommonUtilities.startSchedulerService(activity);
			
			new SplashDelayThread(SplashActivity.this).start();
		}catch(Exception e){
			AppLogger.logError(logTag, "onCreate", "", e);
		}
	}
}
