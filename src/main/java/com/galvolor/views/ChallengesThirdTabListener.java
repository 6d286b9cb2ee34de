/*
 * Switches the challenges screen to the tab marked by recentImage. It clears the list, shows the
 * spinner, colours firstTab white, and enables only progressEnabled among the mode flags. It then
 * shows cached file 2 when that file holds text, and calls saveChallenge for the current page of
 * 10 items.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ChallengesThirdTabListener implements View.OnClickListener {

	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	final MyChallengesActivity activity;

	ChallengesThirdTabListener(MyChallengesActivity activity, TextView firstTab, TextView secondTab, 
			TextView thirdTab) {
		this.activity = activity;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onClick(View view) {
		try {
			MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
			MyChallengesActivity.progressDrawable.setVisible(true, true);
			MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
			activity.ongoingImage.setVisibility(View.INVISIBLE);
			activity.upcomingImage.setVisibility(View.INVISIBLE);
			activity.recentImage.setVisibility(View.VISIBLE);
			firstTab.setTextColor(Color.parseColor("#ffffff"));
			secondTab.setTextColor(Color.parseColor("#424b4b"));
			thirdTab.setTextColor(Color.parseColor("#424b4b"));
			MyChallengesActivity.listUpdatesEnabled = false;
			MyChallengesActivity.progressEnabled = true;
			MyChallengesActivity.refreshEnabled = false;
			MyChallengesActivity.isActive = true;
			// This tab reads file 2 while the first tab reads file 1. A file that is empty or only
			// whitespace skips the display, leaving the list cleared while the spinner stays
			// visible.
			String items = MyChallengesActivity.challengeStore.readChallengeFile(2);
			if (!items.trim().equalsIgnoreCase("")) {
				MyChallengesActivity.challengeList = MyChallengesActivity.challengeStore.parseScorecardJson(items, 0);
				// This tab renders with showChallengeItems, where the first tab uses
				// showChallenges.
				MyChallengesActivity.showChallengeItems(MyChallengesActivity.challengeList);
			}
			// The call runs even when the cache was empty, using the static currentPage and a page
			// size of 10.
			MyChallengesActivity.saveChallenge(MyChallengesActivity.currentPage, 
					10,
					MyChallengesActivity.challengeStore.getUserId(),
					true, false, "");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
