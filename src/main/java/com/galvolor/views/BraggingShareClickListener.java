/*
 * When the device is online, opens the Bragging screen and passes the live score card's current
 * event text as the "fbsharemsg" extra. Offline taps do nothing, and exceptions are only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

class BraggingShareClickListener implements View.OnClickListener {
    final LiveScoreCardDetails details;
    BraggingShareClickListener(LiveScoreCardDetails details) {
        this.details = details;
    }
	@Override
    public void onClick(View v){

        try{
            if(NetworkChecker.isOnline(LiveScoreCardDetails.activity, true))
            {
                Intent intent = new Intent(LiveScoreCardDetails.activity, Bragging.class);
                // The text is read at the moment of the tap, so it is whatever event text was last
                // stored in the static field.
                intent.putExtra("fbsharemsg", LiveScoreCardDetails.currentEventText);
                LiveScoreCardDetails.activity.startActivity(intent);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
