/*
 * When online, opens the Bragging activity with RecentChallengeDetails.fixtureKey as the
 * "fbsharemsg" extra; when offline the click does nothing, and exceptions are only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

class ShareClickListener2 implements View.OnClickListener {
	final UpdateChallengesRunnable owner;

	ShareClickListener2(UpdateChallengesRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if(NetworkChecker.isOnline(RecentChallengeDetails.activity, true)) {
				Intent mIntent = new Intent(RecentChallengeDetails.activity, Bragging.class);
				mIntent.putExtra("fbsharemsg", RecentChallengeDetails.fixtureKey);
				RecentChallengeDetails.activity.startActivity(mIntent);
			}

		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}
