/*
 * Switches the schedule screen to the challenges tab. It clears the details area, colours the
 * chosen tab white and the other grey, shows the spinner, and sets the refresh flags and selection
 * markers, then asks ScheduleDetailsActivity to refresh and fetch challenges.
 * MatchesTabClickListener does the mirror image, setting each flag and marker the other way.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ChallengesTabClickListener implements View.OnClickListener {

	final private ScheduleDetailsActivity activity;
	private final TextView selectedTab;
	private final TextView unselectedTab;

	ChallengesTabClickListener(ScheduleDetailsActivity activity,
			TextView selectedTab, TextView unselectedTab) {
		this.activity = activity;
		this.selectedTab = selectedTab;
		this.unselectedTab = unselectedTab;

	}

	@Override
	public void onClick(View v) {

		try {
			ScheduleDetailsActivity.schedulesDetailsLayout.removeAllViews();

			selectedTab.setTextColor(Color.parseColor("#ffffff"));
			unselectedTab.setTextColor(Color.parseColor("#424b4b"));
			ScheduleDetailsActivity.progressDrawable.setVisible(true, true);
			ScheduleDetailsActivity.progressImage.setVisibility(View.VISIBLE);
			// Exactly the inverse of the matches tab, which sets refreshOnResume true and
			// refreshOnStart false.
			ScheduleDetailsActivity.refreshOnResume = false;
			ScheduleDetailsActivity.refreshOnStart = true;
			ScheduleDetailsActivity.isActive = true;
			ScheduleDetailsActivity.teamSelectionImage.setVisibility(View.INVISIBLE);
			ScheduleDetailsActivity.challengeSelectionImage.setVisibility(View.VISIBLE);

			ScheduleDetailsActivity.postRefreshIfFlagged();
			// Starts from the stored pageIndex rather than resetting it, and takes the user id
			// from challengeService rather than from userPreferences.
			ScheduleDetailsActivity.fetchChallenges(ScheduleDetailsActivity.pageIndex, 10,
					ScheduleDetailsActivity.challengeService.getUserId(),
					true, false, "");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
