/*
 * Handles the reject button of one challenge row. When the device is online, it opens
 * ChallengeCursorCache's confirmation popup with the deny or the delete action. It also passes the
 * adapter's cursor, the row position and the refresh handler, so the popup can act on that row and
 * redraw the list.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

/**
 * Reject button of a ChallengeListAdapter row: the challenger of a challenge still issued
 * (status 3) deletes it, anyone else denies it.
 */
class ChallengeActionListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;
    private final int statusId;
    private final String challengerUserId;
    private final int position;

    ChallengeActionListener(ChallengeListAdapter adapter, int challengeTypeId, int statusId, String challengerUserId, int position) {
        this.adapter = adapter;
        this.statusId = statusId;
        this.challengerUserId = challengerUserId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // When the device is offline, the tap does nothing further here.
            if (NetworkChecker.isOnline(adapter.activity, true)) {
                // Deny is chosen only for a challenge still issued that someone else sent; every
                // other case, including every other status, goes to delete.
                if (statusId == 3 && !challengerUserId.equalsIgnoreCase(adapter.userSession.getUserId())) {
                    ChallengeCursorCache.showConfirmationPopup(adapter.activity, adapter.activity.getResources().getString(R.string.confirmation_title),
                            adapter.activity.getResources().getString(R.string.confirm_deny_challenge), position, "deny", adapter.challengeTitle,
                            adapter.activity.getResources().getString(R.string.challenge_screen), adapter.cursor, adapter.refreshHandler);
                } else {
                    ChallengeCursorCache.showConfirmationPopup(adapter.activity, adapter.activity.getResources().getString(R.string.confirmation_title),
                            adapter.activity.getResources().getString(R.string.confirm_cancel_challenge), position, "delete", adapter.challengeTitle,
                            adapter.activity.getResources().getString(R.string.challenge_screen), adapter.cursor, adapter.refreshHandler);
                }
            }
        } catch (Exception e) {
            // Failures are only printed.
            e.printStackTrace();
        }
    }
}
