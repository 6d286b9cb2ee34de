/*
 * Opens team player selection for the current fixture from the schedule screen. It first asks
 * CommonUtilities whether the fixture is locked, based on its date and start time. A locked
 * fixture gets a message popup and a guest gets the login popup. Anyone else gets
 * TeamPlayersActivity, launched with the fixture and both teams both in the intent and in the
 * shared session.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

class TeamPlayersClickListener2 implements View.OnClickListener {
	final private ScheduleDetailsActivity activity;

	TeamPlayersClickListener2(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {

			boolean isLocked = CommonUtilities
					.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity,
							ScheduleDetailsActivity.fixtureDate,
							ScheduleDetailsActivity.fixtureStartTime);
			// The lock check comes first, so a guest on a locked fixture sees the locked message
			// rather than the login popup.
			if (!isLocked) {

				// user type "4" is a guest
				if (ScheduleDetailsActivity.userPreferences.getSavedToken().equalsIgnoreCase(
						"4")) {
					PopupHelper.showLoginPopup(ScheduleDetailsActivity.activity, "", "");
				} else {

					Intent intent = new Intent();

					intent = new Intent(ScheduleDetailsActivity.activity, TeamPlayersActivity.class);

					intent.putExtra(
							"FixtureID",
							ScheduleDetailsActivity.fixtureId);
					intent.putExtra("team1Name", ScheduleDetailsActivity.team1Name);
					intent.putExtra("team2Name", ScheduleDetailsActivity.team2Name);
					intent.putExtra("team1ID", ScheduleDetailsActivity.team1Id);
					intent.putExtra("team2ID", ScheduleDetailsActivity.team2Id);
					// Marks the launch with the non-edit challenge mode value, with both the key
					// and the value read from string resources.
					intent.putExtra(
							activity.getResources().getString(
									R.string.challenge_mode_key),
							activity.getResources().getString(
									R.string.challenge_mode_non_edit));
					// The same fixture and team values go into the session as into the intent, and
					// they are written before startActivity, so both hold matching values when the
					// new screen starts.
					ScheduleDetailsActivity.session.setFixtureId(ScheduleDetailsActivity.fixtureId);
					ScheduleDetailsActivity.session.setTeam1Id(ScheduleDetailsActivity.team1Id);
					ScheduleDetailsActivity.session.setTeam2Id(ScheduleDetailsActivity.team2Id);
					ScheduleDetailsActivity.session.setTeam1Name(ScheduleDetailsActivity.team1Name);
					ScheduleDetailsActivity.session.setTeam2Name(ScheduleDetailsActivity.team2Name);

					ScheduleDetailsActivity.activity.startActivity(intent);
				}
			} else {
				PopupHelper.showMessagePopup(ScheduleDetailsActivity.activity,
						"SORRY", "Match is locked");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
