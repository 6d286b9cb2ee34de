/*
 * Switches the challenges screen to the tab marked by ongoingImage. It clears the list, shows the
 * spinner, colours thirdTab white and the other two grey, and sets the static mode flags. It then
 * asks joinChallenge for page 1 with 10 items, reads cache file 1 and shows whatever that file
 * holds.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ChallengesFirstTabListener implements View.OnClickListener {

	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	final MyChallengesActivity activity;

	ChallengesFirstTabListener(MyChallengesActivity activity, TextView firstTab, TextView secondTab, 
			TextView thirdTab) {
		this.activity = activity;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onClick(View view) {
		try {
			// The old rows are removed first, so items from the previous tab are never mixed with
			// this tab's.
			MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
			firstTab.setTextColor(Color.parseColor("#424b4b"));
			secondTab.setTextColor(Color.parseColor("#424b4b"));
			thirdTab.setTextColor(Color.parseColor("#ffffff"));
			// setVisible(true, true) restarts the drawable's animation as well as showing it.
			MyChallengesActivity.progressDrawable.setVisible(true, true);
			MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
			activity.ongoingImage.setVisibility(View.VISIBLE);
			activity.upcomingImage.setVisibility(View.INVISIBLE);
			activity.recentImage.setVisibility(View.INVISIBLE);
			// Of the three mode flags, only listUpdatesEnabled is true here; each of the other two
			// tabs turns on a different one.
			MyChallengesActivity.listUpdatesEnabled = true;
			MyChallengesActivity.progressEnabled = false;
			MyChallengesActivity.refreshEnabled = false;
			MyChallengesActivity.isActive = true;
			MyChallengesActivity.joinChallenge(1, 
					10,
					MyChallengesActivity.challengeStore.getUserId(),
					true, false, "", "1");
			// The cached file is read right after the request call returns. Unlike the third tab,
			// this path does not check for empty text before parsing.
			String items = MyChallengesActivity.challengeStore.readChallengeFile(1);
			MyChallengesActivity.challengeList = MyChallengesActivity.challengeStore.parseScorecardJson(items, 0);
			MyChallengesActivity.showChallenges(MyChallengesActivity.challengeList);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
