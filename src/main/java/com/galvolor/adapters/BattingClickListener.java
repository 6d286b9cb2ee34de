/*
 * Click handler for a batting score row: for a row with a usable player id, it stores that id and
 * the row's name on the shared session and starts PlayerInfoTask with the adapter's activity.
 */
package com.galvolor.adapters;

import android.view.View;

import com.galvolor.common.ScoreRow;
import com.galvolor.old.tasks.PlayerInfoTask;

class BattingClickListener implements View.OnClickListener {
	final ScorecardAdapter adapter;
	private final ScoreRow row;

	BattingClickListener(ScorecardAdapter adapter, ScoreRow row) {
		this.adapter = adapter;
		this.row = row;
	}

	public void onClick(View v) {

		try {

			// The texts "null", empty and "-" mark rows without a player and are matched ignoring
			// case; clicks on such rows do nothing.
			if (!(row.getPlayerId().equalsIgnoreCase("null") || row
					.getPlayerId().equalsIgnoreCase("") || row.getPlayerId()
					.equalsIgnoreCase("-"))) {

				adapter.callback.setPlayerId(row.getPlayerId());
				adapter.callback.setUserId(row.getName());
				new PlayerInfoTask(adapter.activity,
						adapter.callback).execute(adapter.activity);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
}
