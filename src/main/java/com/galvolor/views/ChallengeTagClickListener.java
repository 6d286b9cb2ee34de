package com.galvolor.views;

import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Click handler for a challenge row whose tag is a List of at least two Strings: index 0 is the
 * player name, index 1 the player id.
 */
class ChallengeTagClickListener implements View.OnClickListener {
	final FullScoreCardTask adapter;

	ChallengeTagClickListener(FullScoreCardTask adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			// A name of "null" (any case) or empty does nothing; a missing tag, short list or
			// null entry throws and is only logged.
			if(((List<?>)v.getTag()).get(1).toString().equalsIgnoreCase("null") || ((List<?>)v.getTag()).get(1).toString().equalsIgnoreCase("")){
				
			} else {
				// Name and id are written into the shared static challenge data before the task
				// starts, so the task reads this row's player.
				ChallengeDetails.appConfig.setUserId(((List<?>)v.getTag()).get(0).toString());
				ChallengeDetails.appConfig.setPlayerId(((List<?>)v.getTag()).get(1).toString());

				PlayerInfoTask docView = new PlayerInfoTask(ChallengeDetails.activity, ChallengeDetails.appConfig);
				docView.execute(ChallengeDetails.activity);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
