/*
 * Click handler for recent-challenge rows. It opens ChallengeDetails from
 * OngoingChallengeFragment's activity and passes the tapped view's tag text as the challengeID
 * extra.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

class ChallengeOpenListener implements View.OnClickListener {
	final RecentMatchesLoader2 loader;
	
	ChallengeOpenListener(final RecentMatchesLoader2 loaderInstance) {
		this.loader = loaderInstance;
	}
	
	@Override
	public void onClick(final View v) {
		Intent i = new Intent(OngoingChallengeFragment.activity, ChallengeDetails.class);
		i.putExtra("challengeID", v.getTag().toString());
		OngoingChallengeFragment.activity.startActivity(i);
		
	}
}
