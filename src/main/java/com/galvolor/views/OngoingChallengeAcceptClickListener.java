/*
 * Handles the accept button on a challenge issued by someone else. It copies the positional tag
 * list built in ChallengeListLoader into appSettings and sets status 1. It then builds a <Users>
 * XML payload for the current user from challengeListManager, including the bet points, and asks
 * for confirmation with the "accept" action. A bad tag or number is caught and printed; fields
 * written before the failure stay changed and no dialog appears.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;

import java.util.List;

class OngoingChallengeAcceptClickListener implements View.OnClickListener {


	OngoingChallengeAcceptClickListener(ChallengeListLoader challengeListLoader) {
	}

	@Override
	public void onClick(View v) {

		try {
			// Index 0 is used twice: stored as text points here, and parsed to an int for
			// lastCount below.
			OngoingChallengeFragment2.appSettings.setTotalBetPoints(((List<String>) v.getTag()).get(0).toString());
			OngoingChallengeFragment2.appSettings.setFixtureId(((List<String>) v.getTag()).get(1).toString());
			OngoingChallengeFragment2.appSettings.setChallengeId(((List<String>) v.getTag()).get(2).toString());
			OngoingChallengeFragment2.appSettings.setChallengerUserId(((List<String>) v.getTag()).get(3).toString());
			// This has to be set before userData is built, because the payload embeds lastCount.
			OngoingChallengeFragment2.socialManager.lastCount = Integer
					.parseInt(((List<String>) v.getTag()).get(0).toString());
			OngoingChallengeFragment2.appSettings.setChallengeTypeId(((List<String>) v.getTag()).get(4).toString());

			// Status 1 here, compared with 4 in the deny listener and 6 in the cancel listener.
			OngoingChallengeFragment2.appSettings.setChallengeStatus(String.valueOf(1));
			OngoingChallengeFragment2.appSettings.setFunTeamSize(Integer.parseInt(((List<String>) v.getTag()).get(5).toString()));

			OngoingChallengeFragment2.appSettings.setChallengerUserName(((List<String>) v.getTag()).get(6).toString());
			// Both funteam ids are cleared here, rather than read from indices 8 and 9 as the deny
			// listener does.
			OngoingChallengeFragment2.appSettings.setChallengerFunteamId("");
			OngoingChallengeFragment2.appSettings.setRecipientFunteamId("");

			OngoingChallengeFragment2.appSettings.setTeamName(((List<String>) v.getTag()).get(7).toString());

			// Every string field passes through xmlText, so a value like a&b is written as
			// a&amp;b. BetPoints is an int and is appended as is.
			String userData = "<Users><User><SocialUserId>" + xmlText(OngoingChallengeFragment2.challengeListManager.password)
					+ "</SocialUserId><UserID>" + xmlText(OngoingChallengeFragment2.challengeListManager.userId)
					+ "</UserID><LoginTypeID>" + xmlText(OngoingChallengeFragment2.challengeListManager.roleId)
					+ "</LoginTypeID><Username>" + xmlText(OngoingChallengeFragment2.challengeListManager.username)
					+ "</Username><password>" + xmlText(OngoingChallengeFragment2.challengeListManager.password) + "</password>"
					+ "<Email>" + xmlText(OngoingChallengeFragment2.challengeListManager.username)
					+ "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>"
					+ xmlText(OngoingChallengeFragment2.challengeListManager.cellPhone) + "</Cellphone><ProfilePic></ProfilePic>"
					+ "<UserRoleID>0</UserRoleID><createdby>" + xmlText(OngoingChallengeFragment2.challengeListManager.userId)
					+ "</createdby><miscinfo></miscinfo><firstname>" + xmlText(OngoingChallengeFragment2.challengeListManager.firstName)
					+ "</firstname><lastname>" + xmlText(OngoingChallengeFragment2.challengeListManager.lastName) + "</lastname>"
					+ "<BetPoints>" + OngoingChallengeFragment2.socialManager.lastCount + "</BetPoints>" + "</User></Users>";

			OngoingChallengeFragment2.appSettings.setRecipientUserXml(userData);
			// Indices 10 to 14 hold the picture, team names and team ids. They are read after the
			// XML, so a list too short for them fails only after recipientUserXml has already been
			// stored.
			OngoingChallengeFragment2.appSettings.setChallengerPicture(((List<String>) v.getTag()).get(10).toString());
			OngoingChallengeFragment2.appSettings.setTeam1Name(((List<String>) v.getTag()).get(11).toString());
			OngoingChallengeFragment2.appSettings.setTeam2Name(((List<String>) v.getTag()).get(12).toString());
			OngoingChallengeFragment2.appSettings.setTeam1Id(((List<String>) v.getTag()).get(13).toString());
			OngoingChallengeFragment2.appSettings.setTeam2Id(((List<String>) v.getTag()).get(14).toString());

			OngoingChallengeFragment2.showConfirmDialog(OngoingChallengeFragment2.activity,
					OngoingChallengeFragment2.activity.getResources().getString(R.string.confirmation_title),
					OngoingChallengeFragment2.activity.getResources().getString(R.string.confirm_accept_challenge),
					"accept");

		} catch (NumberFormatException ex) {

			ex.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Turns any value into text with String.valueOf, so null becomes "null". It then escapes <, >,
	 * &, double quotes and single quotes through TextUtils.htmlEncode.
	 */
	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
}
