/*
 * Handles a tap on the control that denies a challenge. When the device is online, it copies the
 * challenge fields from the view's tag into the static session on AcceptRejectChallengeDetails. It
 * then builds an XML description of the current user that includes the bet points, stores that XML
 * in the session and opens a confirmation dialog tagged "deny". Nothing is sent from here: the
 * request is only prepared before the dialog appears.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;

import java.util.List;

class DenyChallengeClickListener implements View.OnClickListener {

	final AcceptRejectChallengeDetails activity;

	DenyChallengeClickListener(AcceptRejectChallengeDetails activity) {
		this.activity = activity;
	}

	// Escapes XML special characters in a value written into the request
	private static String escapeXml(Object value) {
		// String.valueOf turns a null field into the four letters "null", so a missing value is
		// written as that word, not as an empty element; htmlEncode then replaces markup
		// characters, so a first name of A&B is written as A&amp;B.
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	@Override
	public void onClick(View v) {
		try {
			// When the check reports offline, the method does nothing further and the session is
			// left untouched.
			boolean isOnline = NetworkChecker.isOnline(AcceptRejectChallengeDetails.activity, true);

			if (isOnline) {
                // The view's tag must be a List of at least ten strings: 0 bet points, 1 fixture, 2
                // challenge, 3 challenger id, 4 type, 5 team size, 6 challenger name, 7 modified
                // on, 8 and 9 fun teams.
                AcceptRejectChallengeDetails.appSession.setFixtureId(((List<String>) v.getTag()).get(1).toString());
                AcceptRejectChallengeDetails.appSession.setChallengeId(((List<String>) v.getTag()).get(2).toString());
                AcceptRejectChallengeDetails.appSession.setChallengerUserId(((List<String>) v.getTag()).get(3).toString());
                // The bet points are parsed here because the BetPoints element below reads
                // lastCount back; non-numeric text throws NumberFormatException, and the catch
                // leaves the session with only the fields set above.
                AcceptRejectChallengeDetails.userPrefs.lastCount = Integer.parseInt(((List<String>) v.getTag()).get(0).toString());
                AcceptRejectChallengeDetails.appSession.setChallengeTypeId(((List<String>) v.getTag()).get(4).toString());
                AcceptRejectChallengeDetails.appSession.setChallengeStatus(String.valueOf(4));
                // The team size is parsed as an int as well, and it fails the same way on
                // non-numeric text.
                AcceptRejectChallengeDetails.appSession.setFunTeamSize(Integer.parseInt(((List<String>) v.getTag()).get(5).toString()));
                AcceptRejectChallengeDetails.appSession.setChallengerUserName(((List<String>) v.getTag()).get(6).toString());
                AcceptRejectChallengeDetails.appSession.setChallengerFunteamId(((List<String>) v.getTag()).get(8).toString());
                AcceptRejectChallengeDetails.appSession.setRecipientFunteamId(((List<String>) v.getTag()).get(9).toString());
                AcceptRejectChallengeDetails.appSession.setTeamName(((List<String>) v.getTag()).get(7).toString());

				// Every user value passes through escapeXml except BetPoints, which is an int and
				// can hold no markup characters.
				String xmlString = "<Users>" +
						"<User>" +
						"<SocialUserId>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.password) + "</SocialUserId>" +
						"<UserID>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.userId) + "</UserID>" +
						"<LoginTypeID>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.roleId) + "</LoginTypeID>" +
						"<Username>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.username) + "</Username>" +
						"<password>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.password) + "</password>" +
						"<Email>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.username) + "</Email>" +
						"<WorkPhone></WorkPhone>" +
						"<HomePhone></HomePhone>" +
						"<Cellphone>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.cellPhone) + "</Cellphone>" +
						"<ProfilePic></ProfilePic>" +
						"<UserRoleID>0</UserRoleID>" +
						"<createdby>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.userId) + "</createdby>" +
						"<miscinfo></miscinfo>" +
						"<firstname>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.firstName) + "</firstname>" +
						"<lastname>" + escapeXml(AcceptRejectChallengeDetails.challengeRepo.lastName) + "</lastname>" +
						"<BetPoints>" + AcceptRejectChallengeDetails.userPrefs.lastCount + "</BetPoints>" +
						"</User>" +
						"</Users>";

                // The XML is only kept in the session; the dialog is given just a title, a message
                // and the action name "deny".
                AcceptRejectChallengeDetails.appSession.setRecipientUserXml(xmlString);
				AcceptRejectChallengeDetails.showConfirmationDialog(
                        AcceptRejectChallengeDetails.activity,
                        AcceptRejectChallengeDetails.activity.getResources().getString(R.string.confirmation_title),
                        AcceptRejectChallengeDetails.activity.getResources().getString(R.string.confirm_deny_challenge),
                        "deny");
			}

		} catch (Exception ex) {
			// Any failure, such as a tag list shorter than ten entries, is only printed, so the
			// tap then seems to do nothing.
			ex.printStackTrace();
		}

	}

}
