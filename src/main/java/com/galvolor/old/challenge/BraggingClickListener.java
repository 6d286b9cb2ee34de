/*
 * Handles taps on a challenge row's share image. It first recomputes the adapter's shared
 * challenge title from the row the adapter's cursor currently points at. It then opens the
 * Bragging screen, but only when NetworkChecker reports a connection. Any exception is logged
 * under the adapter's tag instead of being thrown.
 */
package com.galvolor.old.challenge;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.views.Bragging;

class BraggingClickListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;

    BraggingClickListener(ChallengeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try
        {
            // There is no moveToPosition here, so these values come from whatever row the shared
            // cursor was last moved to, which is normally the row bound most recently by the
            // adapter's getView.
            int challengetypeId = adapter.cursor.getInt(adapter.cursor.getColumnIndex("challengetypeid"));
            int statusId = adapter.cursor.getInt(adapter.cursor.getColumnIndex("StatusID"));
            String challengerUserId = adapter.cursor.getString(adapter.cursor.getColumnIndex("ChallengerUserID"));
            // This uses the same order of checks as the adapter's getView. Unlike getView, when no
            // case matches, challengeTitle keeps its previous value instead of being cleared to an
            // empty string.
            if(challengetypeId == 3 && statusId == 3 && !challengerUserId.equalsIgnoreCase(adapter.loginPrefs.getUserId()))
                adapter.challengeTitle = adapter.activity.getResources().getString(R.string.friend_challenges);
            else
            if(challengerUserId.equalsIgnoreCase(adapter.loginPrefs.getUserId()) && statusId == 3)
                adapter.challengeTitle = adapter.activity.getResources().getString(R.string.challenges_issued_by_me);
            else
            if(statusId == 1)
                adapter.challengeTitle = adapter.activity.getResources().getString(R.string.upcoming_challenges);
            if(NetworkChecker.isOnline(adapter.activity, true))
            {
                Intent intent = new Intent(adapter.activity, Bragging.class);
                adapter.activity.startActivity(intent);
            }
        }
        catch(Exception ex)
        {
            AppLogger.logError(ChallengeListAdapter.TAG, "getView", "", ex);
        }
    }
}
