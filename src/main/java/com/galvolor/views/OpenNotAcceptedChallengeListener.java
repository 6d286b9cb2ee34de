/*
 * Opens UpcomingChallengeDetails for a challenge the current user issued that is not yet accepted.
 * Online taps first check the lock state using the date and time at tag indices 1 and 2. An
 * unlocked fixture starts the activity with the challenge id from index 0 and the not-accepted
 * edit mode, while a locked one shows a popup. Offline taps do nothing, and exceptions are
 * printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

class OpenNotAcceptedChallengeListener implements android.view.View.OnClickListener {

	final ChallengeListBuilder builder;

	OpenNotAcceptedChallengeListener(ChallengeListBuilder listBuilder) {
		builder = listBuilder;
	}

	@Override
	public void onClick(View view) {
		try {
			if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
				if (!CommonUtilities
						.isFixtureLockedForFurtherOperations(
								NewDashBoard.activity, ((List) view.getTag()).get(1).toString(),
								((List) view.getTag()).get(2).toString())) {
					String s = String.valueOf(((List) view.getTag()).get(0)
							.toString());
					Intent intent = new Intent(NewDashBoard.activity,
							UpcomingChallengeDetails.class);
					intent.putExtra(NewDashBoard.activity
							.getResources().getString(R.string.challenge_mode_key),
							NewDashBoard.activity
									.getResources().getString(R.string.challenge_mode_edit_not_accepted));
					intent.putExtra("challengeID", s);
					NewDashBoard.activity.startActivity(intent);
				} else {
					PopupHelper.showMessagePopupWithOk(
							NewDashBoard.activity, "SORRY",
							"Challenge is locked");
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
