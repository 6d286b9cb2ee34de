/*
 * Handles a tap on the reject button of a challenge issued by another user. It follows the accept
 * path, reading the same tag list and building the same user XML. It stores status "4", keeps the
 * funteam ids from indices 8 and 9, and ends with a confirmation dialog under the "deny" action
 * instead of opening a screen. Offline taps do nothing, locked fixtures show a popup, and
 * exceptions are printed and swallowed.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

class ChallengeDenyListener implements android.view.View.OnClickListener {
	final ChallengeListBuilder owner;

	ChallengeDenyListener(ChallengeListBuilder listBuilder) {
		owner = listBuilder;
	}

	// Escapes a value for use as XML element text
	private static String escapeXml(Object value) {
		// As in accept, htmlEncode turns "<b>" into "&lt;b&gt;", and a null value becomes "null".
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	@Override
	public void onClick(View view) {
		try {
			if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
				// The view's tag holds the challenge row values by index
				if (CommonUtilities.isFixtureLockedForFurtherOperations(NewDashBoard.activity, ((List<String>) view.getTag()).get(17).toString(), ((List<String>) view.getTag()).get(18).toString())) {
					PopupHelper.showMessagePopupWithOk(NewDashBoard.activity, "SORRY", "Challenge is locked");
				} else {
					// Unlike accept, the bet points at index 0 are only stored in
					// notificationStore, not in appConfig.
					NewDashBoard.appConfig.setFixtureId(((List<String>) view.getTag()).get(1).toString());
					NewDashBoard.appConfig.setChallengeId(((List<String>) view.getTag()).get(2).toString());
					NewDashBoard.appConfig.setChallengerUserId(((List<String>) view.getTag()).get(3).toString());
					// This is parsed after the fixture, challenge and challenger ids are written
					// to appConfig. A non-numeric value stops here with those writes kept and no
					// dialog shown.
					NewDashBoard.notificationStore.lastCount = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
					NewDashBoard.appConfig.setChallengeTypeId(((List<String>) view.getTag()).get(4).toString());
					NewDashBoard.appConfig.setChallengeStatus(String.valueOf(4));
					// Index 5 is FunteamSize; parsing it fails the same way on non-numeric text.
					NewDashBoard.appConfig.setFunTeamSize(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
					NewDashBoard.appConfig.setChallengerUserName(((List<String>) view.getTag()).get(6).toString());
					NewDashBoard.appConfig.setChallengerFunteamId(((List<String>) view.getTag()).get(8).toString());
					NewDashBoard.appConfig.setRecipientFunteamId(((List<String>) view.getTag()).get(9).toString());
					NewDashBoard.appConfig.setTeamName(((List<String>) view.getTag()).get(7).toString());

					// BetPoints carries lastCount from index 0, so tag[0] "25" yields
					// <BetPoints>25</BetPoints>. userId and roleId are inserted unescaped, while
					// the string fields are escaped.
					String userDetails = "<Users>" +
							"<User><SocialUserId>" + escapeXml(NewDashBoard.syncStore.password) +
							"</SocialUserId><UserID>" + NewDashBoard.syncStore.userId +
							"</UserID><LoginTypeID>" + NewDashBoard.syncStore.roleId +
							"</LoginTypeID><Username>" + escapeXml(NewDashBoard.syncStore.username) +
							"</Username><password>" + escapeXml(NewDashBoard.syncStore.password) +
							"</password><Email>" + escapeXml(NewDashBoard.syncStore.username) +
							"</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + escapeXml(NewDashBoard.syncStore.cellPhone) +
							"</Cellphone><ProfilePic></ProfilePic><UserRoleID>0" +
							"</UserRoleID><createdby>" + NewDashBoard.syncStore.userId +
							"</createdby><miscinfo></miscinfo><firstname>" + escapeXml(NewDashBoard.syncStore.firstName) +
							"</firstname><lastname>" + escapeXml(NewDashBoard.syncStore.lastName) +
							"</lastname><BetPoints>" + NewDashBoard.notificationStore.lastCount +
							"</BetPoints></User>" +
							"</Users>";
					NewDashBoard.appConfig.setRecipientUserXml(userDetails);
					// Nothing is sent in this method. appConfig, including the recipient XML just
					// stored, is left filled for whatever runs after the "deny" confirmation.
					NewDashBoard.showConfirmationDialog(NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.confirmation_title), NewDashBoard.activity.getResources().getString(R.string.confirm_deny_challenge), "deny");
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
