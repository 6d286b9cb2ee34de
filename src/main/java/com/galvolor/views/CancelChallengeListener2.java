/*
 * Handles the cancel button on a challenge the current user issued. It reads the 12-element list
 * that ChallengeListBuilder2 stores as the button tag and copies it into the shared
 * challengeSelection with status "6" and an empty recipient XML. It sets userBetPoints.lastCount
 * and opens the confirmation dialog with the action "delete". Unlike the accept listener it
 * catches nothing, so a malformed tag throws out of onClick.
 */
package com.galvolor.views;

import static com.galvolor.views.ScheduleChallengesFragment.activity;
import static com.galvolor.views.ScheduleChallengesFragment.challengeSelection;
import static com.galvolor.views.ScheduleChallengesFragment.showConfirmDialog;
import static com.galvolor.views.ScheduleChallengesFragment.userBetPoints;

import android.view.View;

import com.galvolor.android.R;

import java.util.List;

class CancelChallengeListener2 implements View.OnClickListener
{
    final ChallengeListBuilder2 listBuilder;

    CancelChallengeListener2(ChallengeListBuilder2 listBuilder)
    {
        this.listBuilder = listBuilder;
    }

    @Override
    public void onClick(View cancelBtn)
    {
        // Index order matches rejectData in the builder: 0 points, 1 recipient name, 2 recipient
        // id, 3 fixture, 4 challenge id, 5 challenger id, 6 type, 7 team size, 8 challenger name,
        // 9 modifiedon, and 10 and 11 funteam ids.
        challengeSelection.setRecipientUserId(((List)cancelBtn.getTag()).get(2).toString());
        challengeSelection.setRecipientUserName(((List)cancelBtn.getTag()).get(1).toString());
        challengeSelection.setFixtureId(((List)cancelBtn.getTag()).get(3).toString());
        challengeSelection.setChallengeId(((List)cancelBtn.getTag()).get(4).toString());
        challengeSelection.setChallengerUserId(((List)cancelBtn.getTag()).get(5).toString());
        // Integer.parseInt on index 0 throws NumberFormatException for non-numeric points such as
        // "", and nothing here catches it.
        userBetPoints.lastCount = Integer.parseInt(((List)cancelBtn.getTag()).get(0).toString());
        challengeSelection.setChallengeTypeId(((List)cancelBtn.getTag()).get(6).toString());
        challengeSelection.setChallengeStatus(String.valueOf(6));
        challengeSelection.setFunTeamSize(Integer.parseInt(((List)cancelBtn.getTag()).get(7).toString()));
        challengeSelection.setChallengerUserName(((List)cancelBtn.getTag()).get(8).toString());
        challengeSelection.setChallengeStatus(String.valueOf(6));
        // A cancel sends an empty recipient description instead of the user XML built by accept
        // and deny.
        challengeSelection.setRecipientUserXml("");
        challengeSelection.setChallengerFunteamId(((List)cancelBtn.getTag()).get(10).toString());
        challengeSelection.setRecipientFunteamId(((List)cancelBtn.getTag()).get(11).toString());
        challengeSelection.setTeamName(((List)cancelBtn.getTag()).get(9).toString());
        // The action "delete" goes to the dialog's yes handler. handleChallengeResponse later
        // shows the deleted message for every action other than "deny".
        showConfirmDialog(activity,
                activity.getResources().getString(R.string.confirmation_title),
                activity.getResources().getString(R.string.confirm_cancel_challenge),
                "delete");

    }
}
