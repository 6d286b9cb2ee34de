/*
 * Handles a tap on one of the challenge dialog's action buttons, using state held in static fields
 * of ScheduleChallengesFragment. It acts only when the network check passes. "delete" and "deny"
 * each start a ChallengeActionTask for the selected challenge. "accept" opens TeamPlayersActivity
 * in accept mode, appending the challenger's name and picture to the shared lists it sends. Each
 * handled action dismisses the dialog afterwards, while an unmatched action string or a failed
 * network check leaves the dialog open.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.tasks.ChallengeActionTask;

class ActionClickListener implements View.OnClickListener {

    /**
     * Dialog that owns the button; it is dismissed only after a recognised action has been
     * started.
     */
    private final AlertDialog dialog;
    /**
     * Compared case-insensitively, so "Delete" or "DELETE" behave exactly like "delete".
     */
    private final String action;

    ActionClickListener(String action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When this check returns false nothing runs at all, including the dismiss, so the dialog
        // stays on screen.
        if (NetworkChecker.isOnline(ScheduleChallengesFragment.activity, true)) {
            if (action.equalsIgnoreCase("delete")) {
                // Delete and deny build the task with identical arguments apart from the action
                // string: 0, the challenge screen name, the current selection and the last
                // bet-point count.
                ChallengeActionTask challengeActionTask = new ChallengeActionTask("delete", 0, ScheduleChallengesFragment.activity,
                        ScheduleChallengesFragment.activity.getResources().getString(R.string.challenge_screen), ScheduleChallengesFragment.challengeSelection, ScheduleChallengesFragment.userBetPoints.lastCount);
                // The activity is passed as the task's only Context parameter.
                challengeActionTask.execute(new Context[]{ScheduleChallengesFragment.activity});
                dialog.dismiss();
            } else if (action.equalsIgnoreCase("deny")) {
                ChallengeActionTask challengeActionTask = new ChallengeActionTask("deny", 0, ScheduleChallengesFragment.activity,
                        ScheduleChallengesFragment.activity.getResources().getString(R.string.challenge_screen), ScheduleChallengesFragment.challengeSelection, ScheduleChallengesFragment.userBetPoints.lastCount);
                challengeActionTask.execute(new Context[]{ScheduleChallengesFragment.activity});
                dialog.dismiss();
            } else if (action.equalsIgnoreCase("accept")) {
                Intent selectPlayersIntent = new Intent();
                selectPlayersIntent = new Intent(ScheduleChallengesFragment.activity, TeamPlayersActivity.class);
                selectPlayersIntent.putExtra(ScheduleChallengesFragment.activity.getResources().getString(R.string.challenge_mode_key),
                        ScheduleChallengesFragment.activity.getResources().getString(R.string.challenge_mode_accept));
                ScheduleChallengesFragment.challengeSelection.setFixtureId(ScheduleChallengesFragment.challengeSelection.getFixtureId());
                // Appends one entry to each shared static list in the same step, so a name and its
                // picture sit at matching indexes.
                ScheduleChallengesFragment.challengeList.add(ScheduleChallengesFragment.challengeSelection.getChallengerUserName());
                ScheduleChallengesFragment.challengeHistory.add(ScheduleChallengesFragment.challengeSelection.getChallengerPicture());
                // The extra keys say friend names and pictures, and the values are the challenger
                // name and picture lists.
                selectPlayersIntent.putStringArrayListExtra("friendNameList", ScheduleChallengesFragment.challengeList);
                selectPlayersIntent.putStringArrayListExtra("friendProfilePicList", ScheduleChallengesFragment.challengeHistory);
                // The activity is started before the dialog is dismissed, so the dismiss runs even
                // though the new screen is already launching.
                ScheduleChallengesFragment.activity.startActivity(selectPlayersIntent);
                dialog.dismiss();
            }
        }
    }
}
