/*
 * When the device is online, a tap asks for confirmation before deleting the challenge shown in
 * ScorecardActivity. It opens a popup through ChallengeCursorCache with the "delete" action and
 * the activity's static challenge type and details. Any exception is printed, leaving the screen
 * unchanged.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class ChallengeDeleteClickListener implements View.OnClickListener {

    final ScorecardActivity activity;

    ChallengeDeleteClickListener(ScorecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (NetworkChecker.isOnline(ScorecardActivity.activity, true)) {
                // Most resources come from the static ScorecardActivity.activity, but the screen
                // name comes from the instance field, so both must be set before a tap.
                ChallengeCursorCache.showConfirmationPopup(ScorecardActivity.activity,
                        ScorecardActivity.activity.getResources().getString(R.string.confirmation_title),
                        ScorecardActivity.activity.getResources().getString(R.string.confirm_deny_challenge),
                        -1, "delete", ScorecardActivity.challengeTypeName,
                        activity.getResources().getString(R.string.accept_reject_screen), null,
                        ScorecardActivity.challengeDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
