/*
 * Handles the confirm button of a challenge dialog. Depending on the action string, it deletes or
 * denies the current challenge through a background task, or opens team selection to accept it,
 * and then closes the dialog. All data comes from static state on MyChallengesActivity: the
 * activity, the user session, the wallet store and the two item lists. Nothing happens when
 * isOnline reports no connection.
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

class ChallengeActionClickListener implements View.OnClickListener {
	/**
	 * Matched against "delete", "deny" and "accept" ignoring case; any other value makes a click
	 * do nothing and leaves the dialog open.
	 */
	private final String action;
	private final AlertDialog dialog;

	ChallengeActionClickListener(final String action,
			final AlertDialog dialog) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		try {
			if (NetworkChecker.isOnline(MyChallengesActivity.activity, true)) {
				// Delete and deny both zero the powerplay start, duration and innings before starting
				// the task, so the task sends those zeros rather than leftover values.
				if (action.equalsIgnoreCase("delete")) {

					MyChallengesActivity.userSession.setPowerplayStartOver("0");
					MyChallengesActivity.userSession.setPowerplayDuration("0");
					MyChallengesActivity.userSession.setPowerplayInnings("0");
					ChallengeActionTask deleteTask = new ChallengeActionTask(
							"delete", 0, MyChallengesActivity.activity,
							MyChallengesActivity.activity.getResources()
									.getString(R.string.challenge_screen),
							MyChallengesActivity.userSession,
							MyChallengesActivity.walletStore.lastCount);
					// The task gets the action name, 0, the screen name and the wallet's
					// lastCount. UpcomingChallengeDenyClickListener parses lastCount from the
					// row's first item before it opens this dialog.
					deleteTask.execute(new Context[]{MyChallengesActivity.activity});
					// Dismissing comes after the task starts, so if an earlier step throws, the
					// exception is printed and the dialog stays open.
					dialog.dismiss();
				} else if (action.equalsIgnoreCase("deny")) {
					
					MyChallengesActivity.userSession.setPowerplayStartOver("0");
					MyChallengesActivity.userSession.setPowerplayDuration("0");
					MyChallengesActivity.userSession.setPowerplayInnings("0");
					ChallengeActionTask denyTask = new ChallengeActionTask(
							"deny", 0, MyChallengesActivity.activity,
							MyChallengesActivity.activity.getResources()
									.getString(R.string.challenge_screen),
							MyChallengesActivity.userSession,
							MyChallengesActivity.walletStore.lastCount);
					denyTask.execute(new Context[]{MyChallengesActivity.activity});
					dialog.dismiss();
				} else if (action.equalsIgnoreCase("accept")) {

					
					
					Intent groupChallengeSelectTeamIntent = new Intent ();
					groupChallengeSelectTeamIntent=new Intent (MyChallengesActivity.activity,TeamPlayersActivity.class);	  
					// Marks the intent with the accept value of the challenge-mode extra.
					groupChallengeSelectTeamIntent.putExtra(MyChallengesActivity.activity.getResources().getString(R.string.challenge_mode_key), MyChallengesActivity.activity.getResources().getString(R.string.challenge_mode_accept));
					
					// Accept works the same way as UpcomingChallengeAcceptClickListener: both static lists
					// are appended to before the screen starts.
					MyChallengesActivity.userSession.setFixtureId(MyChallengesActivity.userSession.getFixtureId());
					MyChallengesActivity.pendingItems.add(MyChallengesActivity.userSession.getChallengerUserName());
					MyChallengesActivity.completedItems.add(MyChallengesActivity.userSession.getChallengerPicture());
					// The same static lists are sent as extras; they are added to on every accept,
					// so entries from earlier accepts travel along too.
					groupChallengeSelectTeamIntent.putStringArrayListExtra("friendNameList",MyChallengesActivity.pendingItems);
					groupChallengeSelectTeamIntent.putStringArrayListExtra("friendProfilePicList",MyChallengesActivity.completedItems);
					MyChallengesActivity.activity.startActivity(groupChallengeSelectTeamIntent);
						
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
