/*
 * Decides whether the current user may start a powerplay from a row whose view tag is a List of at
 * least thirteen match values, then either launches PowerplayActivity with all of them or shows a
 * toast. The user ID at tag index 8 must differ from NewDashBoard.matchStore's user ID. When index
 * 12 is "0" and the inning at index 4 is not "1", start over plus duration must also stay below
 * the maximum over. OwnPowerplayClickListener runs the same checks with the user match inverted
 * and index 11 instead of 12.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.ToastUtil;

import java.util.List;

class OpponentPowerplayClickListener implements View.OnClickListener {
    final ScoreBoardRefreshTask adapter;

    OpponentPowerplayClickListener(ScoreBoardRefreshTask scoreboardRefreshTask) {
        this.adapter = scoreboardRefreshTask;
    }

    public void onClick(View view) {
    try {
        // Only the recipient (not the challenger at tag index 8) may take this powerplay
        if (!((List) view.getTag()).get(8).toString().equalsIgnoreCase(NewDashBoard.matchStore.getUserId())) {
            Intent intent;
            // Index 12 is the value sent as Recipientinnings; only when it is "0" is the over
            // limit enforced.
            String obj = ((List) view.getTag()).get(12).toString();
            // Both conditions are needed: if index 4 equals "1", ignoring case, the over test is
            // skipped even when index 12 is "0".
            if (obj.equalsIgnoreCase("0") && !String.valueOf(((List) view.getTag()).get(4).toString()).equalsIgnoreCase("1")) {
                obj = ((List) view.getTag()).get(5).toString();
                // Parses indices 5, 3 and 2 as integers. Example: current over 13, duration 6 and
                // max 20 give 19 < 20, so it launches; current over 14 gives 20, not below 20, and
                // shows the can_not_take_powerplay toast. Non-numeric text throws
                // NumberFormatException, caught at the bottom.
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
                    // Besides the thirteen tag values, the intent carries the ongoing_challenges
                    // string under the key held in challenge_mode_key, plus
                    // NewDashBoard.appConfig.
                    intent.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.ongoing_challenges));
                    intent.putExtra("AppGetterSetters", NewDashBoard.appConfig);
                    NewDashBoard.activity.startActivity(intent);
                    return;
                }
                ToastUtil.showToast(NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.can_not_take_powerplay), Toast.LENGTH_SHORT);
                return;
            }
            // Reached when index 12 is not "0" or the inning is "1": the same extras, with no over
            // limit applied.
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
            // Without this return, control would fall through to the opponent toast after the
            // activity starts.
            return;
        }
        // Shown only when the index-8 user ID equals the current user's ID, ignoring case.
        ToastUtil.showToast(NewDashBoard.activity, NewDashBoard.activity.getResources().getString(R.string.can_not_take_opponent_powerplay), Toast.LENGTH_SHORT);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }
}
