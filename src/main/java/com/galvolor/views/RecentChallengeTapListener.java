/*
 * Opens RecentChallengeDetails for a tapped recent challenge when the device is online. It reads
 * the challenge id from index 0 and the fixture id from index 1 of the List<String> stored as the
 * view's tag.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

import java.util.List;

/**
 * Same behaviour as RecentGamesChallengeClickListener, except that the spinner image is shown before
 * the drawable starts.
 */
class RecentChallengeTapListener implements View.OnClickListener {

	final private RecentGamesLoader parent;
	
	RecentChallengeTapListener(RecentGamesLoader parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		try {

			if (NetworkChecker.isOnline(RecentGames.activity, true)) {
				RecentGames.progressImage.setVisibility(View.VISIBLE);
				RecentGames.progressDrawable.setVisible(true, true);
				Intent intent = new Intent(RecentGames.activity,
						RecentChallengeDetails.class);
				// A tag that is not a List, or that has fewer than two entries, throws here and
				// the exception is only printed, so the spinner shown just above stays visible.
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
