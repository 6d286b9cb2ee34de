/*
 * Handles taps on the deny image of an UpcomingChallengeAdapter row: when online, it opens a
 * confirmation popup for denying the challenge at the captured position, and logs any failure
 * under the adapter's tag.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class UpcomingDenyListener implements View.OnClickListener {
    final UpcomingChallengeAdapter adapter;
    private final int position;

    UpcomingDenyListener(UpcomingChallengeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            if (NetworkChecker.isOnline(adapter.activity, true)) {
                // This is the same call as the accept listener's except for the deny message and
                // the "deny" action. The popup receives the adapter's cursor and its
                // open-challenge title.
                ChallengeCursorCache.showConfirmationPopup(adapter.activity, adapter.activity.getResources().getString(R.string.confirmation_title),
                        adapter.activity.getResources().getString(R.string.confirm_deny_challenge), position, "deny", adapter.challengeTitle,
                        adapter.activity.getResources().getString(R.string.challenge_screen), adapter.cursor, adapter.refreshHandler);
            }
        } catch (Exception e1) {
            AppLogger.logError(UpcomingChallengeAdapter.TAG, "getView", "", e1);
        }

    }
}
