/*
 * Opens the ChallengeDetails screen for the clicked row, taking the challenge and fixture IDs from
 * the first two entries of the List stored as the view's tag.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import java.util.List;

class NewDashBoardChallengeDetailsClickListener implements View.OnClickListener {
    final ScoreBoardRefreshTask adapter;

    NewDashBoardChallengeDetailsClickListener(ScoreBoardRefreshTask scoreboardRefreshTask) {
        this.adapter = scoreboardRefreshTask;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent(NewDashBoard.activity, ChallengeDetails.class);
            intent.putExtra("challengeID", ((List) view.getTag()).get(0).toString());
            intent.putExtra("fixtureID", ((List) view.getTag()).get(1).toString());
            NewDashBoard.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
