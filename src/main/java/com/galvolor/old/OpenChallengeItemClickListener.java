/*
 * Opens AcceptDenyChallengeActivity for a tapped open-challenge row. The row at the cursor
 * position is loaded into the shared session, whose token then serves as the challenge type name
 * extra. It relies on the cursor from LiveScheduleLoader still being open and in the same row
 * order as the list.
 */
package com.galvolor.old;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;

class OpenChallengeItemClickListener implements AdapterView.OnItemClickListener {

    final LiveScheduleLoader owner;
    private final Cursor cursor;

    OpenChallengeItemClickListener(LiveScheduleLoader owner, Cursor cursor) {
        this.owner = owner;
        this.cursor = cursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the pull-to-refresh header row
        OpenChallengesFragment.session = CommonUtilities.populateChallengeFromCursor(OpenChallengesFragment.activity, OpenChallengesFragment.session, position - 1, cursor, OpenChallengesFragment.activity.getResources().getString(R.string.upcoming_challenges));
        String challengeStatus = OpenChallengesFragment.session.getToken();

        // The session object itself travels under AppGetterSetters, so the next screen sees the
        // fields just filled.
        Intent intent = new Intent(OpenChallengesFragment.activity, AcceptDenyChallengeActivity.class);
        intent.putExtra("challenge_type_name", challengeStatus);
        intent.putExtra("challenge", "submit");
        intent.putExtra("AppGetterSetters", OpenChallengesFragment.session);
        OpenChallengesFragment.activity.startActivity(intent);
    }
}
