/*
 * When the device is online, opens ScheduleListActivity with ScreenType set to "PlayFuntasy".
 * Offline taps do nothing, and exceptions are printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

class ScheduleNavigationClickListener implements View.OnClickListener {
    final LiveScoreCardDetails details;
    ScheduleNavigationClickListener(LiveScoreCardDetails details) {
        this.details = details;
    }
	@Override
    public void onClick(View v){
        try{
            if(NetworkChecker.isOnline(LiveScoreCardDetails.activity, true))
            {
            	Intent intent = new Intent(LiveScoreCardDetails.activity, ScheduleListActivity.class);
	    		intent.putExtra("ScreenType", "PlayFuntasy");
	    		// The screen is started from the held details instance, while the online check
	    		// above uses the static activity field.
	    		details.startActivity(intent);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
