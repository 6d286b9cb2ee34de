/*
 * Handles taps on the accept image of a ChallengeListAdapter row: when online, it opens a
 * confirmation popup for accepting the challenge at the position captured when the row was bound.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class ChallengeAcceptListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;
    private final int position;

    ChallengeAcceptListener(ChallengeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            if (NetworkChecker.isOnline(adapter.activity, true)) {
                // Passes "accept" as the action, along with the adapter's cursor, its refresh
                // handler and its challengeTitle. The title is read at click time, so it holds
                // whatever the most recent bind or bragging tap stored there.
                ChallengeCursorCache.showConfirmationPopup(adapter.activity, adapter.activity.getResources().getString(R.string.confirmation_title),
                        adapter.activity.getResources().getString(R.string.confirm_accept_challenge), position, "accept", adapter.challengeTitle,
                        adapter.activity.getResources().getString(R.string.challenge_screen), adapter.cursor, adapter.refreshHandler);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}
