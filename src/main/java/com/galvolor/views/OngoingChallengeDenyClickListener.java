/*
 * Handles the deny button on a challenge issued by someone else, sharing its tag list with the
 * accept button. It copies fixture, challenge, challenger, type, team size, name, team and funteam
 * fields from the list into appSettings and sets status 4. It stores a <Users> XML payload of the
 * current user with the bet points as recipientUserXml, then asks for confirmation with the "deny"
 * action. A failure at any step is caught and printed, leaving earlier writes in place and showing
 * no dialog.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;

import java.util.List;

class OngoingChallengeDenyClickListener implements View.OnClickListener {

		OngoingChallengeDenyClickListener(ChallengeListLoader challengeListLoader) {
		}

		@Override
		public void onClick(View v) {

			try {
				// Index 0 is not stored as total points here; it is only parsed into lastCount
				// below.
				OngoingChallengeFragment2.appSettings.setFixtureId(((List<String>) v.getTag()).get(1).toString());
				OngoingChallengeFragment2.appSettings.setChallengeId(((List<String>) v.getTag()).get(2).toString());
				OngoingChallengeFragment2.appSettings.setChallengerUserId(((List<String>) v.getTag()).get(3).toString());
				// This must run before userData is built, because the payload embeds lastCount.
				OngoingChallengeFragment2.socialManager.lastCount = Integer
						.parseInt(((List<String>) v.getTag()).get(0).toString());
				OngoingChallengeFragment2.appSettings.setChallengeTypeId(((List<String>) v.getTag()).get(4).toString());
				OngoingChallengeFragment2.appSettings.setChallengeStatus(String.valueOf(4));
				OngoingChallengeFragment2.appSettings.setFunTeamSize(Integer.parseInt(((List<String>) v.getTag()).get(5).toString()));

				OngoingChallengeFragment2.appSettings.setChallengerUserName(((List<String>) v.getTag()).get(6).toString());
				// Unlike in the accept listener, the funteam ids are taken from indices 8 and 9
				// instead of being cleared.
				OngoingChallengeFragment2.appSettings.setChallengerFunteamId(((List<String>) v.getTag()).get(8).toString());
				OngoingChallengeFragment2.appSettings.setRecipientFunteamId(((List<String>) v.getTag()).get(9).toString());
				OngoingChallengeFragment2.appSettings.setTeamName(((List<String>) v.getTag()).get(7).toString());

				// SocialUserId comes from appSettings here, while the other user fields come from
				// challengeListManager.
				String userData = "<Users><User><SocialUserId>" + xmlText(OngoingChallengeFragment2.appSettings.getSocialUserId())
						+ "</SocialUserId><UserID>" + xmlText(OngoingChallengeFragment2.challengeListManager.userId)
						+ "</UserID><LoginTypeID>" + xmlText(OngoingChallengeFragment2.challengeListManager.roleId)
						+ "</LoginTypeID><Username>" + xmlText(OngoingChallengeFragment2.challengeListManager.username)  
						+ "</Username><password>" + xmlText(OngoingChallengeFragment2.challengeListManager.password) + "</password>"
						+ "<Email>" + xmlText(OngoingChallengeFragment2.challengeListManager.username)
						+ "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>"
						+ xmlText(OngoingChallengeFragment2.challengeListManager.cellPhone) + "</Cellphone><ProfilePic></ProfilePic>"
						+ "<UserRoleID>0</UserRoleID><createdby>" + xmlText(OngoingChallengeFragment2.challengeListManager.userId)
						+ "</createdby><miscinfo></miscinfo><firstname>"
						+ xmlText(OngoingChallengeFragment2.challengeListManager.firstName) + "</firstname><lastname>"
						+ xmlText(OngoingChallengeFragment2.challengeListManager.lastName) + "</lastname>" + "<BetPoints>"
						+ OngoingChallengeFragment2.socialManager.lastCount + "</BetPoints>" + "</User></Users>";

				OngoingChallengeFragment2.appSettings.setRecipientUserXml(userData);

				OngoingChallengeFragment2.showConfirmDialog(OngoingChallengeFragment2.activity,
						OngoingChallengeFragment2.activity.getResources().getString(R.string.confirmation_title),
						OngoingChallengeFragment2.activity.getResources().getString(R.string.confirm_deny_challenge),
						"deny");

			} catch (NumberFormatException ex) {

				ex.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		/**
		 * Same escaping as in the accept listener: String.valueOf first, then
		 * TextUtils.htmlEncode.
		 */
		private static String xmlText(Object value) {
			return TextUtils.htmlEncode(String.valueOf(value));
		}
}
