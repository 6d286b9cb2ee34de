/*
 * Handles a tap on the accept button of a challenge issued by another user. When online and
 * unlocked, it copies the tag list fields into NewDashBoard.appConfig with status "1" and builds
 * an XML description of the current user from syncStore. It then appends the challenger's name and
 * picture to the dashboard's shared lists and starts TeamPlayersActivity in accept mode, with
 * those lists as extras. A locked fixture gets a popup, and exceptions are printed and swallowed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

import java.util.List;

class ChallengeAcceptListener implements android.view.View.OnClickListener {
	final ChallengeListBuilder owner;

	ChallengeAcceptListener(ChallengeListBuilder listBuilder) {
		owner = listBuilder;
	}

	// Escapes a value for use as XML element text
	private static String escapeXml(Object value) {
		// TextUtils.htmlEncode replaces <, >, & and quotes with entities, so "A&B" becomes
		// "A&amp;B". A null value first becomes the text "null" through String.valueOf.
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
					// The tag is the list ChallengeListBuilder builds for another user's
					// challenge: 0 TotalBetPoints, 1 FixtureID, 2 Challengeid, 3 ChallengerUserID,
					// 4 challengetypeid, 5 FunteamSize, 6 ChallengerUserName, 10
					// ChallengerPicture, 11 and 12 the team names, 13 and 14 the team ids, 15
					// maxpowerplayover, 19 and 20 the team pictures.
					NewDashBoard.appConfig.setTotalBetPoints(((List<String>) view.getTag()).get(0).toString());
					NewDashBoard.appConfig.setFixtureId(((List<String>) view.getTag()).get(1).toString());
					NewDashBoard.appConfig.setChallengeId(((List<String>) view.getTag()).get(2).toString());
					NewDashBoard.appConfig.setChallengerUserId(((List<String>) view.getTag()).get(3).toString());
					// This is parsed after the fixture, challenge and challenger ids are stored,
					// so a non-numeric value keeps those writes and skips everything after. The
					// parsed count also becomes the BetPoints element below.
					NewDashBoard.notificationStore.lastCount = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
					NewDashBoard.appConfig.setChallengeTypeId(((List<String>) view.getTag()).get(4).toString());
					NewDashBoard.appConfig.setChallengeStatus(String.valueOf(1));
					NewDashBoard.appConfig.setFunTeamSize(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
					NewDashBoard.appConfig.setChallengerUserName(((List<String>) view.getTag()).get(6).toString());
					NewDashBoard.appConfig.setChallengerFunteamId("");
					NewDashBoard.appConfig.setRecipientFunteamId("");
					NewDashBoard.appConfig.setTeamName(((List<String>) view.getTag()).get(7).toString());

					// Only string fields go through escapeXml; userId, roleId and lastCount are
					// appended as they are. With tag[0] = "50", lastCount is 50 and the element
					// reads <BetPoints>50</BetPoints>.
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
					NewDashBoard.appConfig.setChallengerPicture(((List<String>) view.getTag()).get(10).toString());
					NewDashBoard.appConfig.setTeam1Name(((List<String>) view.getTag()).get(11).toString());
					NewDashBoard.appConfig.setTeam2Name(((List<String>) view.getTag()).get(12).toString());
					NewDashBoard.appConfig.setTeam1Id(((List<String>) view.getTag()).get(13).toString());
					NewDashBoard.appConfig.setTeam2Id(((List<String>) view.getTag()).get(14).toString());
					// Integer.parseInt on index 15 also throws on an empty or non-numeric value,
					// which aborts before the activity starts.
					NewDashBoard.appConfig.setMaxPowerplayOver(Integer.parseInt(((List<String>) view.getTag()).get(15).toString()));
					NewDashBoard.appConfig.setTeamId(Integer.parseInt(((List<String>) view.getTag()).get(16).toString()));
					NewDashBoard.appConfig.setTeam1Picture(((List<String>) view.getTag()).get(19).toString());
					NewDashBoard.appConfig.setTeam2Picture(((List<String>) view.getTag()).get(20).toString());
					Intent route = new Intent();
					route = new Intent(NewDashBoard.activity, TeamPlayersActivity.class);
					route.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.challenge_mode_accept));
					// Setting the fixture id to its own value leaves the session unchanged.
					NewDashBoard.appConfig.setFixtureId(NewDashBoard.appConfig.getFixtureId());
					// These NewDashBoard lists are appended to on every accept and are not cleared
					// in this method, so repeated accepts pass every name and picture added so
					// far.
					NewDashBoard.ongoingChallenges.add(NewDashBoard.appConfig.getChallengerUserName());
					NewDashBoard.openChallenges.add(NewDashBoard.appConfig.getChallengerPicture());
					route.putStringArrayListExtra("friendNameList", NewDashBoard.ongoingChallenges);
					route.putStringArrayListExtra("friendProfilePicList", NewDashBoard.openChallenges);
					NewDashBoard.activity.startActivity(route);
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
