/*
 * Carries out the choice confirmed in a dialog. For "delete" or "deny" it starts a
 * ChallengeActionTask built from the shared appSettings and socialManager.lastCount. For "accept"
 * it opens TeamPlayersActivity in accept mode with the challenger's name and picture. The session
 * fields it reads are filled by the row click listeners before they call showConfirmDialog, and
 * the dialog is dismissed only after an action has started.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.tasks.ChallengeActionTask;

class ConfirmActionClickListener2 implements View.OnClickListener {

	private final AlertDialog dialog;
	/**
	 * Compared ignoring case with "delete", "deny" and "accept". Any other word does nothing and
	 * leaves the dialog open.
	 */
	private final String action;

	ConfirmActionClickListener2(String action, AlertDialog dialog) {
		this.action = action;
		this.dialog = dialog;
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		try {

			// When offline, no branch runs and the dialog stays open.
			if (NetworkChecker.isOnline(OngoingChallengeFragment2.activity, true)) {

				if (action.equalsIgnoreCase("delete")) {

					// The two task branches differ only in the action word. lastCount is the
					// points value the row listener parsed from index 0 of its tag.
					ChallengeActionTask event2 = new ChallengeActionTask("delete", 0, OngoingChallengeFragment2.activity,
							OngoingChallengeFragment2.activity.getResources().getString(R.string.challenge_screen),
							OngoingChallengeFragment2.appSettings, OngoingChallengeFragment2.socialManager.lastCount);
					event2.execute(OngoingChallengeFragment2.activity);
					dialog.dismiss();

				} else if (action.equalsIgnoreCase("deny")) {

					ChallengeActionTask event2 = new ChallengeActionTask("deny", 0, OngoingChallengeFragment2.activity,
							OngoingChallengeFragment2.activity.getResources().getString(R.string.challenge_screen),
							OngoingChallengeFragment2.appSettings, OngoingChallengeFragment2.socialManager.lastCount);
					event2.execute(OngoingChallengeFragment2.activity);
					dialog.dismiss();

				} else if (action.equalsIgnoreCase("accept")) {

					Intent playerIntent = new Intent();
					playerIntent = new Intent(OngoingChallengeFragment2.activity, TeamPlayersActivity.class);

					playerIntent.putExtra(
							OngoingChallengeFragment2.activity.getResources().getString(R.string.challenge_mode_key),
							OngoingChallengeFragment2.activity.getResources().getString(R.string.challenge_mode_accept));
					// Setting the fixture id to its own value leaves the session unchanged.
					OngoingChallengeFragment2.appSettings.setFixtureId(OngoingChallengeFragment2.appSettings.getFixtureId());

					// challengeList and friendList are shared and not cleared here, so each accept
					// appends another name and picture. The two lists travel as parallel extras.
					OngoingChallengeFragment2.challengeList.add(OngoingChallengeFragment2.appSettings.getChallengerUserName());
					OngoingChallengeFragment2.friendList.add(OngoingChallengeFragment2.appSettings.getChallengerPicture());
					playerIntent.putStringArrayListExtra("friendNameList", OngoingChallengeFragment2.challengeList);
					playerIntent.putStringArrayListExtra("friendProfilePicList", OngoingChallengeFragment2.friendList);

					OngoingChallengeFragment2.activity.startActivity(playerIntent);
					dialog.dismiss();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
