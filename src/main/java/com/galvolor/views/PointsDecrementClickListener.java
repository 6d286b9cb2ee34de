/*
 * Lowers the per-friend stake by 100 and recomputes three on-screen values: the friends total, the
 * open-challenge stake and the remaining balance.
 */
package com.galvolor.views;

import android.view.View;

class PointsDecrementClickListener implements View.OnClickListener{
    final IssueChallengeSelectPointActivity activity;
    PointsDecrementClickListener(IssueChallengeSelectPointActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onClick(View v)
   {
       try {
           int point = Integer.parseInt(activity.totalSelectPointText.getText().toString().trim());
           // Only the exact value 100 blocks the step. For example, 300 becomes 200, while 100
           // stays 100 and nothing is redrawn.
           if(point != 100)
           {
               point = point - 100;
               activity.totalSelectPointText.setText(String.valueOf(point));
               // Shown as count*stake = product, so three friends at a stake of 200 reads "3*200 =
               // 600".
               activity.friendsPointText.setText(String.valueOf(activity.friendNames.size())+"*"+String.valueOf(point)+" = "+String.valueOf((activity.friendNames.size() * point)));
               if(activity.isOpenChallenge.equalsIgnoreCase("true"))
               {
                   activity.openPointText.setText(String.valueOf(point)+"*1 = "+String.valueOf(1 * point));
                   // An open challenge adds one more stake. For example, a balance of 1000 with
                   // three friends at 200 leaves 1000 - (200 + 600) = 200.
                   activity.remainingPointsText.setText(String.valueOf((Integer.parseInt(activity.balancePointText.getText().toString()) - (1 * point + activity.friendNames.size() * point))));
               }
               else
               {
                   // Without an open challenge, the open stake shows "0" and the remaining balance
                   // is the balance minus stake times friend count.
                   activity.openPointText.setText("0");
                   activity.remainingPointsText.setText(String.valueOf((Integer.parseInt(activity.balancePointText.getText().toString()) - (point * activity.friendNames.size() + 0))));
               }
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
