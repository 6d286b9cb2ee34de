/*
 * Opens UpcomingChallengeDetails for the challenge whose id is the clicked view's tag, using the
 * edit-not-accepted mode string rather than the edit mode.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class ViewChallengeClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    ViewChallengeClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // A null tag becomes the text "null" through String.valueOf, so no exception is raised
            // here.
            String challengeId = String.valueOf(view.getTag());

            Intent intent = new Intent(ScheduleDetailsActivity.activity, UpcomingChallengeDetails.class);
            intent.putExtra(ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_edit_not_accepted));
            intent.putExtra("challengeID", challengeId);
            ScheduleDetailsActivity.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
