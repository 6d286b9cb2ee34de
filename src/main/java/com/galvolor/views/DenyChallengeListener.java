/*
 * Handles the deny button on an incoming challenge. It reads the acceptData list that
 * ChallengeListBuilder2 attached to the button and copies its fields into the shared
 * challengeSelection with status "4". It then builds an escaped XML description of the current
 * user and opens the confirmation dialog with the action "deny". It shares its tag list with
 * AcceptChallengeListener but reads indices 0 to 9 only, including the funteam ids at 8 and 9 that
 * accept clears. No exception is caught here, so a non-numeric points or team-size string throws
 * out of onClick.
 */
package com.galvolor.views;

import static com.galvolor.views.ScheduleChallengesFragment.activity;
import static com.galvolor.views.ScheduleChallengesFragment.challengeSelection;
import static com.galvolor.views.ScheduleChallengesFragment.showConfirmDialog;
import static com.galvolor.views.ScheduleChallengesFragment.userBetPoints;
import static com.galvolor.views.ScheduleChallengesFragment.userProfile;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;

import java.util.List;

class DenyChallengeListener implements View.OnClickListener
{
    final ChallengeListBuilder2 listBuilder;

    DenyChallengeListener(ChallengeListBuilder2 listBuilder)
    {
        this.listBuilder = listBuilder;
    }

    @Override
    public void onClick(View denyBtn)
    {
        // The index-0 points are not stored as TotalBetPoints here; they only feed lastCount
        // below.
        challengeSelection.setFixtureId(((List)denyBtn.getTag()).get(1).toString());
        challengeSelection.setChallengeId(((List)denyBtn.getTag()).get(2).toString());
        challengeSelection.setChallengerUserId(((List)denyBtn.getTag()).get(3).toString());
        userBetPoints.lastCount = Integer.parseInt(((List)denyBtn.getTag()).get(0).toString());
        challengeSelection.setChallengeTypeId(((List)denyBtn.getTag()).get(4).toString());
        // Deny uses status "4", compared with "1" for accept and "6" for cancel.
        challengeSelection.setChallengeStatus(String.valueOf(4));
        challengeSelection.setFunTeamSize(Integer.parseInt(((List)denyBtn.getTag()).get(5).toString()));
        challengeSelection.setChallengerUserName(((List)denyBtn.getTag()).get(6).toString());
        challengeSelection.setChallengerFunteamId(((List)denyBtn.getTag()).get(8).toString());
        challengeSelection.setRecipientFunteamId(((List)denyBtn.getTag()).get(9).toString());
        // Index 7 holds the row's modifiedon value.
        challengeSelection.setTeamName(((List)denyBtn.getTag()).get(7).toString());
        // SocialUserId is read from challengeSelection rather than from the profile. BetPoints is
        // the lastCount just parsed from index 0, so a tag starting with "25" yields
        // <BetPoints>25</BetPoints>.
        String userInfo = "<Users><User>"+
                "<SocialUserId>"+escapeXml(challengeSelection.getSocialUserId())+"</SocialUserId>"+
                "<UserID>"+userProfile.userId+"</UserID>"+
                "<LoginTypeID>"+userProfile.roleId+"</LoginTypeID>"+
                "<Username>"+escapeXml(userProfile.username)+"</Username>"+
                "<password>"+escapeXml(userProfile.password)+"</password>"+
                "<Email>"+escapeXml(userProfile.username)+"</Email>"+
                "<WorkPhone></WorkPhone>"+
                "<HomePhone></HomePhone>"+
                "<Cellphone>"+escapeXml(userProfile.cellPhone)+"</Cellphone>"+
                "<ProfilePic></ProfilePic>"+
                "<UserRoleID>0</UserRoleID>"+
                "<createdby>"+userProfile.userId+"</createdby>"+
                "<miscinfo></miscinfo>"+
                "<firstname>"+escapeXml(userProfile.firstName)+"</firstname>"+
                "<lastname>"+escapeXml(userProfile.lastName)+"</lastname>"+
                "<BetPoints>"+userBetPoints.lastCount+"</BetPoints>"+
                "</User></Users>";
        challengeSelection.setRecipientUserXml(userInfo);
        // With the action "deny", a successful response later makes handleChallengeResponse show
        // the rejected message instead of the deleted one.
        showConfirmDialog(activity,
                activity.getResources().getString(R.string.confirmation_title),
                activity.getResources().getString(R.string.confirm_deny_challenge),
                "deny");
    }

    /**
     * htmlEncode escapes markup characters in the String.valueOf text of any value, so null is
     * inserted as "null".
     */
    private static String escapeXml(Object value)
    {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
