package com.galvolor.old;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ToastUtil;
import com.galvolor.views.ScorecardActivity;

import java.util.HashMap;

import org.brickred.customui.CustomUI;

/**
 * Opens the issue-challenge scorecard for a tapped fixture, or CustomUI when no one is logged in.
 */
class FixtureItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        CommonUtilities.initializeGlobalParamsAndOtherVbs(IssueChallengeFragment.activity, IssueChallengeFragment.appState);
        // Maps the list position to the fixtures index: position 1 reads fixtures[0].
        int currentItem = i - 1;
        // Keys such as "SeconTeamID" must match the parsed fixture maps exactly; a missing key
        // stores null.
        IssueChallengeFragment.appState.setLastLogin((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FixtureID"));
        IssueChallengeFragment.appState.setFullName((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FixtureDate"));
        IssueChallengeFragment.appState.setUserId((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("team1Name"));
        IssueChallengeFragment.appState.setEmail((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("team2Name"));
        IssueChallengeFragment.appState.setUsername((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("actual_fixturestarttime"));
        IssueChallengeFragment.appState.setSessionId(0);
        IssueChallengeFragment.appState.setProfileImage((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FirstTeamID"));
        IssueChallengeFragment.appState.setDeviceId((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("SeconTeamID"));
        IssueChallengeFragment.appState.setFcmToken((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FirstTeampicture"));
        IssueChallengeFragment.appState.setVersion((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("SeconTeampicture"));
        Intent challengeIntent;

        // Fixture fields are copied into the shared session even when no one is logged in.
        if (IssueChallengeFragment.session.isLoggedIn()) {
            IssueChallengeFragment.appState.setDob(IssueChallengeFragment.appState.getAddress());
            challengeIntent = new Intent(IssueChallengeFragment.activity, ScorecardActivity.class);
            challengeIntent.putExtra("shouldStayHere", 0);
            challengeIntent.putExtra("challenge_type_name", IssueChallengeFragment.activity.getResources().getString(R.string.menu_item_issue_challenge));

            challengeIntent.putExtra("challenge", "submit");
            challengeIntent.putExtra("AppGetterSetters", IssueChallengeFragment.appState);
            // The lock check reads the date and start time set just above, so it must follow those
            // setters. The intent is built first but started only when the fixture is unlocked.
            if (CommonUtilities.isFixtureLockedForFurtherOperations(IssueChallengeFragment.activity, IssueChallengeFragment.appState.getFullName(), IssueChallengeFragment.appState.getUsername())) {
                ToastUtil.showToast(IssueChallengeFragment.activity, IssueChallengeFragment.activity.getResources().getString(R.string.locked_msg_cannot_issue_challenge), Toast.LENGTH_LONG);
            } else {
                IssueChallengeFragment.activity.startActivity(challengeIntent);
            }
        } else {
            challengeIntent = new Intent(IssueChallengeFragment.activity, CustomUI.class);
            // 1 here against 0 in the logged-in path.
            challengeIntent.putExtra("shouldStayHere", 1);
            IssueChallengeFragment.activity.startActivity(challengeIntent);
        }
    }
}
