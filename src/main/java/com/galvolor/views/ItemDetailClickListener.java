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

    /**
     * The tag must be a List with the name at 0 and the player id at 1; ids that are empty or
     * "null" are ignored.
     */
    @Override
    public void onClick(View view) {
        try {
            if (((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("null") || ((List<String>) view.getTag()).get(1).toString().equalsIgnoreCase("")) {
                return;
            }
            LiveScoreCardDetails.matchInfo.setPlayerName(((List<String>) view.getTag()).get(0).toString());
            LiveScoreCardDetails.matchInfo.setPlayerId(((List<String>) view.getTag()).get(1).toString());
            // Unlike the other player listeners, this one also shows the progress indicator before
            // starting the lookup.
            LiveScoreCardDetails.progressAnimation.setVisible(true, true);
            LiveScoreCardDetails.progressView.setVisibility(0);
            new PlayerInfoTask(LiveScoreCardDetails.context, LiveScoreCardDetails.matchInfo).execute(new Context[]{LiveScoreCardDetails.context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
