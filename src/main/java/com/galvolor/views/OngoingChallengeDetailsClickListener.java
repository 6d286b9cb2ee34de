/*
 * Opens the UpcomingChallengeDetails screen for a tapped accepted-challenge entry, passing the
 * view's tag as the challengeID extra. A missing tag becomes the text "null" through
 * String.valueOf.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

class OngoingChallengeDetailsClickListener implements View.OnClickListener {

	OngoingChallengeDetailsClickListener(ChallengeListLoader challengeLoader) {
		
	}

	@Override
	public void onClick(View v) {

		try {

			String challengeIdString = String.valueOf(v.getTag());

			Intent detailsIntent = new Intent(OngoingChallengeFragment2.activity, UpcomingChallengeDetails.class);
			detailsIntent.putExtra("challengeID", challengeIdString);

			OngoingChallengeFragment2.activity.startActivity(detailsIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
