/*
 * Handles the confirm button of the powerplay picker. If the wheels are interactive and the device
 * is online, it copies the chosen start over, innings and duration into appGetterSetters and into
 * the CommonUtilities cache, sends a refresh for challenges that are not in issue mode, rewrites
 * the confirm screen's powerplay label and closes the activity. If the wheels are not interactive,
 * it only closes the activity.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;

class PowerplayConfirmClickListener implements View.OnClickListener {
	final PowerplayActivity	activity;

	PowerplayConfirmClickListener(final PowerplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		try {
			if (PowerplayActivity.wheelsInteractive) {
				// With interactive wheels and no connection, nothing is saved and the activity
				// stays open.
				if (NetworkChecker.isOnline(PowerplayActivity.activity, true)) {
					PowerplayActivity.appGetterSetters.setPowerplayStartOver(PowerplayActivity.selectedStart);
					PowerplayActivity.appGetterSetters.setPowerplayInnings(String.valueOf(PowerplayActivity.inningSelected));
					PowerplayActivity.appGetterSetters.setPowerplayDuration(String.valueOf(PowerplayActivity.duration));

					// CommonUtilities keeps its own copy of the choice, which is what the confirm
					// text below and the challenge submit read.
					CommonUtilities.cachedPowerplayStartOver = PowerplayActivity.selectedStart;
					// A start over of 0 is stored as over 1
					if ("0".equals(PowerplayActivity.selectedStart)) {
						CommonUtilities.cachedPowerplayStartOver = "1";
					}
					CommonUtilities.cachedPowerplayInnings = String.valueOf(PowerplayActivity.inningSelected);
					CommonUtilities.cachedPowerplayDuration = String.valueOf(PowerplayActivity.duration);

					// The challenge id is stored and a refresh is sent with the user id only when
					// the mode differs, ignoring case, from the issue-challenge string.
					if (!PowerplayActivity.challengeMode
							.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_issue))) {
						PowerplayActivity.appGetterSetters.setChallengeId(PowerplayActivity.challengeId);
						PowerplayActivity.profileManager.refreshPowerPlay(PowerplayActivity.userSession.getUserId(),
								PowerplayActivity.appGetterSetters.getChallengeId(), PowerplayActivity.appGetterSetters);
					}

					if (ConfirmChallenge.powerplayText != null) {
						// The label shows the innings, the start over and the last over of the
						// span. Innings 2, start 5 and duration 3 give "2, 5-7", and a start of
						// "0" with duration 3 gives "2, 1-3". Non-numeric values make parseInt
						// throw; the exception is caught below and the activity stays open.
						ConfirmChallenge.powerplayText.setText(CommonUtilities.cachedPowerplayInnings + ", " + CommonUtilities.cachedPowerplayStartOver + "-"
								+ String.valueOf((Integer.parseInt(CommonUtilities.cachedPowerplayDuration)
										+ Integer.parseInt(CommonUtilities.cachedPowerplayStartOver) - 1)));
					}
					activity.finish();
				}
			} else {
				activity.finish();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
