/*
 * Handles the play button: when online, a saved token equal to "4" shows the login popup; any
 * other token opens ScheduleListActivity with the ScreenType extra set to "PlayFuntasy".
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

class PlayClickListener implements View.OnClickListener {
	final UpdateChallengesRunnable owner;

	PlayClickListener(UpdateChallengesRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if(NetworkChecker.isOnline(RecentChallengeDetails.activity, true)) {
				// The comparison ignores case; when offline, neither the popup nor the activity is
				// shown.
				if(RecentChallengeDetails.preferenceStore.getSavedToken().equalsIgnoreCase("4")) {
					PopupHelper.showLoginPopup(RecentChallengeDetails.activity,"","");
				} else {
					Intent mIntent = new Intent(RecentChallengeDetails.activity, ScheduleListActivity.class);
					mIntent.putExtra("ScreenType","PlayFuntasy");
					RecentChallengeDetails.activity.startActivity(mIntent);
				}

			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
