package com.galvolor.views;

import android.view.View;

/**
 * Click handler on the reject icon of challenges issued by other users.
 */
class ChallengeDenyListener implements android.view.View.OnClickListener {
	final ChallengeListBuilder owner;

	ChallengeDenyListener(ChallengeListBuilder listBuilder) {
		owner = listBuilder;
	}

	public void onClick(View view) {
	}

}
