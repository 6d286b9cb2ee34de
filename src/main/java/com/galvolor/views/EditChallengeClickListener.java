/*
 * Opens UpcomingChallengeDetails in edit mode for the challenge whose id is stored as the clicked
 * view's tag.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class EditChallengeClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    EditChallengeClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // String.valueOf turns a null tag into the text "null" instead of throwing, so the id
            // extra is always a string.
            String challengeId = String.valueOf(view.getTag());

            Intent intent = new Intent(ScheduleDetailsActivity.activity, UpcomingChallengeDetails.class);
            intent.putExtra("challengeID", challengeId);
            intent.putExtra(ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_edit));
            ScheduleDetailsActivity.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
