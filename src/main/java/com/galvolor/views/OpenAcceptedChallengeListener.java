/*
 * Opens UpcomingChallengeDetails for an accepted challenge when the device is online. It passes
 * the challenge id from index 0 of the tapped layout's tag as "challengeID" and the edit mode
 * string under the challenge mode key. Unlike the other listeners it makes no lock check, and
 * exceptions are printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;

import java.util.List;

class OpenAcceptedChallengeListener implements android.view.View.OnClickListener {
	final ChallengeListBuilder builder;

	OpenAcceptedChallengeListener(ChallengeListBuilder listBuilder) {
		builder = listBuilder;
	}

	@Override
	public void onClick(View view) {
		try {
			if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
				String s = String.valueOf(((String) (((List) view.getTag())
						.get(0))).toString());
				Intent intent = new Intent(NewDashBoard.activity,
						UpcomingChallengeDetails.class);
				intent.putExtra("challengeID", s);
				intent.putExtra(NewDashBoard.activity
						.getResources().getString(R.string.challenge_mode_key),
						NewDashBoard.activity
								.getResources().getString(R.string.challenge_mode_edit));
				NewDashBoard.activity.startActivity(intent);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
