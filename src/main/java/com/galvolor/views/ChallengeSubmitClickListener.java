package com.galvolor.views;

import android.graphics.Color;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.tasks.ChallengeActionTask;

/**
 * Builds the final challenge state for the current mode and sends it with ChallengeActionTask.
 */
class ChallengeSubmitClickListener implements View.OnClickListener {
	final ConfirmChallenge activity;

	ChallengeSubmitClickListener(ConfirmChallenge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (NetworkChecker.isOnline(ConfirmChallenge.context, true)) {
				// Each mode sets its own status and pendingState; "edit" is shared by both edit
				// modes and differs only in status "1" versus "3".
				if (ConfirmChallenge.mode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit))) {
					// The session is reloaded first so the access token copied below is current.
					ConfirmChallenge.user.loadSession();
					ConfirmChallenge.challengeData.setChallengeStatus("1");
					ConfirmChallenge.challengeData.setSyncStatus(0);
					ConfirmChallenge.challengeData.setIsActive("1");
					ConfirmChallenge.challengeData.setAccessToken(ConfirmChallenge.user.accessToken);
					ConfirmChallenge.challengeData.setInviteType("3");
					activity.pendingState = "edit";
				} else if (ConfirmChallenge.mode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit_not_accepted))) {
					ConfirmChallenge.user.loadSession();
					ConfirmChallenge.challengeData.setChallengeStatus("3");
					ConfirmChallenge.challengeData.setSyncStatus(0);
					ConfirmChallenge.challengeData.setIsActive("1");
					ConfirmChallenge.challengeData.setAccessToken(ConfirmChallenge.user.accessToken);
					ConfirmChallenge.challengeData.setInviteType("3");
					activity.pendingState = "edit";
				} else if (ConfirmChallenge.mode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_accept))) {
					// Update to Accept State
					ConfirmChallenge.user.loadSession();
					ConfirmChallenge.challengeData.setChallengeStatus("1");
					ConfirmChallenge.challengeData.setSyncStatus(0);
					ConfirmChallenge.challengeData.setIsActive("1");
					ConfirmChallenge.challengeData.setAccessToken(ConfirmChallenge.user.accessToken);
					activity.pendingState = "accept";
				} else {
					// New challenge: the challenger is the current user, there is no recipient,
					// and the status is "3".
					activity.pendingState = "submit";
					ConfirmChallenge.user.loadSession();
					ConfirmChallenge.challengeData.setFixtureId(activity.fixtureId);
					ConfirmChallenge.challengeData.setRecipientUserId("");
					ConfirmChallenge.challengeData.setChallengerUserId(ConfirmChallenge.user.getUserId());
					ConfirmChallenge.challengeData.setChallengeStatus("3");
					ConfirmChallenge.challengeData.setSyncStatus(0);
					ConfirmChallenge.challengeData.setAcceptId("");
					ConfirmChallenge.challengeData.setChallengeResult("");
					ConfirmChallenge.challengeData.setIsActive("1");
					ConfirmChallenge.challengeData.setComment("");
					ConfirmChallenge.challengeData.setAccessToken(ConfirmChallenge.user.accessToken);

					// Invited friends are sent as a list of user profiles
					String s = "<Users>";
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
								+ ConfirmChallenge.user.getUserId()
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
					// Invite type: no friends inside a contest gives "1", friends inside a contest
					// give "4", and friends outside a contest give "3".
					if (activity.friendIds.size() == 0) {
						// With no friends outside a contest, the invited users and invite type are
						// left as they were.
						if (ConfirmChallenge.inContest.equalsIgnoreCase("true")) {
							ConfirmChallenge.challengeData.setInvitedUsers("");
							ConfirmChallenge.challengeData.setInviteType("1");
						} 
					} else if (activity.friendIds.size() != 0
							&& ConfirmChallenge.inContest.equalsIgnoreCase("true")) {
						ConfirmChallenge.challengeData.setInvitedUsers(userlist);
						ConfirmChallenge.challengeData.setInviteType("4");
					} else {
						ConfirmChallenge.challengeData.setInvitedUsers(userlist);
						ConfirmChallenge.challengeData.setInviteType("3");
					}
				}

				// The user stage is overwritten only when the cache holds a non-empty value.
				if (CommonUtilities.cachedStringY2 != null && !CommonUtilities.cachedStringY2.equalsIgnoreCase("")) {
					ConfirmChallenge.challengeData.setUserStage(CommonUtilities.cachedStringY2);
				}
				
				// Powerplay values are copied from the cache in every mode, even when they are
				// null.
				ConfirmChallenge.challengeData.setPowerplayStart(CommonUtilities.cachedStringV2);
				ConfirmChallenge.challengeData.setPowerplayInnings(String.valueOf(CommonUtilities.cachedStringX2));

				ConfirmChallenge.challengeData.setPowerplayOver(CommonUtilities.cachedStringW2);
								
				// getBetPoints must parse as an int, or a NumberFormatException skips the send and
				// is only logged.
				ChallengeActionTask c = new ChallengeActionTask(
						activity.pendingState, 0, ConfirmChallenge.context, ConfirmChallenge.mode, ConfirmChallenge.challengeData,
						Integer.parseInt(ConfirmChallenge.challengeData.getBetPoints()));
				c.execute(ConfirmChallenge.context);
				// The button is greyed and disabled only after the task starts, so a repeat tap
				// cannot send the challenge twice.
				ConfirmChallenge.submit.setTextColor(Color.GRAY);
				ConfirmChallenge.submitButton.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
