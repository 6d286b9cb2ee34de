/*
 * Polls every 12 seconds on a main-looper handler while ChallengeDetails.isRunning is true. Each
 * poll reads the stored challenge file, parses and renders it if non-blank, submits a challenge
 * event and reposts itself. Once the flag is false it stops reposting and removes
 * details.timeoutRunnable.
 */
package com.galvolor.views;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class ChallengeDetailsPollTask implements Runnable {
	
	final ChallengeDetails details;
	
	ChallengeDetailsPollTask(ChallengeDetails lDetails) {
		details = lDetails;
	}
	
	@Override
	public void run() {
		try {
			// A main-looper handler makes postDelayed queue this task on the main thread.
			if (details.timerHandler == null) {
				Log.e("FuntasyTest", "UIHandler is null");
				details.timerHandler  = new Handler(Looper.getMainLooper());
			}
			if (ChallengeDetails.isRunning == true) {
				String domainId = ChallengeDetails.challengeStore.readChallengeFile(1);
				if (!(domainId.trim().equalsIgnoreCase(""))) {
					ChallengeDetails.eventList = ChallengeDetails.challengeStore.parseScorecardJson(domainId, 0);
					ChallengeDetails.updateScoreCard(ChallengeDetails.eventList);
				}
				ChallengeDetails.submitChallengeEvent(1, 10, ChallengeDetails.challengeStore.getSyncToken(),
						true, false, "", "1");
				// Reschedule the next poll
				details.timerHandler.postDelayed(this, 12000L);
			} else {
				details.timerHandler
						.removeCallbacks(details.timeoutRunnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
