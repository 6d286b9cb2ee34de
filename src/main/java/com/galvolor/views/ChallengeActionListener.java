/*
 * Handles a button in a NewDashBoard challenge dialog, choosing what to do from the action string
 * given at construction. "delete" and "deny" zero the powerplay settings in NewDashBoard.appConfig
 * and start a ChallengeActionTask with that action; "accept" adds the challenger to NewDashBoard's
 * shared lists and opens TeamPlayersActivity in accept mode. Each of these three paths ends by
 * dismissing the dialog. Every input comes from static fields of NewDashBoard, which must be set
 * before a click arrives.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.tasks.ChallengeActionTask;

class ChallengeActionListener implements View.OnClickListener{

    private final String action;
    private final AlertDialog dialog;

    ChallengeActionListener(String action, AlertDialog dialog){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // When offline nothing runs and the dialog stays open.
            if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
                // Matching ignores case; any other action string does nothing and leaves the
                // dialog open.
                if (action.equalsIgnoreCase("delete")) {
                    // The powerplay start, duration and innings are reset to "0" before a delete or
                    // deny, so that request carries no powerplay.
                    NewDashBoard.appConfig.setPowerplayStartOver("0");
                    NewDashBoard.appConfig.setPowerplayDuration("0");
                    NewDashBoard.appConfig.setPowerplayInnings("0");
                    (new ChallengeActionTask("delete", 0,
                            NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.challenge_screen), NewDashBoard.appConfig, NewDashBoard.notificationStore.lastCount)).execute(NewDashBoard.activity);
                    // Dismissed only after the task is started, so a failure there leaves the
                    // dialog showing.
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("deny")) {
                    NewDashBoard.appConfig.setPowerplayStartOver("0");
                    NewDashBoard.appConfig.setPowerplayDuration("0");
                    NewDashBoard.appConfig.setPowerplayInnings("0");
                    (new ChallengeActionTask("deny", 0,
                            NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.challenge_screen), NewDashBoard.appConfig, NewDashBoard.notificationStore.lastCount)).execute(NewDashBoard.activity);
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("accept")) {
                    Intent route = new Intent();
                    route = new Intent(NewDashBoard.activity, TeamPlayersActivity.class);
                    route.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.challenge_mode_accept));
                    NewDashBoard.appConfig.setFixtureId(NewDashBoard.appConfig.getFixtureId());
                    // The name and the picture go into two lists that are sent side by side, so
                    // the same position in each describes one challenger; every accept appends
                    // again, even for a challenger already listed.
                    NewDashBoard.ongoingChallenges.add(NewDashBoard.appConfig.getChallengerUserName());
                    NewDashBoard.openChallenges.add(NewDashBoard.appConfig.getChallengerPicture());
                    route.putStringArrayListExtra("friendNameList", NewDashBoard.ongoingChallenges);
                    route.putStringArrayListExtra("friendProfilePicList", NewDashBoard.openChallenges);
                    NewDashBoard.activity.startActivity(route);
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and the dialog is left as it was.
            e.printStackTrace();
        }
    }
}
