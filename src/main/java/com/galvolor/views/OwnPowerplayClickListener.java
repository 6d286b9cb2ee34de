/*
 * Mirror of OpponentPowerplayClickListener for the other side of a challenge: it launches
 * PowerplayActivity only when the user ID at tag index 8 matches NewDashBoard.matchStore's user
 * ID, ignoring case, and otherwise shows the can_not_take_opponent_powerplay toast. The row's view
 * tag must be a List with at least thirteen entries, all forwarded as string extras. An over limit
 * applies only when tag index 11 is "0" and the inning at index 4 is not "1".
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.ToastUtil;

import java.util.List;

class OwnPowerplayClickListener implements View.OnClickListener {
    final ScoreBoardRefreshTask adapter;

    OwnPowerplayClickListener(ScoreBoardRefreshTask scoreboardRefreshTask) {
        this.adapter = scoreboardRefreshTask;
    }

    public void onClick(View view) {
        try {
            Intent intent;
            // Only the challenger (tag index 8) may take this powerplay
            if (((List) view.getTag()).get(8).toString().equalsIgnoreCase(NewDashBoard.matchStore.getUserId())) {
                // Index 11 is forwarded as Challengerinnings, and any value other than "0"
                // bypasses the over limit.
                String obj = ((List) view.getTag()).get(11).toString();
                // If the inning value at index 4 is "1", the limit is skipped as well and the
                // unrestricted launch below runs.
                if (obj.equalsIgnoreCase("0") && !String.valueOf(((List) view.getTag()).get(4).toString()).equalsIgnoreCase("1")) {
                    obj = ((List) view.getTag()).get(5).toString();
                    // Requires currentOver + duration < maxOver, strictly: with max 20 and
                    // duration 5, current over 14 gives 19 and launches, while current over 15
                    // gives 20 and is refused with a toast. Non-numeric entries throw and are
                    // caught below.
                    if (Integer.parseInt(obj) + Integer.parseInt(((List) view.getTag()).get(3).toString()) < Integer.parseInt(((List) view.getTag()).get(2).toString())) {
                        intent = new Intent(NewDashBoard.activity, PowerplayActivity.class);
                        intent.putExtra("fixtureID", ((List) view.getTag()).get(1).toString());
                        intent.putExtra("challengeID", ((List) view.getTag()).get(0).toString());
                        intent.putExtra("maxOver", ((List) view.getTag()).get(2).toString());
                        intent.putExtra("duration", ((List) view.getTag()).get(3).toString());
                        intent.putExtra("currentInning", ((List) view.getTag()).get(4).toString());
                        intent.putExtra("currentOver", ((List) view.getTag()).get(5).toString());
                        intent.putExtra("PowerplayAdjustmentOver", ((List) view.getTag()).get(6).toString());
                        intent.putExtra("RecipientUserID", ((List) view.getTag()).get(7).toString());
                        intent.putExtra("ChallengerUserID", ((List) view.getTag()).get(8).toString());
                        intent.putExtra("ChallengerPowerplayStart", ((List) view.getTag()).get(9).toString());
                        intent.putExtra("RecipientPowerplayStart", ((List) view.getTag()).get(10).toString());
                        intent.putExtra("Challengerinnings", ((List) view.getTag()).get(11).toString());
                        intent.putExtra("Recipientinnings", ((List) view.getTag()).get(12).toString());
                        // The resource strings supply both the key and the value, so
                        // PowerplayActivity receives the mode under whatever challenge_mode_key
                        // resolves to.
                        intent.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.ongoing_challenges));
                        intent.putExtra("AppGetterSetters", NewDashBoard.appConfig);
                        NewDashBoard.activity.startActivity(intent);
                        return;
                    }
                    // Refusal for the over limit; the return keeps it from reaching the opponent
                    // toast at the end.
                    ToastUtil.showToast(NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.can_not_take_powerplay), Toast.LENGTH_SHORT);
                    return;
                }
                // Launch with the identical extras for when the over limit does not apply.
                intent = new Intent(NewDashBoard.activity, PowerplayActivity.class);
                intent.putExtra("fixtureID", ((List) view.getTag()).get(1).toString());
                intent.putExtra("challengeID", ((List) view.getTag()).get(0).toString());
                intent.putExtra("maxOver", ((List) view.getTag()).get(2).toString());
                intent.putExtra("duration", ((List) view.getTag()).get(3).toString());
                intent.putExtra("currentInning", ((List) view.getTag()).get(4).toString());
                intent.putExtra("currentOver", ((List) view.getTag()).get(5).toString());
                intent.putExtra("PowerplayAdjustmentOver", ((List) view.getTag()).get(6).toString());
                intent.putExtra("RecipientUserID", ((List) view.getTag()).get(7).toString());
                intent.putExtra("ChallengerUserID", ((List) view.getTag()).get(8).toString());
                intent.putExtra("ChallengerPowerplayStart", ((List) view.getTag()).get(9).toString());
                intent.putExtra("RecipientPowerplayStart", ((List) view.getTag()).get(10).toString());
                intent.putExtra("Challengerinnings", ((List) view.getTag()).get(11).toString());
                intent.putExtra("Recipientinnings", ((List) view.getTag()).get(12).toString());
                intent.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.ongoing_challenges));
                intent.putExtra("AppGetterSetters", NewDashBoard.appConfig);
                NewDashBoard.activity.startActivity(intent);
                // This return keeps the opponent-powerplay toast from following a successful
                // launch.
                return;
            }
            ToastUtil.showToast(NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.can_not_take_opponent_powerplay), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
