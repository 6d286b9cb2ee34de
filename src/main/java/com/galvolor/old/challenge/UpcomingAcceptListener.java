/*
 * Handles taps on the accept image of an UpcomingChallengeAdapter row: when online, it opens the
 * accept confirmation popup for the position captured when the row was bound.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class UpcomingAcceptListener implements View.OnClickListener {
    final UpcomingChallengeAdapter adapter;
    private final int position;

    UpcomingAcceptListener(UpcomingChallengeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if (NetworkChecker.isOnline(adapter.activity, true)) {
                // The title passed here is always the open-challenge string. The popup gets the
                // adapter's cursor even though the rows are built from the items list, so the
                // position has to refer to the same challenge in both.
                ChallengeCursorCache.showConfirmationPopup(adapter.activity, adapter.activity.getResources().getString(R.string.confirmation_title),
                        adapter.activity.getResources().getString(R.string.confirm_accept_challenge), position, "accept", adapter.challengeTitle,
                        adapter.activity.getResources().getString(R.string.challenge_screen), adapter.cursor, adapter.refreshHandler);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}
