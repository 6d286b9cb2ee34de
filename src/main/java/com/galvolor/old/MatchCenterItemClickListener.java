/*
 * Handles taps on match-center rows. Position 2 opens OngoingSchedulesActivity; any other position
 * opens the scorecard for the liveFixtures entry at that index, read as a HashMap. Errors are
 * printed and swallowed.
 */
package com.galvolor.old;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MatchCenterItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			if (position != 2) {
				MatchCenterActivity.openScoreCard((HashMap) MatchCenterActivity.liveFixtures
						.get(position));
			} else {
				Intent ongoingIntent = new Intent(MatchCenterActivity.activity,
						OngoingSchedulesActivity.class);

				MatchCenterActivity.activity.startActivity(ongoingIntent);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
