/*
 * Opens RecentChallengeDetails for a tapped recent-games challenge when online, passing tag index
 * 0 as challengeID and index 1 as fixtureID. It starts the spinner drawable before showing its
 * image.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

import java.util.List;

class RecentGamesChallengeClickListener implements View.OnClickListener {

	final private RecentGamesLoader parent;
	
	RecentGamesChallengeClickListener(RecentGamesLoader parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		try {

			// When NetworkChecker reports offline, nothing is launched and the spinner is left as
			// it was.
			if (NetworkChecker.isOnline(RecentGames.activity, true)) {

				RecentGames.progressDrawable.setVisible(true, true);
				RecentGames.progressImage.setVisibility(View.VISIBLE);

				Intent intent;
				intent = new Intent(RecentGames.activity,
						RecentChallengeDetails.class);
				intent.putExtra("challengeID", ((List<String>) view.getTag())
						.get(0).toString());
				intent.putExtra("fixtureID", ((List<String>) view.getTag())
						.get(1).toString());
				RecentGames.activity.startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
