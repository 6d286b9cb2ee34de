/*
 * Handles a tap on the accept button of a challenge that another user issued. It reads the string
 * list that ChallengeListBuilder2 attached as the button's tag and copies those fields into the
 * shared challengeSelection object. It then builds an escaped XML description of the current user
 * from userProfile and userBetPoints, and opens the confirmation dialog with the action "accept".
 * Everything it touches is a static field of ScheduleChallengesFragment, so onCreateView must have
 * filled those fields before a click arrives.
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

class AcceptChallengeListener implements View.OnClickListener
{
    final ChallengeListBuilder2 listBuilder;

    AcceptChallengeListener(ChallengeListBuilder2 listBuilder)
    {
        this.listBuilder = listBuilder;
    }

    @Override
    public void onClick(View agreeBtn)
    {
        try
        {
            // Tag indices follow the order in which ChallengeListBuilder2 fills acceptData: 0
            // points, 1 fixture, 2 challenge id, 3 challenger id, 4 type, 5 team size, 6
            // challenger name, 7 the modifiedon column, 10 picture, and 11 to 14 team names and
            // ids. Indices 8 and 9 are not read here.
            challengeSelection.setTotalBetPoints(((List)agreeBtn.getTag()).get(0).toString());
            challengeSelection.setFixtureId(((List)agreeBtn.getTag()).get(1).toString());
            challengeSelection.setChallengeId(((List)agreeBtn.getTag()).get(2).toString());
            challengeSelection.setChallengerUserId(((List)agreeBtn.getTag()).get(3).toString());
            // lastCount is parsed from the same index-0 string. A non-numeric value such as ""
            // throws NumberFormatException, which is caught below; the dialog is then not shown,
            // and the fields already set stay in challengeSelection.
            userBetPoints.lastCount = Integer.parseInt(((List)agreeBtn.getTag()).get(0).toString());
            challengeSelection.setChallengeTypeId(((List)agreeBtn.getTag()).get(4).toString());
            // Accept fixes the status at "1", whereas the cancel and deny listeners set "6" and
            // "4".
            challengeSelection.setChallengeStatus(String.valueOf(1));
            challengeSelection.setFunTeamSize(Integer.parseInt(((List)agreeBtn.getTag()).get(5).toString()));
            challengeSelection.setChallengerUserName(((List)agreeBtn.getTag()).get(6).toString());
            // Funteam ids are cleared for an accept, while deny copies them from tag indices 8 and
            // 9.
            challengeSelection.setChallengerFunteamId("");
            challengeSelection.setRecipientFunteamId("");
            // Index 7 holds the row's modifiedon value.
            challengeSelection.setTeamName(((List)agreeBtn.getTag()).get(7).toString());
            // Profile text values are escaped for XML before they are concatenated.
            String userData = "<Users><User>"+
                    "<SocialUserId>"+escapeXml(userProfile.password)+"</SocialUserId>"+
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
            // The XML is stored before the remaining fields. If a later get fails, for example on
            // a tag list shorter than 15 elements, challengeSelection is left partly updated and
            // the dialog is skipped.
            challengeSelection.setRecipientUserXml(userData);
            challengeSelection.setChallengerPicture(((List)agreeBtn.getTag()).get(10).toString());
            challengeSelection.setTeam1Name(((List)agreeBtn.getTag()).get(11).toString());
            challengeSelection.setTeam2Name(((List)agreeBtn.getTag()).get(12).toString());
            challengeSelection.setTeam1Id(((List)agreeBtn.getTag()).get(13).toString());
            challengeSelection.setTeam2Id(((List)agreeBtn.getTag()).get(14).toString());
            // The "accept" string is passed on to the dialog's yes-button handler together with
            // the dialog.
            showConfirmDialog(activity,
                    activity.getResources().getString(R.string.confirmation_title),
                    activity.getResources().getString(R.string.confirm_accept_challenge),
                    "accept");
        }catch(NumberFormatException ex)
        {
            // Both handlers only print the stack trace, so a malformed tag produces no dialog and
            // no message.
            ex.printStackTrace();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }


    }

    /**
     * String.valueOf turns any value into text, including null, which becomes "null". htmlEncode
     * then escapes markup characters, so "A&B" is inserted as "A&amp;B" and cannot break the XML.
     */
    private static String escapeXml(Object value)
    {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
