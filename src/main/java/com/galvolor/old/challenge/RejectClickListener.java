/*
 * Handles taps on a challenge row's reject icon. When the device is online, the section title read
 * at tap time picks the action: open or friend challenges ask to deny the challenge, and every
 * other section asks to cancel it with the delete action. Both go through ChallengeCursorCache's
 * confirmation popup with the captured position and the adapter's cursor. Exceptions are printed.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.ChallengeCursorCache;

class RejectClickListener implements View.OnClickListener{
	final ChallengeAdapter owner;
	private final int position;
	RejectClickListener(ChallengeAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		try{
			if(NetworkChecker.isOnline(owner.activity,true)){
				// Example: a tap while sectionTitle is friend_challenges passes "deny" and the
				// deny message; on challenges_issued_by_me it passes "delete" and the cancel
				// message.
				if(owner.sectionTitle.equalsIgnoreCase(owner.activity.getResources().getString(R.string.menu_item_open_challenges)) || owner.sectionTitle.equalsIgnoreCase(owner.activity.getResources().getString(R.string.friend_challenges))){
					ChallengeCursorCache.showConfirmationPopup(owner.activity, owner.activity.getResources().getString(R.string.confirmation_title), 
							owner.activity.getResources().getString(R.string.confirm_deny_challenge), position, "deny", owner.sectionTitle, owner.activity.getResources().getString(R.string.challenge_screen), owner.cursor, owner.challengeConfig);
				}else{
					ChallengeCursorCache.showConfirmationPopup(owner.activity, owner.activity.getResources().getString(R.string.confirmation_title), 
							owner.activity.getResources().getString(R.string.confirm_cancel_challenge), position, "delete", owner.sectionTitle, owner.activity.getResources().getString(R.string.challenge_screen), owner.cursor, owner.challengeConfig);
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}
}
