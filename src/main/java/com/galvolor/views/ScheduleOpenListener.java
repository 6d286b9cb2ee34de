/*
 * Opens ScheduleListActivity when online, unless the saved token from NewDashBoard.matchStore
 * equals "4" ignoring case, in which case a login popup is shown instead.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

class ScheduleOpenListener implements View.OnClickListener{

    final NewDashBoard activity;

    ScheduleOpenListener(NewDashBoard activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try{
            // When offline nothing opens.
            if(NetworkChecker.isOnline(NewDashBoard.activity, true)){
                // getSavedToken() must not be null, or the call throws and the catch below swallows
                // it.
                if (NewDashBoard.matchStore.getSavedToken().equalsIgnoreCase("4")){
                    PopupHelper.showLoginPopup(NewDashBoard.activity,"","");
                }
                else{
                    // The screen is started from the activity passed in, while the checks above
                    // use the static NewDashBoard.activity.
                    Intent schedule = new Intent(NewDashBoard.activity, ScheduleListActivity.class);
                    schedule.putExtra("ScreenType", "PlayFuntasy");
                    activity.startActivity(schedule);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
