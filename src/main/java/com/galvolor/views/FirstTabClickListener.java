/*
 * Switches the challenge screen to its first tab when clicked and the device is online. It clears
 * the scorecard area, shows the loading indicator, swaps which tab image is visible, recolours the
 * two tab labels and sets the static ChallengeDetails flags. It then rebuilds the event list from
 * locally stored challenge data instead of calling the network.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galvolor.common.NetworkChecker;

class FirstTabClickListener implements View.OnClickListener {

	final ChallengeDetails details;

	private final TextView leftTabView;
	private final TextView rightTabView;

	FirstTabClickListener(ChallengeDetails details, TextView leftTabView, TextView rightTabView) {

		this.details = details;

		this.leftTabView = leftTabView;
		this.rightTabView = rightTabView;
	}

	@Override
	public void onClick(View v) {

		try {

			boolean isConnected = NetworkChecker.isOnline(ChallengeDetails.activity, true);

			if (isConnected) {

				ChallengeDetails.scoreCardDetailsLayout.removeAllViews();

				ChallengeDetails.progressDrawable.setVisible(true, true);
				ChallengeDetails.loadingImage.setVisibility(View.VISIBLE);
				ChallengeDetails.funtasyScoreImage.setVisibility(View.VISIBLE);
				leftTabView.setTextColor(Color.parseColor("#424b4b"));
				rightTabView.setTextColor(Color.parseColor("#ffffff"));
				ChallengeDetails.fullScoreImage.setVisibility(View.INVISIBLE);

				// With scoreUpdatesEnabled true, ChallengeRefreshListener submits a challenge
				// event on pull-to-refresh instead of fetching the scorecard; isRunning lets the
				// loading runnables act.
				ChallengeDetails.scoreUpdatesEnabled = true;
				ChallengeDetails.fullScoreRefreshPending = false;
				ChallengeDetails.isRunning = true;

				String fixtureId = ChallengeDetails.challengeStore.readChallengeFile(1);

				// An empty or all-blank stored value skips parsing and refreshing, so the
				// scorecard area stays cleared.
				if (!fixtureId.trim().equalsIgnoreCase("")) {

					ChallengeDetails.eventList = ChallengeDetails.challengeStore.parseScorecardJson(fixtureId, 0);

					ChallengeDetails.refreshEvents(ChallengeDetails.eventList);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
