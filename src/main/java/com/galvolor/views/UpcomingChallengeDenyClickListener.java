/*
 * Prepares the denial of an upcoming challenge from its list row. When online and when the fixture
 * given by tag items 17 and 18 is not locked, it copies the row's values into the static user
 * session with status 4, builds the same recipient user XML as the accept listener and opens a
 * confirmation dialog. A locked fixture shows a popup instead.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

class UpcomingChallengeDenyClickListener implements View.OnClickListener {

/**
 * Holds no state; all reads and writes go to statics on MyChallengesActivity.
 */
UpcomingChallengeDenyClickListener(UpcomingChallengesLoader other) {
	}

@Override
public void onClick(View view) {
	try{
	if(NetworkChecker.isOnline(MyChallengesActivity.activity, true))	{
	// The tag must be a List reaching at least index 18; items 10 to 16, 19 and 20, which accept
	// reads, are not used here.
	if(!CommonUtilities.isFixtureLockedForFurtherOperations(MyChallengesActivity.activity, ((List) view.getTag()).get(17).toString(), (((List) view.getTag()).get(18).toString()))){
		MyChallengesActivity.userSession.setFixtureId(((List) view.getTag()).get(1).toString());
		MyChallengesActivity.userSession.setChallengeId(((List) view.getTag()).get(2).toString());
		MyChallengesActivity.userSession.setChallengerUserId(((List) view.getTag()).get(3).toString());
		// Index 0 must parse as an integer; unlike accept, it is not stored as the password
		// field here.
		MyChallengesActivity.walletStore.lastCount = Integer.parseInt(((List) view.getTag()).get(0).toString());
		MyChallengesActivity.userSession.setChallengeTypeId(((List) view.getTag()).get(4).toString());
		MyChallengesActivity.userSession.setChallengeStatus(String.valueOf(4));
		// Item 5 must be an integer string; a parse failure leaves the setters above already
		// applied.
		MyChallengesActivity.userSession.setFunTeamSize(Integer.parseInt(((List) view.getTag()).get(5).toString()));
		MyChallengesActivity.userSession.setChallengerUserName(((List) view.getTag()).get(6).toString());	
		// Unlike accept, which clears them, this reads the fun-team ids from items 8 and 9.
		MyChallengesActivity.userSession.setChallengerFunteamId(((List) view.getTag()).get(8).toString());
		MyChallengesActivity.userSession.setRecipientFunteamId(((List) view.getTag()).get(9).toString());
		MyChallengesActivity.userSession.setTeamName(((List) view.getTag()).get(7).toString());	
		
		String userXml = "<Users><User>";
		// Same XML as accept: the password also fills SocialUserId, the username also fills Email,
		// and the ids and bet points go in unescaped.
		userXml+="<SocialUserId>"+escapeXml(MyChallengesActivity.syncHelper.password)+"</SocialUserId>";
		userXml+="<UserID>"+MyChallengesActivity.syncHelper.userId+"</UserID>";
		userXml+="<LoginTypeID>"+MyChallengesActivity.syncHelper.roleId+"</LoginTypeID>";
		userXml+="<Username>"+escapeXml(MyChallengesActivity.syncHelper.username)+"</Username>";
		userXml+="<password>"+escapeXml(MyChallengesActivity.syncHelper.password)+"</password>";
		userXml+="<Email>"+escapeXml(MyChallengesActivity.syncHelper.username)+"</Email>";
		userXml+="<WorkPhone></WorkPhone>";
		userXml+="<HomePhone></HomePhone>";
		userXml+="<Cellphone>"+escapeXml(MyChallengesActivity.syncHelper.cellPhone)+"</Cellphone>";
		userXml+="<ProfilePic></ProfilePic>";
		userXml+="<UserRoleID>0</UserRoleID>";
		userXml+="<createdby>"+MyChallengesActivity.syncHelper.userId+"</createdby>";
		userXml+="<miscinfo></miscinfo>";
		userXml+="<firstname>"+escapeXml(MyChallengesActivity.syncHelper.firstName)+"</firstname>";
		userXml+="<lastname>"+escapeXml(MyChallengesActivity.syncHelper.lastName)+"</lastname>";
		// The bet points come from lastCount, parsed above from item 0.
		userXml+="<BetPoints>"+MyChallengesActivity.walletStore.lastCount+"</BetPoints>";
		userXml+="</User></Users>";	
		MyChallengesActivity.userSession.setRecipientUserXml(userXml);
		// Passes the action "deny", the same string ChallengeActionClickListener matches to start
		// the deny task.
		MyChallengesActivity.showConfirmationDialog(MyChallengesActivity.activity,MyChallengesActivity.activity.getResources().getString(R.string.confirmation_title) ,MyChallengesActivity.activity.getResources().getString(R.string.confirm_deny_challenge), "deny");
	}
	else{
		
		PopupHelper.showMessagePopupWithOk(MyChallengesActivity.activity, "SORRY", "Challenge is locked");
	}
	}
	}
	catch(final NumberFormatException e){
		
		// Both catches only print the trace; no message reaches the user.
		e.printStackTrace();
	}
	catch(final Exception e){
		e.printStackTrace();
	}
	
}

/**
 * Same escaping as accept: null becomes "null" and markup characters become entities.
 */
private static String escapeXml(Object value) {
	return TextUtils.htmlEncode(String.valueOf(value));
}

}
