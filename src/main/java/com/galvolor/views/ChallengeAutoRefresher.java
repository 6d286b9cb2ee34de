/*
 * Polls the full scorecard every 12 seconds while a challenge is running and a full score refresh
 * is pending. When either flag is false, it removes the details' refresh timer runnable from the
 * handler instead of posting itself again.
 */
package com.galvolor.views;

import java.util.ArrayList;

class ChallengeAutoRefresher implements Runnable {
	final ChallengeDetails details;

	ChallengeAutoRefresher(ChallengeDetails details) {
		this.details = details;
	}

	@Override
	public void run() {
		try {
			if(ChallengeDetails.isRunning && ChallengeDetails.fullScoreRefreshPending) {

				ArrayList<String> uids = new ArrayList<String>();
				uids.add(ChallengeDetails.fixtureId);

				ChallengeDetails.accountStore.performGetScoreCard(2, ChallengeDetails.fixtureId, false, uids, "1", ChallengeDetails.appConfig);

				details.timerHandler.postDelayed(this, 12000);
			} else {
				details.timerHandler.removeCallbacks(details.refreshTimerRunnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
