/*
 * Handles a tap on an upcoming fixture in the issue-challenge list. It copies the tapped fixture's
 * fields from the shared fixtures list into the shared UserSession. It then sends a logged-in user
 * to ScorecardActivity to issue a challenge, or anyone else to CustomUI. All the state it uses
 * lives in IssueChallengeFragment's static fields, so that fragment must have run onCreateView and
 * loaded fixtures before a tap arrives.
 */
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

class FixtureItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Called first; the fixture values set below are written after it runs.
        CommonUtilities.initializeGlobalParamsAndOtherVbs(IssueChallengeFragment.activity, IssueChallengeFragment.appState);
        // The offset of one skips the pull-to-refresh header row, so tapped position 3 reads
        // fixture index 2; position 0 gives index -1, which List.get rejects with an exception
        // this method does not catch.
        int currentItem = i - 1;
        // Each value is read from the fixture's HashMap by key; a missing key yields null, which
        // is stored as it is.
        IssueChallengeFragment.appState.setFixtureId((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FixtureID"));
        IssueChallengeFragment.appState.setFixtureDate((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FixtureDate"));
        IssueChallengeFragment.appState.setUserId((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("team1Name"));
        IssueChallengeFragment.appState.setTeam2Name((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("team2Name"));
        IssueChallengeFragment.appState.setFixtureStartTime((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("actual_fixturestarttime"));
        // The session id is reset to 0 for every tapped fixture.
        IssueChallengeFragment.appState.setSessionId(0);
        IssueChallengeFragment.appState.setTeam1Id((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FirstTeamID"));
        IssueChallengeFragment.appState.setTeam2Id((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("SeconTeamID"));
        IssueChallengeFragment.appState.setTeam1Picture((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("FirstTeampicture"));
        IssueChallengeFragment.appState.setTeam2Picture((String) ((HashMap) IssueChallengeFragment.fixtures.get(currentItem)).get("SeconTeampicture"));
        Intent challengeIntent;

        if (IssueChallengeFragment.session.isLoggedIn()) {
            // The active fun team is taken from the challenger fun team id already on the session.
            IssueChallengeFragment.appState.setActiveFunteamId(IssueChallengeFragment.appState.getChallengerFunteamId());
            challengeIntent = new Intent(IssueChallengeFragment.activity, ScorecardActivity.class);
            challengeIntent.putExtra("shouldStayHere", 0);
            challengeIntent.putExtra("challenge_type_name", IssueChallengeFragment.activity.getResources().getString(R.string.menu_item_issue_challenge));

            challengeIntent.putExtra("challenge", "submit");
            challengeIntent.putExtra("AppGetterSetters", IssueChallengeFragment.appState);
            // The intent is built first but started only when the fixture is not locked by its
            // date and start time; otherwise a long toast shows and the user stays on the list.
            if (CommonUtilities.isFixtureLockedForFurtherOperations(IssueChallengeFragment.activity, IssueChallengeFragment.appState.getFixtureDate(), IssueChallengeFragment.appState.getFixtureStartTime())) {
                ToastUtil.showToast(IssueChallengeFragment.activity, IssueChallengeFragment.activity.getResources().getString(R.string.locked_msg_cannot_issue_challenge), Toast.LENGTH_LONG);
            } else {
                IssueChallengeFragment.activity.startActivity(challengeIntent);
            }
        } else {
            // shouldStayHere is 1 on this path and 0 on the logged-in path.
            challengeIntent = new Intent(IssueChallengeFragment.activity, CustomUI.class);
            challengeIntent.putExtra("shouldStayHere", 1);
            IssueChallengeFragment.activity.startActivity(challengeIntent);
        }
    }
}
