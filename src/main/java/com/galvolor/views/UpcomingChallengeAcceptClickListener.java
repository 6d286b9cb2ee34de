/*
 * Accepts an upcoming challenge from its list row. The clicked view's tag holds the row as a List
 * read by index. When online and when the fixture given by items 17 and 18 is not locked, the
 * values go into the static user session and wallet store, a recipient user XML is built, and
 * TeamPlayersActivity starts in accept mode. A locked fixture shows a popup instead, and offline
 * clicks do nothing.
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

class UpcomingChallengeAcceptClickListener    implements View.OnClickListener {

	/**
	 * Holds no state; everything it reads and writes is static on MyChallengesActivity.
	 */
	UpcomingChallengeAcceptClickListener(UpcomingChallengesLoader other) {}

		
	@Override
	public void onClick(View view) {
		try {
			if (NetworkChecker.isOnline(MyChallengesActivity.activity, true)) {
				
				// The tag must be a List of at least 21 items, since indexes up to 20 are read; a
				// shorter list or another type throws, and the exception is only printed.
				if (!CommonUtilities.isFixtureLockedForFurtherOperations(MyChallengesActivity.activity, ((List) view.getTag()).get(17).toString(), ((List) view.getTag()).get(18).toString())) {
					MyChallengesActivity.userSession.setTotalBetPoints(((List) view.getTag()).get(0).toString());
					MyChallengesActivity.userSession.setFixtureId(((List) view.getTag()).get(1).toString());
					MyChallengesActivity.userSession.setChallengeId(((List) view.getTag()).get(2).toString());
					MyChallengesActivity.userSession.setChallengerUserId(((List) view.getTag()).get(3).toString());
					// Index 0 is read both as the password field and, parsed as an integer, as the
					// bet points, so it must be numeric or a NumberFormatException ends the
					// handler here.
					MyChallengesActivity.walletStore.lastCount = Integer.parseInt(((List) view.getTag()).get(0).toString());
					MyChallengesActivity.userSession.setChallengeTypeId(((List) view.getTag()).get(4).toString());
					// Status 1 is stored here, where the deny listener stores 4.
					MyChallengesActivity.userSession.setChallengeStatus(String.valueOf(1));
					// Item 5 must be an integer string such as "11".
					MyChallengesActivity.userSession.setFunTeamSize(Integer.parseInt(((List) view.getTag()).get(5).toString()));
					MyChallengesActivity.userSession.setChallengerUserName(((List) view.getTag()).get(6).toString());
					// Both fun-team ids are cleared here, where the deny listener reads them from
					// items 8 and 9.
					MyChallengesActivity.userSession.setChallengerFunteamId("");
					MyChallengesActivity.userSession.setRecipientFunteamId("");
					MyChallengesActivity.userSession.setTeamName(((List) view.getTag()).get(7).toString());
					// The XML is built by plain concatenation; text field values are escaped
					// for XML before they go in.
					String userXml = "<Users><User>";
					// The password value also fills SocialUserId, and the username also fills
					// Email; for the username "a&b", both tags hold "a&amp;b".
					userXml+="<SocialUserId>"+escapeXml(MyChallengesActivity.syncHelper.password)+"</SocialUserId>";
					// The user id, the role id and the bet points are inserted as they are,
					// without escaping.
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
					// BetPoints repeats lastCount, parsed above from item 0; item "50" gives
					// <BetPoints>50</BetPoints>.
					userXml+="<BetPoints>"+MyChallengesActivity.walletStore.lastCount+"</BetPoints>";
					userXml+="</User></Users>";
					MyChallengesActivity.userSession.setRecipientUserXml(userXml);
					MyChallengesActivity.userSession.setChallengerPicture(((List) view.getTag()).get(10).toString());
					MyChallengesActivity.userSession.setTeam1Name(((List) view.getTag()).get(11).toString());
					MyChallengesActivity.userSession.setTeam2Name(((List) view.getTag()).get(12).toString());
					
					// Items 13 and 14 are the team ids and items 19 and 20 the team pictures, all
					// stored as text.
					MyChallengesActivity.userSession.setTeam1Id(((List) view.getTag()).get(13).toString());
					MyChallengesActivity.userSession.setTeam2Id(((List) view.getTag()).get(14).toString());
					// Indexes 15 and 16 must parse as integers; a failure leaves the session
					// partly updated, because the earlier setters have already run.
					MyChallengesActivity.userSession.setMaxPowerplayOver(Integer.parseInt(((List) view.getTag()).get(15).toString()));
					MyChallengesActivity.userSession.setTeamId(Integer.parseInt(((List) view.getTag()).get(16).toString()));
					MyChallengesActivity.userSession.setTeam1Picture(((List) view.getTag()).get(19).toString());
					MyChallengesActivity.userSession.setTeam2Picture(((List) view.getTag()).get(20).toString());				
					
					
					Intent groupChallengeSelectTeamIntent = new Intent ();
					groupChallengeSelectTeamIntent=new Intent (MyChallengesActivity.activity,TeamPlayersActivity.class);	  
					// Sets the challenge-mode extra to the accept value read from string
					// resources.
					groupChallengeSelectTeamIntent.putExtra(MyChallengesActivity.activity.getResources().getString(R.string.challenge_mode_key), MyChallengesActivity.activity.getResources().getString(R.string.challenge_mode_accept));
					
					// Setting the fixture id to its own value leaves the session unchanged.
					MyChallengesActivity.userSession.setFixtureId(MyChallengesActivity.userSession.getFixtureId());
					// The challenger's name and picture are appended to the static pending and
					// completed lists, and those same lists are sent as the friend extras, so
					// earlier entries go along too.
					MyChallengesActivity.pendingItems.add(MyChallengesActivity.userSession.getChallengerUserName());
					MyChallengesActivity.completedItems.add(MyChallengesActivity.userSession.getChallengerPicture());
					groupChallengeSelectTeamIntent.putStringArrayListExtra("friendNameList",MyChallengesActivity.pendingItems);
					groupChallengeSelectTeamIntent.putStringArrayListExtra("friendProfilePicList",MyChallengesActivity.completedItems);
					MyChallengesActivity.activity.startActivity(groupChallengeSelectTeamIntent);
						
					
				} else {
					
					// Fixed English text, not a string resource.
					PopupHelper.showMessagePopupWithOk(MyChallengesActivity.activity, "SORRY", "Challenge is locked");
				}
			}
		} catch (NumberFormatException e) {

			// Both catches only print the trace, so a bad row gives the user no message.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * String.valueOf turns null into the text "null" before htmlEncode escapes characters such as
	 * <, > and &, so "a<b" becomes "a&lt;b".
	 */
	private static String escapeXml(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

}
