/*
 * Click handler for player rows: from the view tag's string list, entry 0 is saved as the user id
 * and entry 1 as the player id in the shared app settings, then PlayerInfoTask runs on the
 * scorecard activity.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Opens the details of the tapped player.
 */
class ItemLoadClickListener implements View.OnClickListener {
    final FullScoreCardLoader owner;

    ItemLoadClickListener(FullScoreCardLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // An empty or "null" player id in any case ignores the tap; a tag with fewer than two
            // entries throws and is printed.
            if (((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("null") || ((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("")) {
                return;
            }
            LiveScoreCardDetails.appSettings.setUserId(((List<String>) view.getTag()).get(0).toString());
            LiveScoreCardDetails.appSettings.setPlayerId(((List<String>) view.getTag()).get(1).toString());
            new PlayerInfoTask(LiveScoreCardDetails.activity, LiveScoreCardDetails.appSettings).execute(new Context[]{LiveScoreCardDetails.activity});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
