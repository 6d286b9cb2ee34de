/*
 * Shows an accept confirmation for a challenge row when its accept icon is tapped. The device must
 * be online. The request goes to ChallengeCursorCache with the captured position and the adapter's
 * activity, cursor, session and section title, all read at tap time.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class AcceptClickListener implements View.OnClickListener{
	final ChallengeAdapter owner;
	private final int position;
	AcceptClickListener(ChallengeAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(NetworkChecker.isOnline(owner.activity,true)){
			ChallengeCursorCache.showConfirmationPopup(owner.activity, owner.activity.getResources().getString(R.string.confirmation_title), 
					owner.activity.getResources().getString(R.string.confirm_accept_challenge), position, "accept", owner.sectionTitle, owner.activity.getResources().getString(R.string.challenge_screen), owner.cursor, owner.challengeConfig);
		}
	}
}
