/*
 * Raises the per-friend stake by 100 and recomputes the friends total, the open-challenge stake
 * and the remaining balance on screen. Nothing here caps the stake.
 */
package com.galvolor.views;

import android.view.View;

class PointsIncrementClickListener implements View.OnClickListener{
    final IssueChallengeSelectPointActivity activity;
    PointsIncrementClickListener(IssueChallengeSelectPointActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v)
   {
       try {
           int point = Integer.parseInt(activity.totalSelectPointText.getText().toString().trim());
           point = point + 100;
           activity.totalSelectPointText.setText(String.valueOf(point));
           // Here the stake is written first, so a stake of 200 for three friends reads "200*3 =
           // 600".
           activity.friendsPointText.setText(String.valueOf(point)+"*"+String.valueOf(activity.friendNames.size())+" = "+String.valueOf((activity.friendNames.size() * point)));
           if(activity.isOpenChallenge.equalsIgnoreCase("true"))
           {
               activity.openPointText.setText(String.valueOf(point)+"*1 = "+String.valueOf(1 * point));
               // An open challenge counts one extra stake. For example, a balance of 1000 with
               // three friends at 300 leaves 1000 - (300 + 900) = -200.
               activity.remainingPointsText.setText(String.valueOf((Integer.parseInt(activity.balancePointText.getText().toString()) - (1 * point + activity.friendNames.size() * point))));
           }
           else
           {
               activity.openPointText.setText("0");
               // The remaining balance can drop below zero. The confirm listener then sees the
               // minus sign and shows the insufficient-balance dialog.
               activity.remainingPointsText.setText(String.valueOf((Integer.parseInt(activity.balancePointText.getText().toString()) - (point * activity.friendNames.size() + 0))));
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
