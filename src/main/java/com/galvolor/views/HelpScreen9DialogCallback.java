/*
 * Facebook dialog callback for HelpScreen9 that only logs, a debug success line on completion and
 * the error text on failure; neither path changes the screen.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

class HelpScreen9DialogCallback implements FacebookDialog.Callback {
	final HelpScreen9 helpScreen9;
	
	HelpScreen9DialogCallback(HelpScreen9 helpScreen9){
		
		this.helpScreen9 = helpScreen9;
		
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		
		try{
			
			Log.d("HelloFacebook", "Success!");
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error,
			Bundle data)
	{
		
		// error.toString() is called directly and outside any try block, so error must be non-null
		// here.
		Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		
	}

}
