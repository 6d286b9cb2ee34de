/*
 * On confirm, and only when online, checks the remaining points for a negative value and stores
 * the per-friend stake in the shared UserSession. It then works out the points committed and opens
 * ConfirmChallenge. The fixture, the friend lists, the three selected-player lists and the session
 * travel as extras. All inputs are read from the activity's text views and fields at tap time, so
 * they must be filled in before the button is pressed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;

import java.util.ArrayList;

class IssueChallengeConfirmClickListener implements View.OnClickListener {
    final IssueChallengeSelectPointActivity activity;
    private final ArrayList selectedNames;
    private final ArrayList selectedImageUrls;
    private final ArrayList selectedRoles;
    IssueChallengeConfirmClickListener(IssueChallengeSelectPointActivity activity, ArrayList selectedNames, ArrayList selectedImageUrls, ArrayList selectedRoles) {
        this.activity = activity;
        this.selectedNames = selectedNames;
        this.selectedImageUrls = selectedImageUrls;
        this.selectedRoles = selectedRoles;
    }

   @Override
   public void onClick(View v)
   {
       try {
           if(com.galvolor.common.NetworkChecker.isOnline(IssueChallengeSelectPointActivity.activity, true))
           {
               // The test is textual: any "-" in the text, such as "-200", counts as an
               // insufficient balance and stops the flow.
               if(activity.remainingPointsText.getText().toString().trim().contains("-"))
               {
                   activity.showInsufficientBalanceDialog();
                   return;
               }
               UserSession appSession = UserSession.getInstance();
               // The totalBetPoints field of the session carries the per-friend stake chosen on screen.
               appSession.setTotalBetPoints(activity.totalSelectPointText.getText().toString().trim());
               // balancePoint is the balance minus the remaining points, which is the total
               // staked. For example, a balance of 1000 with 700 remaining gives "300". Both texts
               // must parse as integers, otherwise the catch ends the click silently.
               String balancePoint = String.valueOf(Integer.parseInt(activity.balancePointText.getText().toString().trim()) - Integer.parseInt(activity.remainingPointsText.getText().toString().trim()));
               Intent intent = new Intent(IssueChallengeSelectPointActivity.activity, ConfirmChallenge.class);
               intent.putExtra("fixtureID",activity.fixtureId);
               intent.putExtra("points_value",balancePoint);
               intent.putStringArrayListExtra("friendNameList", activity.friendNames);
               intent.putStringArrayListExtra("friendIDList", activity.friendIds);
               intent.putStringArrayListExtra("friendProfilePicList", activity.friendProfilePics);
               intent.putStringArrayListExtra("selectedPlayerNameList", selectedNames);
               intent.putStringArrayListExtra("selectedPlayerImageURlList", selectedImageUrls);
               intent.putStringArrayListExtra("selectedPlayerRoleList", selectedRoles);
               // Passing the session object as an extra requires UserSession to be Serializable or
               // Parcelable.
               intent.putExtra("AppGetterSetters", appSession);
               intent.putExtra("isOpenChallengeSelect", activity.isOpenChallenge);
               // The mode value comes from a static field, so it reflects whatever mode was last
               // set on the activity class.
               intent.putExtra(activity.getResources().getString(R.string.challenge_mode_key), IssueChallengeSelectPointActivity.challengeMode);
               activity.startActivity(intent);
           }

       }catch (Exception e)
       {
           e.printStackTrace();
       }
   }
}
