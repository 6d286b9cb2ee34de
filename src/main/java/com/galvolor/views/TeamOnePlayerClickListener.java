/*
 * Handles a click on a team one player row. When the row's first tag entry is neither "null" nor
 * empty, it copies the two tag entries into the session, shows the progress indicator and starts a
 * PlayerInfoTask with the session.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

class TeamOnePlayerClickListener implements View.OnClickListener {
    final TeamDetailsRenderer parent;

    TeamOnePlayerClickListener(TeamDetailsRenderer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // The check ignores case, so "NULL" is also skipped. A row that fails it does nothing
            // and shows no progress.
            if (!((List<String>) view.getTag()).get(0).toString().equalsIgnoreCase("null") && !((List<String>) view.getTag()).get(0).toString().equalsIgnoreCase("")) {
                ScheduleDetailsActivity.session.setPlayerId(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setUserId(((List<String>) view.getTag()).get(0).toString());

                ScheduleDetailsActivity.progressDrawable.setVisible(true, true);
                ScheduleDetailsActivity.progressImage.setVisibility(View.VISIBLE);
                PlayerInfoTask playerInfoTask = new PlayerInfoTask(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.session);
                playerInfoTask.execute(ScheduleDetailsActivity.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
