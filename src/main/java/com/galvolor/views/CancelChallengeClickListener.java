/*
 * Handles the cancel control on a challenge the current user issued. It copies fields from the
 * button's tag list, built by ChallengeListLoader, into the shared appSettings and socialManager,
 * marks the challenge status as 6 and clears the recipient XML. It then asks for confirmation with
 * the "delete" action. The list is read purely by position, so its layout in ChallengeListLoader
 * must stay in step with these indices.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;

import java.util.List;

class CancelChallengeClickListener implements View.OnClickListener {


	CancelChallengeClickListener(ChallengeListLoader challengeListLoader) {
	}

	@Override
	public void onClick(View v) {

		try {

			// Each get treats the tag as a List<String>. A tag that is not a list throws
			// ClassCastException, and a shorter list throws IndexOutOfBoundsException; both land
			// in the generic catch below.
			OngoingChallengeFragment2.appSettings.setRecipientUserId(((List<String>) v.getTag()).get(2).toString());

			OngoingChallengeFragment2.appSettings.setRecipientUserName(((List<String>) v.getTag()).get(1).toString());
			OngoingChallengeFragment2.appSettings.setFixtureId(((List<String>) v.getTag()).get(3).toString());
			OngoingChallengeFragment2.appSettings.setChallengeId(((List<String>) v.getTag()).get(4).toString());
			OngoingChallengeFragment2.appSettings.setChallengerUserId(((List<String>) v.getTag()).get(5).toString());
			// Index 0 is the bet points text. A non-integer such as "12.5" throws
			// NumberFormatException here, so the fields set above stay changed and the dialog is
			// skipped.
			OngoingChallengeFragment2.socialManager.lastCount = Integer
					.parseInt(((List<String>) v.getTag()).get(0).toString());
			OngoingChallengeFragment2.appSettings.setChallengeTypeId(((List<String>) v.getTag()).get(6).toString());
			OngoingChallengeFragment2.appSettings.setChallengeStatus(String.valueOf(6));
			OngoingChallengeFragment2.appSettings.setFunTeamSize(Integer.parseInt(((List<String>) v.getTag()).get(7).toString()));
			OngoingChallengeFragment2.appSettings.setChallengerUserName(((List<String>) v.getTag()).get(8).toString());
			OngoingChallengeFragment2.appSettings.setChallengeStatus(String.valueOf(6));
			OngoingChallengeFragment2.appSettings.setRecipientUserXml("");
			OngoingChallengeFragment2.appSettings.setChallengerFunteamId(((List<String>) v.getTag()).get(10).toString());
			OngoingChallengeFragment2.appSettings.setRecipientFunteamId(((List<String>) v.getTag()).get(11).toString());
			OngoingChallengeFragment2.appSettings.setTeamName(((List<String>) v.getTag()).get(9).toString());

			// This runs only after every field has been copied, so the confirmation step sees the
			// full session. "delete" is one of the action words ConfirmActionClickListener2
			// branches on.
			OngoingChallengeFragment2.showConfirmDialog(OngoingChallengeFragment2.activity,
					OngoingChallengeFragment2.activity.getResources().getString(R.string.confirmation_title),
					OngoingChallengeFragment2.activity.getResources().getString(R.string.confirm_cancel_challenge),
					"delete");
		} catch (NumberFormatException ex) {

			ex.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
