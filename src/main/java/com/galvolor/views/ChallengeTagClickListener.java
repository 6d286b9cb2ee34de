package com.galvolor.views;

import android.view.View;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Click handler for a challenge row whose tag is a List of at least two Strings: index 0 is the
 * player name, index 1 the player id.
 */
class ChallengeTagClickListener implements View.OnClickListener {
	final ChallengeDetailsAdapter adapter;

	ChallengeTagClickListener(ChallengeDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			// An id of "null" (any case) or empty does nothing; a missing tag, short list or
			// non-String entry throws and is only logged.
			if(((String)((List<?>)v.getTag()).get(1)).toString().equalsIgnoreCase("null") || ((String)((List<?>)v.getTag()).get(1)).toString().equalsIgnoreCase("")){
				
			} else {
				// Name and id are written into the shared static challenge data before the task
				// starts, so the task reads this row's player.
				ChallengeDetails.challengeData.setPlayerName(((String)((List<?>)v.getTag()).get(0)).toString());
				ChallengeDetails.challengeData.setPlayerId(((String)((List<?>)v.getTag()).get(1)).toString());

				PlayerInfoTask docView = new PlayerInfoTask(ChallengeDetails.context, ChallengeDetails.challengeData);
				docView.execute(ChallengeDetails.context);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
