/*
 * Handles a tap on an accept-challenge control. When the device is online and the fixture is not
 * locked, it copies the challenge fields carried in the clicked view's tag into the shared
 * session. It then builds a recipient user XML block from the stored profile and opens the team
 * player screen in accept mode. Every piece of shared state is reached through static fields of
 * AcceptRejectChallengeDetails. A locked fixture shows a popup instead. Any exception is printed,
 * and the click then stops.
 */
package com.galvolor.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.old.TeamPlayersActivity;

import java.util.List;

class AcceptChallengeClickListener implements View.OnClickListener {
    final AcceptRejectChallengeDetails details;
    AcceptChallengeClickListener(AcceptRejectChallengeDetails details) {
        this.details = details;
    }
    @Override
    public void onClick(View v)
    {
        try {
            // An offline tap goes no further; this listener does nothing else in that case.
            if (com.galvolor.common.NetworkChecker.isOnline(AcceptRejectChallengeDetails.activity, true)) 
            {
            	// The fixture date and time decide between the accept flow below and the
            	// "Challenge is locked" popup in the else branch.
            	if(!com.galvolor.common.CommonUtilities.isFixtureLockedForFurtherOperations(AcceptRejectChallengeDetails.activity, AcceptRejectChallengeDetails.fixtureDate, AcceptRejectChallengeDetails.fixtureTime))
            	{
	        		// The view tag must be a List<String> holding at least 17 entries, because
	        		// indexes 0 to 16 are read and 8 and 9 are skipped. A shorter list or a tag of
	        		// another type throws inside the catch. The setters that already ran stay
	        		// applied, so the session is left partly updated.
	        		AcceptRejectChallengeDetails.appSession.setTotalBetPoints( ((List<String>)v.getTag()).get(0).toString() );
					AcceptRejectChallengeDetails.appSession.setFixtureId( ((List<String>)v.getTag()).get(1).toString() );
					AcceptRejectChallengeDetails.appSession.setChallengeId( ((List<String>)v.getTag()).get(2).toString() );
					AcceptRejectChallengeDetails.appSession.setChallengerUserId( ((List<String>)v.getTag()).get(3).toString() );
					// Index 0 is stored both as the totalBetPoints field and as lastCount, and lastCount
					// must be set before the XML below embeds it.
					AcceptRejectChallengeDetails.userPrefs.lastCount = (Integer.parseInt(((List<String>)v.getTag()).get(0).toString()));
					AcceptRejectChallengeDetails.appSession.setChallengeTypeId( ((List<String>)v.getTag()).get(4).toString() );
					// The status is always written as "1" on this path, whatever the tag holds.
					AcceptRejectChallengeDetails.appSession.setChallengeStatus(String.valueOf(1));
					// Indexes 5, 15 and 16 are parsed as integers. Text that is not a number
					// throws NumberFormatException and ends the flow part way through.
					AcceptRejectChallengeDetails.appSession.setFunTeamSize(Integer.parseInt(((List<String>)v.getTag()).get(5).toString()));
					AcceptRejectChallengeDetails.appSession.setChallengerUserName( ((List<String>)v.getTag()).get(6).toString() );
					// Both fun-team ids are cleared to empty strings rather than taken from the
					// tag.
					AcceptRejectChallengeDetails.appSession.setChallengerFunteamId( "" );
					AcceptRejectChallengeDetails.appSession.setRecipientFunteamId( "" );
					AcceptRejectChallengeDetails.appSession.setTeamName( ((List<String>)v.getTag()).get(7).toString() );
					// Text values are escaped for XML before they are concatenated.
					String mobile = "<Users><User><SocialUserId>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.password)+"</SocialUserId><UserID>"+AcceptRejectChallengeDetails.challengeRepo.userId+"</UserID><LoginTypeID>"+AcceptRejectChallengeDetails.challengeRepo.roleId+"</LoginTypeID>"
					+"<Username>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.username)+"</Username><password>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.password)
					+"</password><Email>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.username)+"</Email><WorkPhone></WorkPhone><HomePhone></HomePhone>"
					+"<Cellphone>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.cellPhone)+"</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>"+AcceptRejectChallengeDetails.challengeRepo.userId
					+"</createdby><miscinfo></miscinfo><firstname>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.firstName)+"</firstname><lastname>"+escapeXml(AcceptRejectChallengeDetails.challengeRepo.lastName)
					+"</lastname><BetPoints>"+AcceptRejectChallengeDetails.userPrefs.lastCount+"</BetPoints></User></Users>";
					// BetPoints in the XML is lastCount, so a tag whose index 0 is "500" yields
					// <BetPoints>500</BetPoints>. The userId and roleId values are concatenated
					// without escaping.
					AcceptRejectChallengeDetails.appSession.setRecipientUserXml( mobile );
					AcceptRejectChallengeDetails.appSession.setChallengerPicture( ((List<String>)v.getTag()).get(10).toString() );
					AcceptRejectChallengeDetails.appSession.setTeam1Name( ((List<String>)v.getTag()).get(11).toString() );
					AcceptRejectChallengeDetails.appSession.setTeam2Name( ((List<String>)v.getTag()).get(12).toString() );
					AcceptRejectChallengeDetails.appSession.setTeam1Id( ((List<String>)v.getTag()).get(13).toString() );
					AcceptRejectChallengeDetails.appSession.setTeam2Id( ((List<String>)v.getTag()).get(14).toString() );
					AcceptRejectChallengeDetails.appSession.setMaxPowerplayOver(Integer.parseInt(((List<String>)v.getTag()).get(15).toString()));
					AcceptRejectChallengeDetails.appSession.setTeamId(Integer.parseInt(((List<String>)v.getTag()).get(16).toString()));
	        		Intent intent = new Intent();
	        		intent = new Intent(AcceptRejectChallengeDetails.activity, TeamPlayersActivity.class);
	        		// The key and the value of the mode extra both come from string resources, so
	        		// the next screen can tell that it was opened to accept a challenge.
	        		intent.putExtra(AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_mode_key), AcceptRejectChallengeDetails.activity.getResources().getString(R.string.challenge_mode_accept));
	        		// Setting fixtureId to its own current value leaves the session unchanged.
	        		AcceptRejectChallengeDetails.appSession.setFixtureId(AcceptRejectChallengeDetails.appSession.getFixtureId());
	        		// These lists are appended to and never cleared here, so repeated taps add
	        		// more entries. The name and the picture are added as a pair, which keeps the
	        		// two lists' positions aligned.
	        		AcceptRejectChallengeDetails.friendChallenges.add(AcceptRejectChallengeDetails.appSession.getChallengerUserName());
	        		AcceptRejectChallengeDetails.issuedChallenges.add(AcceptRejectChallengeDetails.appSession.getChallengerPicture());
	        		intent.putStringArrayListExtra("friendNameList", AcceptRejectChallengeDetails.friendChallenges);
	        		intent.putStringArrayListExtra("friendProfilePicList", AcceptRejectChallengeDetails.issuedChallenges);
	        		AcceptRejectChallengeDetails.activity.startActivity(intent);
            	}
            	else
            	{
            		// A locked fixture sets no session values and starts no screen.
            		com.galvolor.common.PopupHelper.showMessagePopupWithOk(AcceptRejectChallengeDetails.activity, "SORRY", "Challenge is locked");
            	}
            
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * String.valueOf turns null into the text "null" before encoding. htmlEncode replaces <, >, &,
	 * and both quote marks with entities; for example "A&B" becomes "A&amp;B".
	 */
	private static String escapeXml(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
}
