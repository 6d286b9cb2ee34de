/*
 * Runs the action chosen in a confirmation dialog once the user confirms, matching the action text
 * case-insensitively against "delete", "deny" and "accept". It relies on the shared session and
 * fixtureStore.lastCount being filled beforehand, as the delete and deny row listeners do before
 * they call showConfirmationDialog with those action names. Delete and deny start a
 * ChallengeActionTask, while accept opens TeamPlayersActivity in accept mode. When the network
 * check fails, or the action matches none of the three, nothing happens and the dialog stays open.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.tasks.ChallengeActionTask;

class ConfirmActionClickListener implements View.OnClickListener {
    /**
     * Compared with equalsIgnoreCase, so "Delete" and "DELETE" both take the delete branch. A null
     * action makes onClick throw, and the catch below only prints it.
     */
    private final String action;
    private final AlertDialog dialog;

    ConfirmActionClickListener(String action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (NetworkChecker.isOnline(ScheduleDetailsActivity.activity, true)) {
                if (action.equalsIgnoreCase("delete")) {
                    // Delete and deny reset the powerplay start, duration and innings to "0"
                    // before the task reads the session.
                    ScheduleDetailsActivity.session.setPowerplayStartOver("0");
                    ScheduleDetailsActivity.session.setPowerplayDuration("0");
                    ScheduleDetailsActivity.session.setPowerplayInnings("0");
                    // The task receives the action name, the screen name string, the session and
                    // the stake held in fixtureStore.lastCount, then runs with the activity as its
                    // argument.
                    new ChallengeActionTask("delete", 0, ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_screen), ScheduleDetailsActivity.session, ScheduleDetailsActivity.fixtureStore.lastCount).execute(ScheduleDetailsActivity.activity);
                    // The dialog is dismissed only after the task has been created and started. If
                    // anything before this throws, the dialog stays open.
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("deny")) {
                    ScheduleDetailsActivity.session.setPowerplayStartOver("0");
                    ScheduleDetailsActivity.session.setPowerplayDuration("0");
                    ScheduleDetailsActivity.session.setPowerplayInnings("0");
                    new ChallengeActionTask("deny", 0, ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_screen), ScheduleDetailsActivity.session, ScheduleDetailsActivity.fixtureStore.lastCount).execute(ScheduleDetailsActivity.activity);
                    dialog.dismiss();
                } else if (action.equalsIgnoreCase("accept")) {
                    Intent intent = new Intent();
                    intent = new Intent(ScheduleDetailsActivity.activity, TeamPlayersActivity.class);
                    // Accept neither resets the powerplay fields nor starts a task. It hands over
                    // to TeamPlayersActivity with the accept mode string as the mode extra.
                    intent.putExtra(ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_accept));
                    ScheduleDetailsActivity.session.setFixtureId(ScheduleDetailsActivity.session.getFixtureId());
                    // Adds to the same shared lists as FixtureChallengeAcceptClickListener, so entries
                    // build up over repeated use.
                    ScheduleDetailsActivity.entries.add(ScheduleDetailsActivity.session.getChallengerUserName());
                    ScheduleDetailsActivity.history.add(ScheduleDetailsActivity.session.getChallengerPicture());

                    intent.putStringArrayListExtra("friendNameList", ScheduleDetailsActivity.entries);
                    intent.putStringArrayListExtra("friendProfilePicList", ScheduleDetailsActivity.history);
                    ScheduleDetailsActivity.activity.startActivity(intent);
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
