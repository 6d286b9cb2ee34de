/*
 * Click handler for a scorecard row whose tag is a list holding a user id and then a player id. It
 * stores both in the shared app config and starts a player info task, unless the player id is
 * empty or the text "null" in any case.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

class ChallengeInnings2BattingClickListener implements View.OnClickListener {
	final FullScoreCardTask adapter;

	ChallengeInnings2BattingClickListener(FullScoreCardTask adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			// A missing tag, a list shorter than two or a null entry throws here, and the
			// exception is only logged.
			if(((List<?>)v.getTag()).get(1).toString().equalsIgnoreCase("null") || ((List<?>)v.getTag()).get(1).toString().equalsIgnoreCase("")){
				
			} else {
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
