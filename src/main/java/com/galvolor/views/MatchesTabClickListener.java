/*
 * Switches the schedule screen to the matches tab. It clears the details area, colours the chosen
 * tab white and the other grey, shows the spinner, sets refreshOnResume true and refreshOnStart
 * false, and shows the team marker while hiding the challenge marker. It then asks challengeLoader
 * to refresh the team for the current fixture and user.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class MatchesTabClickListener implements View.OnClickListener {

	final private ScheduleDetailsActivity activity;
	private final TextView selectedTab;
	private final TextView unselectedTab;

	MatchesTabClickListener(ScheduleDetailsActivity activity,
			TextView selectedTab, TextView unselectedTab) {
		this.activity = activity;
		this.selectedTab = selectedTab;
		this.unselectedTab = unselectedTab;
	}

	@Override
	public void onClick(View v) {
		// Exceptions are only printed, so a failure after the spinner is shown leaves it visible
		// over an emptied details area.
		try {
			ScheduleDetailsActivity.schedulesDetailsLayout.removeAllViews();

			selectedTab.setTextColor(Color.parseColor("#ffffff"));
			unselectedTab.setTextColor(Color.parseColor("#424b4b"));
			ScheduleDetailsActivity.progressDrawable.setVisible(true, true);
			ScheduleDetailsActivity.progressImage.setVisibility(View.VISIBLE);
			ScheduleDetailsActivity.refreshOnResume = true;
			ScheduleDetailsActivity.refreshOnStart = false;
			ScheduleDetailsActivity.isActive = true;
			ScheduleDetailsActivity.teamSelectionImage.setVisibility(View.VISIBLE);
			ScheduleDetailsActivity.challengeSelectionImage.setVisibility(View.INVISIBLE);

			ScheduleDetailsActivity.challengeLoader.refreshTeam(ScheduleDetailsActivity.fixtureId,
					ScheduleDetailsActivity.userPreferences.getUserId(), false, ScheduleDetailsActivity.session);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
