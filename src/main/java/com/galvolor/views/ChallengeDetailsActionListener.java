/*
 * Performs delete, deny and accept for a challenge dialog, reading every input from static fields
 * of AcceptRejectChallengeDetails: its activity, appSession and userPrefs.lastCount. "delete" and
 * "deny" start a ChallengeActionTask with that action string; "accept" records the challenger and
 * opens TeamPlayersActivity in accept mode. These three paths end by dismissing the dialog handed
 * to the constructor, and the static fields must be set before a click arrives.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.tasks.ChallengeActionTask;

class ChallengeDetailsActionListener implements View.OnClickListener{

    private final String action;
    private final AlertDialog dialog;

    ChallengeDetailsActionListener(String action, AlertDialog alertDialog){
        this.action = action;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // When offline no branch runs and the dialog stays open.
            if (NetworkChecker.isOnline(AcceptRejectChallengeDetails.activity, true)) {
                // The action is compared ignoring case; an unknown value falls through every
                // branch and the dialog is not dismissed.
                if (action.equalsIgnoreCase("delete")) {
                    // The powerplay fields are reset to "0" so a delete or deny request sends none.
                    AcceptRejectChallengeDetails.appSession.setPowerplayStartOver("0");
                    AcceptRejectChallengeDetails.appSession.setPowerplayDuration("0");
                    AcceptRejectChallengeDetails.appSession.setPowerplayInnings("0");
                    (new ChallengeActionTask("delete", 0,
                            AcceptRejectChallengeDetails.activity, AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_screen),
                            AcceptRejectChallengeDetails.appSession, AcceptRejectChallengeDetails.userPrefs.lastCount)).execute(AcceptRejectChallengeDetails.activity);
                    // If building or starting the task throws, the catch skips this dismiss.
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("deny")) {
                    AcceptRejectChallengeDetails.appSession.setPowerplayStartOver("0");
                    AcceptRejectChallengeDetails.appSession.setPowerplayDuration("0");
                    AcceptRejectChallengeDetails.appSession.setPowerplayInnings("0");
                    (new ChallengeActionTask("deny", 0,
                            AcceptRejectChallengeDetails.activity, AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_screen),
                            AcceptRejectChallengeDetails.appSession, AcceptRejectChallengeDetails.userPrefs.lastCount)).execute(AcceptRejectChallengeDetails.activity);
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("accept")) {
                    Intent route = new Intent();
                    // Both the extra's key and its value come from string resources, so any reader
                    // must look it up with the same challenge_mode_key resource.
                    route = new Intent(AcceptRejectChallengeDetails.activity, TeamPlayersActivity.class);
                    route.putExtra(AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_mode_key),
                            AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_mode_accept));
                    AcceptRejectChallengeDetails.appSession.setFixtureId(AcceptRejectChallengeDetails.appSession.getFixtureId());
                    // friendChallenges gets the challenger's user name and issuedChallenges the
                    // picture, sent as friendNameList and friendProfilePicList; entries line up by
                    // position, and repeated accepts keep appending.
                    AcceptRejectChallengeDetails.friendChallenges.add(AcceptRejectChallengeDetails.appSession.getChallengerUserName());
                    AcceptRejectChallengeDetails.issuedChallenges.add(AcceptRejectChallengeDetails.appSession.getChallengerPicture());
                    route.putStringArrayListExtra("friendNameList", AcceptRejectChallengeDetails.friendChallenges);
                    route.putStringArrayListExtra("friendProfilePicList", AcceptRejectChallengeDetails.issuedChallenges);
                    AcceptRejectChallengeDetails.activity.startActivity(route);
                    dialog.dismiss();
                }
            }
        }catch (Exception e) {
            // Exceptions are printed and otherwise ignored.
            e.printStackTrace();
        }
	}
}
