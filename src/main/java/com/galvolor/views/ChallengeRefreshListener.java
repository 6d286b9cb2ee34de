/*
 * Handles a pull-to-refresh on the challenge screen by reloading whichever view is active, as
 * chosen by the static scoreUpdatesEnabled flag: it either submits a challenge event for the
 * stored user or requests the scorecard for the current fixture.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class ChallengeRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ChallengeDetails details;

	ChallengeRefreshListener(ChallengeDetails details) {

		this.details = details;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		try {

			if (ChallengeDetails.scoreUpdatesEnabled) {

				ChallengeDetails.submitChallengeEvent(1, 10, ChallengeDetails.challengeStore.getUserId(), true, false, "", "1");

			} else {

				// performGetScoreCard takes a list of fixture ids; here the list holds only the
				// current one.
				ArrayList fixtureIdArr = new ArrayList();
				fixtureIdArr.add(ChallengeDetails.fixtureId);

				ChallengeDetails.accountStore.performGetScoreCard(2, ChallengeDetails.fixtureId, false, fixtureIdArr, "1", ChallengeDetails.appConfig);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
