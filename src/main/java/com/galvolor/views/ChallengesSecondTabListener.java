/*
 * Switches the challenges screen to the tab marked by upcomingImage. It clears the list, shows and
 * restarts the spinner, colours the middle tab white, and enables only refreshEnabled among the
 * mode flags. It then calls refreshChallenges and requests the page held in the static
 * currentPage, with 10 items. Unlike the other two tabs, it reads no cached file.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ChallengesSecondTabListener implements View.OnClickListener {

	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	final MyChallengesActivity activity;

	ChallengesSecondTabListener(MyChallengesActivity activity, TextView firstTab, TextView secondTab, 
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
			activity.upcomingImage.setVisibility(View.VISIBLE);
			activity.recentImage.setVisibility(View.INVISIBLE);
			firstTab.setTextColor(Color.parseColor("#424b4b"));
			secondTab.setTextColor(Color.parseColor("#ffffff"));
			thirdTab.setTextColor(Color.parseColor("#424b4b"));
			MyChallengesActivity.listUpdatesEnabled = false;
			MyChallengesActivity.progressEnabled = false;
			MyChallengesActivity.refreshEnabled = true;
			MyChallengesActivity.isActive = true;
			// refreshChallenges runs before loadChallenges, and both run after the flags are set.
			MyChallengesActivity.refreshChallenges();
			MyChallengesActivity.loadChallenges(MyChallengesActivity.currentPage, 
					10,
					MyChallengesActivity.challengeStore.getUserId(),
					true, false, "");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
