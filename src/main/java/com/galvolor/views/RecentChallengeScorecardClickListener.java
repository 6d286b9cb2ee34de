/*
 * When the device is online, switches the recent challenge screen to the full scorecard. It clears
 * the scorecard layout, shows the progress image, sets the mode flags and icons, and then asks
 * profileStore for the scorecard of the current fixture.
 */
package com.galvolor.views;

import android.view.View;

import java.util.ArrayList;

import com.galvolor.common.NetworkChecker;

class RecentChallengeScorecardClickListener implements View.OnClickListener {
	final RecentChallengeDetails	details;

	RecentChallengeScorecardClickListener(final RecentChallengeDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(final View v) {
		try {
			if (NetworkChecker.isOnline(RecentChallengeDetails.activity, true)) {
				RecentChallengeDetails.scoreCardDetailsLayout.removeAllViews();
				RecentChallengeDetails.progressImage.setVisibility(View.VISIBLE);
				RecentChallengeDetails.progressDrawable.setVisible(true, true);

				// isListActive set to false and isRunning set to true mark full-scorecard mode.
				// The summary listener sets the opposite pair.
				RecentChallengeDetails.isListActive = false;
				RecentChallengeDetails.isRunning = true;
				RecentChallengeDetails.funTasyScoreImage.setVisibility(View.INVISIBLE);
				RecentChallengeDetails.fullScoreImage.setVisibility(View.VISIBLE);

				final ArrayList<String> referenceIds = new ArrayList<String>();
				referenceIds.add(RecentChallengeDetails.fixtureId);

				// The fixture id is passed on its own and also as the only element of the
				// reference id list.
				RecentChallengeDetails.profileStore.performGetScoreCard(2, RecentChallengeDetails.fixtureId, false, referenceIds,
						"1", RecentChallengeDetails.sessionManager);
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
