/*
 * When the device is online, switches back to the summary view. It clears the scorecard layout,
 * shows progress, sets the summary flags and icons, then rereads challenge file 2 and passes the
 * parsed list to updateChallenges.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.common.NetworkChecker;

class RecentChallengeSummaryClickListener implements View.OnClickListener {
	final RecentChallengeDetails	details;

	RecentChallengeSummaryClickListener(final RecentChallengeDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(final View v) {
		try {
			if (NetworkChecker.isOnline(RecentChallengeDetails.activity, true)) {
				RecentChallengeDetails.scoreCardDetailsLayout.removeAllViews();
				RecentChallengeDetails.progressImage.setVisibility(View.VISIBLE);
				RecentChallengeDetails.progressDrawable.setVisible(true, true);

				RecentChallengeDetails.isListActive = true;
				RecentChallengeDetails.isRunning = false;
				RecentChallengeDetails.funTasyScoreImage.setVisibility(View.VISIBLE);
				RecentChallengeDetails.fullScoreImage.setVisibility(View.INVISIBLE);
				String jresult = RecentChallengeDetails.dataStore.readChallengeFile(2);

				// Blank file text skips the update, which leaves scoreList unchanged, the layout
				// empty and the progress image showing.
				if (!jresult.trim().equalsIgnoreCase("")) {
					RecentChallengeDetails.scoreList = RecentChallengeDetails.dataStore.parseScorecardJson(jresult, 0);
					RecentChallengeDetails.updateChallenges(RecentChallengeDetails.scoreList);
				}
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
