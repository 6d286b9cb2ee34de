/*
 * Starts ScheduleListActivity with ScreenType "PlayFuntasy" when NetworkChecker reports the device
 * online. If the saved token is "4", ignoring case, it opens the login popup instead.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

class PlayFuntasyClickListener implements View.OnClickListener {
    final ScoreBoardRefreshTask adapter;

    PlayFuntasyClickListener(ScoreBoardRefreshTask scoreboardRefreshTask) {
        this.adapter = scoreboardRefreshTask;
    }

    public void onClick(View view) {
        // When this check fails, the click does nothing further here.
        if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
            // User type "4" must log in before playing
            if (NewDashBoard.matchStore.getSavedToken().equalsIgnoreCase("4")) {
                // Both popup text arguments are passed as empty strings, and the return keeps the
                // schedule screen from opening.
                PopupHelper.showLoginPopup(NewDashBoard.activity, "", "");
                return;
            }
            Intent intent = new Intent(NewDashBoard.activity, ScheduleListActivity.class);
            intent.putExtra("ScreenType", "PlayFuntasy");
            NewDashBoard.activity.startActivity(intent);
        }
    }
}
