/*
 * Click handler for player rows whose view tag holds a string list: entry 0 becomes the user id
 * and entry 1 the player id in the shared app settings, the loading indicator is shown, and
 * PlayerInfoTask starts on the scorecard activity.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Opens the details of the tapped player and shows the progress indicator.
 */
class ItemDetailClickListener implements View.OnClickListener {
    final FullScoreCardLoader owner;

    ItemDetailClickListener(FullScoreCardLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // An empty or "null" player id in any case ends the tap early, before the indicator is
            // shown; a tag with fewer than two entries throws and is printed.
            if (((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("null") || ((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("")) {
                return;
            }
            LiveScoreCardDetails.appSettings.setUserId(((List<String>) view.getTag()).get(0).toString());
            LiveScoreCardDetails.appSettings.setPlayerId(((List<String>) view.getTag()).get(1).toString());
            // Shown before the task starts so the indicator is already up while the player info
            // loads.
            LiveScoreCardDetails.loadingDrawable.setVisible(true, true);
            LiveScoreCardDetails.loadingImage.setVisibility(View.VISIBLE);
            new PlayerInfoTask(LiveScoreCardDetails.activity, LiveScoreCardDetails.appSettings).execute(new Context[]{LiveScoreCardDetails.activity});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
