/*
 * Rebuilds the open-challenges list from the rejected challenges stored for the current user,
 * keeping the scroll position, and wires row taps to OpenChallengeItemClickListener. It reads and
 * writes OpenChallengesFragment's static fields and changes a view's adapter, so it must run on
 * the UI thread after that fragment has set those fields.
 */
package com.galvolor.old;

import android.database.Cursor;
import android.os.Parcelable;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.old.challenge.UpcomingChallengeAdapter;

import java.util.ArrayList;
import java.util.List;

class LiveScheduleLoader implements Runnable {

    @Override
    public void run() {
        try {
            Parcelable parcelable = OpenChallengesFragment.challengeList.getRefreshableView().onSaveInstanceState();
            List rejectedChallenges = new ArrayList();
            String[] strings = {};
            int[] ints = {};
            // The same cursor backs both the adapter and the click listener, so it must stay open
            // for as long as this list is shown.
            Cursor cursor = OpenChallengesFragment.challengeStore.getRejectedChallenges(OpenChallengesFragment.walletStore.getUserId());
            OpenChallengesFragment.challenges = OpenChallengesFragment.challengeStore.cursorToMaps(cursor);
            UpcomingChallengeAdapter arrayAdapter = new UpcomingChallengeAdapter(OpenChallengesFragment.activity, OpenChallengesFragment.challenges, R.layout.live_schedule_list_item, strings, ints, 1, 0, 1, cursor, OpenChallengesFragment.session);
            OpenChallengesFragment.challengeList.setAdapter(arrayAdapter);
            OpenChallengesFragment.challengeList.getRefreshableView().onRestoreInstanceState(parcelable);
            OpenChallengesFragment.challengeList.setOnItemClickListener(new OpenChallengeItemClickListener(this, cursor));
        } catch (Exception e) {
            // A failure is only logged; any steps completed before it stay in effect.
            AppLogger.logError("", "", "", e);
        }

    }
}
