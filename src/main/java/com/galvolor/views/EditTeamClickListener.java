/*
 * When the device is online, opens the team editor. It passes the shared challenge data and the
 * edit-team mode string under the mode key taken from resources.
 */
package com.galvolor.views;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;

class EditTeamClickListener implements View.OnClickListener {
	final ConfirmChallenge activity;

	EditTeamClickListener(ConfirmChallenge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only Resources.NotFoundException is caught, so any other exception, such as one from
		// startActivity, propagates out of onClick.
		try {
			if (NetworkChecker.isOnline(ConfirmChallenge.activity, true)) {
				Intent back = new Intent();
				back = new Intent(ConfirmChallenge.activity,
						EditTeam.class);
				back.putExtra("AppGetterSetters", ConfirmChallenge.appData);
				back.putExtra(activity.getResources().getString(
						R.string.challenge_mode_key), activity.getResources()
						.getString(R.string.challenge_mode_edit_team));

				activity.startActivity(back);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
