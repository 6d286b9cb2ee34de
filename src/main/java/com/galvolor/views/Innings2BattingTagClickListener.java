/*
 * Clicking the view reads its tag as a list, saves item 0 as the session user id and item 1 as the
 * player id, and then runs a PlayerInfoTask with the shared activity.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;

import com.galvolor.common.NetworkChecker;
import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

class Innings2BattingTagClickListener implements View.OnClickListener {
    final ScoreCardLoader owner;

    Innings2BattingTagClickListener(ScoreCardLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // No ids are saved and no task runs when offline or when item 1 is empty or "null" in
            // any case; a tag that is not a list of two or more items throws and is only printed.
            if (NetworkChecker.isOnline(RecentChallengeDetails.activity, true) && !((List) v.getTag()).get(1).toString().equalsIgnoreCase("null") && !((List) v.getTag()).get(1).toString().equalsIgnoreCase("")) {
                RecentChallengeDetails.sessionManager.setUserId(((List) v.getTag()).get(0).toString());
                RecentChallengeDetails.sessionManager.setPlayerId(((List) v.getTag()).get(1).toString());
                new PlayerInfoTask(RecentChallengeDetails.activity, RecentChallengeDetails.sessionManager).execute(new Context[]{RecentChallengeDetails.activity});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
