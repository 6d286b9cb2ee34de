/*
 * Sends the confirmed challenge when the device is online. It fills the shared challenge data
 * according to the challenge mode: edit, edit-not-accepted, accept, or otherwise a new submission.
 * It records the matching pending state on the activity, copies cached team and powerplay values,
 * then runs a ChallengeActionTask with the bet points. The confirm text is greyed and the next
 * button disabled only after the task has been started.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.tasks.ChallengeActionTask;

class ChallengeSubmitClickListener implements View.OnClickListener {
	/**
	 * Activity whose string resources name the modes and whose pendingState, fixtureId and
	 * friendIds this listener reads or writes.
	 */
	final ConfirmChallenge activity;

	ChallengeSubmitClickListener(ConfirmChallenge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// When the device is offline, the click does nothing further here.
			if (NetworkChecker.isOnline(ConfirmChallenge.activity, true)) {
				// Modes are matched case-insensitively against string resources, and any unmatched
				// mode falls through to the new-submission branch.
				if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit))) {
					// The user details are reloaded first; their avatar name goes out as the fun team name.
					ConfirmChallenge.userSession.loadUserDetails();
					ConfirmChallenge.appData.setChallengeStatus("1");
					ConfirmChallenge.appData.setSyncStatus(0);
					ConfirmChallenge.appData.setCreateNewTeam("1");
					ConfirmChallenge.appData.setAccessToken(ConfirmChallenge.userSession.accessToken);
					ConfirmChallenge.appData.setChallengeTypeId("3");
					activity.pendingState = "edit";
				} else if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit_not_accepted))) {
					ConfirmChallenge.userSession.loadUserDetails();
					// Differs from the edit branch only in the challenge status, which is "3" here
					// instead of "1".
					ConfirmChallenge.appData.setChallengeStatus("3");
					ConfirmChallenge.appData.setSyncStatus(0);
					ConfirmChallenge.appData.setCreateNewTeam("1");
					ConfirmChallenge.appData.setAccessToken(ConfirmChallenge.userSession.accessToken);
					ConfirmChallenge.appData.setChallengeTypeId("3");
					activity.pendingState = "edit";
				} else if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_accept))) {
					// Update to Accept State
					ConfirmChallenge.userSession.loadUserDetails();
					// Accept leaves the challenge type id as it was, unlike the two edit branches,
					// which set it to "3".
					ConfirmChallenge.appData.setChallengeStatus("1");
					ConfirmChallenge.appData.setSyncStatus(0);
					ConfirmChallenge.appData.setCreateNewTeam("1");
					ConfirmChallenge.appData.setAccessToken(ConfirmChallenge.userSession.accessToken);
					activity.pendingState = "accept";
				} else {
					// New challenge: the recipient user id, challenge id, team name and recipient
					// fun team id are cleared, and the current user becomes the challenger.
					activity.pendingState = "submit";
					ConfirmChallenge.userSession.loadUserDetails();
					ConfirmChallenge.appData.setFixtureId(activity.fixtureId);
					ConfirmChallenge.appData.setRecipientUserId("");
					ConfirmChallenge.appData.setChallengerUserId(ConfirmChallenge.userSession.getUserId());
					ConfirmChallenge.appData.setChallengeStatus("3");
					ConfirmChallenge.appData.setSyncStatus(0);
					ConfirmChallenge.appData.setChallengeId("");
					ConfirmChallenge.appData.setTeamName("");
					ConfirmChallenge.appData.setCreateNewTeam("1");
					ConfirmChallenge.appData.setRecipientFunteamId("");
					ConfirmChallenge.appData.setAccessToken(ConfirmChallenge.userSession.accessToken);

					// Invited friends are sent as a list of user profiles
					String s = "<Users>";
					// Each friend id yields one User element, used as both SocialUserId and
					// password. For example, two ids give the form
					// <Users><User>…</User><User>…</User></Users>.
					for (int counter = 0; counter < activity.friendIds.size(); counter++) {

						String u = s;
						s = u
								+ "<User>"
								+

								"<SocialUserId>"
								+ activity.friendIds.get(counter)
								+ "</SocialUserId>"
								+ "<UserID>"
								+ ""
								+ "</UserID>"
								+ "<LoginTypeID>"
								+ "1"
								+ "</LoginTypeID>"

								+ "<Username>"
								+ ""
								+ "</Username>"
								+ "<password>"
								+ activity.friendIds.get(counter)
								+ "</password>"
								+ "<Email>"
								+ ""
								+ "</Email>"
								+ "<WorkPhone></WorkPhone>"
								+ "<HomePhone></HomePhone>"
								+ "<Cellphone>"
								+ ""
								+ "</Cellphone>"
								+ "<ProfilePic></ProfilePic>"
								+ "<UserRoleID>0</UserRoleID>"
								+ "<createdby>"
								+ ConfirmChallenge.userSession.getUserId()
								+ "</createdby>"
								+ "<miscinfo></miscinfo>"
								+ "<firstname>"
								+ ""
								+ "</firstname>"
								+ "<lastname>"
								+ ""
								+ "</lastname>"
								+ "<BetPoints>"
								+ "0"
								+ "</BetPoints>" +

								"</User>";
					}
					String userlist = s + "</Users>";
					// The type id is set by case. No friends with an open challenge gives type "1"
					// and empty recipient XML. Friends with an open challenge give "4", and
					// friends without one give "3". No friends and not open sets neither field, so
					// appData keeps its earlier values.
					if (activity.friendIds.size() == 0) {
						if (ConfirmChallenge.isOpenChallenge.equalsIgnoreCase("true")) {
							ConfirmChallenge.appData.setRecipientUserXml("");
							ConfirmChallenge.appData.setChallengeTypeId("1");
						} 
					} else if (activity.friendIds.size() != 0
							&& ConfirmChallenge.isOpenChallenge.equalsIgnoreCase("true")) {
						ConfirmChallenge.appData.setRecipientUserXml(userlist);
						ConfirmChallenge.appData.setChallengeTypeId("4");
					} else {
						ConfirmChallenge.appData.setRecipientUserXml(userlist);
						ConfirmChallenge.appData.setChallengeTypeId("3");
					}
				}

				// The players XML is overwritten only when the cache holds a non-empty value.
				if (CommonUtilities.cachedFunTeamXml != null && !CommonUtilities.cachedFunTeamXml.equalsIgnoreCase("")) {
					ConfirmChallenge.appData.setFunTeamXml(CommonUtilities.cachedFunTeamXml);
				}
				
				// Powerplay start over and duration are copied as they are, even if null, and the
				// innings goes through String.valueOf.
				ConfirmChallenge.appData.setPowerplayStartOver(CommonUtilities.cachedPowerplayStartOver);
				ConfirmChallenge.appData.setPowerplayInnings(String.valueOf(CommonUtilities.cachedPowerplayInnings));

				ConfirmChallenge.appData.setPowerplayDuration(CommonUtilities.cachedPowerplayDuration);
								
				// getTotalBetPoints (the bet points) must parse as an int, or a NumberFormatException skips the send and
				// is only logged.
				ChallengeActionTask c = new ChallengeActionTask(
						activity.pendingState, 0, ConfirmChallenge.activity, ConfirmChallenge.challengeMode, ConfirmChallenge.appData,
						Integer.parseInt(ConfirmChallenge.appData.getTotalBetPoints()));
				// The task receives pendingState, so every branch above sets it before this point.
				c.execute(ConfirmChallenge.activity);
				// An exception anywhere earlier skips these two lines, which leaves the button
				// enabled and the text colour unchanged.
				ConfirmChallenge.confirmText.setTextColor(Color.GRAY);
				ConfirmChallenge.nextBtnLayout.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
