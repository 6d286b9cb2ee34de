package com.galvolor.views;

import android.view.View;

/**
 * Click handler on the accept icon of challenges issued by other users.
 */
class ChallengeAcceptListener implements android.view.View.OnClickListener {
	final ChallengeListBuilder owner;

	ChallengeAcceptListener(ChallengeListBuilder listBuilder) {
		owner = listBuilder;
	}

	public void onClick(View view) {
	}
}
