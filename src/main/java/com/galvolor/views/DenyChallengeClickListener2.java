package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

/**
 * Click handler for denying a challenge row; it reads the same tag layout as accept, plus the note
 * (index 8) and description (index 9).
 */
class DenyChallengeClickListener2 implements View.OnClickListener {

DenyChallengeClickListener2(UpcomingChallengesLoader other) {
	}

@Override
public void onClick(View view) {
	try{
	if(NetworkChecker.isOnline(MyChallengesActivity.activity, true))	{
	// Uses the same lock check as accept, with the same tag indices 17 and 18.
	if(!CommonUtilities.isFixtureLockedForFurtherOperations(MyChallengesActivity.activity, ((List) view.getTag()).get(17).toString(), (((List) view.getTag()).get(18).toString()))){
		MyChallengesActivity.userSession.setFriendName(((List) view.getTag()).get(1).toString());
		MyChallengesActivity.userSession.setFriendProfilePic(((List) view.getTag()).get(2).toString());
		MyChallengesActivity.userSession.setFriendId(((List) view.getTag()).get(3).toString());
		// Index 0 must parse as an integer; unlike accept, the challenge id itself is not set
		// here.
		MyChallengesActivity.walletStore.betPoints = Integer.parseInt(((List) view.getTag()).get(0).toString());
		MyChallengesActivity.userSession.setFixtureDate(((List) view.getTag()).get(4).toString());
		// Status 4 marks a denial.
		MyChallengesActivity.userSession.setChallengeStatus(String.valueOf(4));
		MyChallengesActivity.userSession.setPointValue(Integer.parseInt(((List) view.getTag()).get(5).toString()));
		MyChallengesActivity.userSession.setFixtureTitle(((List) view.getTag()).get(6).toString());	
		MyChallengesActivity.userSession.setNote(((List) view.getTag()).get(8).toString());
		MyChallengesActivity.userSession.setDescription(((List) view.getTag()).get(9).toString());
		MyChallengesActivity.userSession.setFixtureLocation(((List) view.getTag()).get(7).toString());	
		
		String userXml = "<Users><User>";
		userXml+="<SocialUserId>"+MyChallengesActivity.syncHelper.socialUserId+"</SocialUserId>";
		userXml+="<UserID>"+MyChallengesActivity.syncHelper.userId+"</UserID>";
		userXml+="<LoginTypeID>"+MyChallengesActivity.syncHelper.loginTypeId+"</LoginTypeID>";
		userXml+="<Username>"+MyChallengesActivity.syncHelper.username+"</Username>";
		userXml+="<password>"+MyChallengesActivity.syncHelper.socialUserId+"</password>";
		userXml+="<Email>"+MyChallengesActivity.syncHelper.username+"</Email>";
		userXml+="<WorkPhone></WorkPhone>";
		userXml+="<HomePhone></HomePhone>";
		userXml+="<Cellphone>"+MyChallengesActivity.syncHelper.cellphone+"</Cellphone>";
		userXml+="<ProfilePic></ProfilePic>";
		userXml+="<UserRoleID>0</UserRoleID>";
		userXml+="<createdby>"+MyChallengesActivity.syncHelper.userId+"</createdby>";
		userXml+="<miscinfo></miscinfo>";
		userXml+="<firstname>"+MyChallengesActivity.syncHelper.firstName+"</firstname>";
		userXml+="<lastname>"+MyChallengesActivity.syncHelper.lastName+"</lastname>";
		// Bet points come from the value parsed above, so this must stay after that assignment.
		userXml+="<BetPoints>"+MyChallengesActivity.walletStore.betPoints+"</BetPoints>";
		userXml+="</User></Users>";	
		MyChallengesActivity.userSession.setUserXml(userXml);
		// Nothing is sent to the server yet; the "deny" action string is what
		// ChallengeActionClickListener later matches to run the deny task.
		MyChallengesActivity.showConfirmationDialog(MyChallengesActivity.activity,MyChallengesActivity.activity.getResources().getString(R.string.confirmation_title) ,MyChallengesActivity.activity.getResources().getString(R.string.confirm_deny_challenge), "deny");
	}
	else{
		
		PopupHelper.showMessagePopupWithOk(MyChallengesActivity.activity, "SORRY", "Challenge is locked");
	}
	}
	}
	catch(final NumberFormatException e){
		
		e.printStackTrace();
	}
	catch(final Exception e){
		e.printStackTrace();
	}
	
}

}
