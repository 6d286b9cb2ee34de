/*
 * Click handler on the upcoming-challenge details screen that opens TeamPlayersActivity for the
 * challenge's fixture, or shows a "Challenge is locked" popup when the fixture is locked. It works
 * almost entirely on static fields of UpcomingChallengeDetails. It copies fixture and team data
 * into the session manager and stores there an XML description of the challenge recipient. It then
 * passes the other user's name, picture and id to the next activity as three parallel one-element
 * lists.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

import java.util.ArrayList;

class TeamSelectClickListener implements View.OnClickListener
{
	final UpcomingChallengeDetails details;
	TeamSelectClickListener(final UpcomingChallengeDetails details){
		this.details = details;
	}
	@Override
	public void onClick(View v) {
		try {
			// The lock check uses the fixture date and time held on UpcomingChallengeDetails; only
			// an unlocked fixture goes on to open the player list.
			if (!CommonUtilities.isFixtureLockedForFurtherOperations(UpcomingChallengeDetails.activity, UpcomingChallengeDetails.fixtureDate, UpcomingChallengeDetails.fixtureTime)) {
				// The three static lists are recreated on every click, so each launch carries
				// exactly one entry per list and nothing from earlier clicks.
				UpcomingChallengeDetails.challengerList = new ArrayList<String>();
				UpcomingChallengeDetails.recipientList = new ArrayList<String>();
				UpcomingChallengeDetails.teamList = new ArrayList<String>();
				Intent playerListIntent = new Intent();
				playerListIntent = new Intent(UpcomingChallengeDetails.activity,
						TeamPlayersActivity.class);
				// The challenge-mode extra's key is read from a string resource, so the receiving
				// screen has to read it with the same resource.
				playerListIntent.putExtra(details.getResources().getString(R.string.challenge_mode_key), UpcomingChallengeDetails.challengeMode);
				// The fixture id and both team ids and names are written to the session manager
				// before the next activity is started.
				UpcomingChallengeDetails.sessionManager.setFixtureId(UpcomingChallengeDetails.fixtureId);
				UpcomingChallengeDetails.sessionManager.setTeam1Id(UpcomingChallengeDetails.firstTeamId);
				UpcomingChallengeDetails.sessionManager.setTeam2Id(UpcomingChallengeDetails.secondTeamId);
				UpcomingChallengeDetails.sessionManager.setTeam1Name(UpcomingChallengeDetails.firstTeamName);
				UpcomingChallengeDetails.sessionManager.setTeam2Name(UpcomingChallengeDetails.secondTeamName);
				// The recipient id (used for both UserID and createdby), username and picture come
				// from challengeDatabase, keyed by the session's current challenge id. The other
				// elements are empty or fixed values such as LoginTypeID 1 and BetPoints 0.
				String requestXml = "<Users>"
						+ "<User>"
						+ "<SocialUserId></SocialUserId>"
						+ "<UserID>" + details.challengeDatabase.getRecipientId(UpcomingChallengeDetails.sessionManager.getChallengeId()) + "</UserID>"
						+ "<LoginTypeID>1</LoginTypeID>"
						+ "<Username>" + details.challengeDatabase.getRecipientUsername(UpcomingChallengeDetails.sessionManager.getChallengeId()) + "</Username>"
						+ "<password></password>"
						+ "<Email></Email>"
						+ "<WorkPhone></WorkPhone>"
						+ "<HomePhone></HomePhone>"
						+ "<Cellphone></Cellphone>"
						+ "<ProfilePic>" + details.challengeDatabase.getRecipientPicture(UpcomingChallengeDetails.sessionManager.getChallengeId()) + "</ProfilePic>"
						+ "<UserRoleID>0</UserRoleID>"
						+ "<createdby>" + details.challengeDatabase.getRecipientId(UpcomingChallengeDetails.sessionManager.getChallengeId()) + "</createdby>"
						+ "<miscinfo></miscinfo>"
						+ "<firstname></firstname>"
						+ "<lastname></lastname>"
						+ "<BetPoints>0</BetPoints>"
						+ "</User>"
						+ "</Users>";
				// The XML is stored in the session through setRecipientUserXml for later reading.
				UpcomingChallengeDetails.sessionManager.setRecipientUserXml(requestXml);
				// If the current user is the challenger, the lists get the recipient's data;
				// otherwise they get the challenger's. challengerList carries a name,
				// recipientList a picture and teamList a user id, matching the friendNameList,
				// friendProfilePicList and friendIDList extras.
				if (UpcomingChallengeDetails.userProfile.getUserId().equalsIgnoreCase(UpcomingChallengeDetails.challengerUserId)) {
					UpcomingChallengeDetails.challengerList.add(UpcomingChallengeDetails.sessionManager
							.getRecipientUserName());
					UpcomingChallengeDetails.recipientList
							.add(UpcomingChallengeDetails.sessionManager.getRecipientPicture());
					UpcomingChallengeDetails.teamList
							.add(UpcomingChallengeDetails.sessionManager.getRecipientUserId());
				} else {
					UpcomingChallengeDetails.challengerList.add(UpcomingChallengeDetails.sessionManager
							.getChallengerUserName());
					UpcomingChallengeDetails.recipientList
							.add(UpcomingChallengeDetails.sessionManager.getChallengerPicture());
					UpcomingChallengeDetails.teamList
							.add(UpcomingChallengeDetails.sessionManager.getChallengerUserId());
				}
				playerListIntent.putStringArrayListExtra(
						"friendNameList", UpcomingChallengeDetails.challengerList);
				playerListIntent
						.putStringArrayListExtra(
								"friendProfilePicList",
								UpcomingChallengeDetails.recipientList);
				playerListIntent.putStringArrayListExtra(
						"friendIDList", UpcomingChallengeDetails.teamList);
				UpcomingChallengeDetails.activity.startActivity(playerListIntent);
			} else {
				PopupHelper.showMessagePopupWithOk(UpcomingChallengeDetails.activity, "SORRY", "Challenge is locked");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};
