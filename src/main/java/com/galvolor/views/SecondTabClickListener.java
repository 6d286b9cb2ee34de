/*
 * Switches the challenge screen to its second tab when clicked and the device is online. It clears
 * the scorecard area, shows loading, swaps which tab image is visible and recolours the labels. It
 * clears scoreUpdatesEnabled, so a later pull-to-refresh fetches the scorecard. It then schedules
 * a refresh and requests the scorecard for the current fixture from the network.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galvolor.common.NetworkChecker;

import java.util.ArrayList;

class SecondTabClickListener implements View.OnClickListener {

	final ChallengeDetails details;

	private final TextView leftTabView;
	private final TextView rightTabView;

	SecondTabClickListener(ChallengeDetails details, TextView leftTabView, TextView rightTabView) {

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

				ChallengeDetails.scoreUpdatesEnabled = false;
				ChallengeDetails.fullScoreRefreshPending = true;

				ChallengeDetails.funtasyScoreImage.setVisibility(View.INVISIBLE);
				ChallengeDetails.fullScoreImage.setVisibility(View.VISIBLE);
				leftTabView.setTextColor(Color.parseColor("#424b4b"));
				rightTabView.setTextColor(Color.parseColor("#ffffff"));

				ChallengeDetails.isRunning = true;

				ArrayList fixtureIdArr = new ArrayList();
				fixtureIdArr.add(ChallengeDetails.fixtureId);

				// scheduleRefresh runs before the request is sent, and it is the only call here
				// that goes to the details instance rather than to static state.
				details.scheduleRefresh();

				ChallengeDetails.accountStore.performGetScoreCard(2, ChallengeDetails.fixtureId, false, fixtureIdArr, "1", ChallengeDetails.appConfig);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
