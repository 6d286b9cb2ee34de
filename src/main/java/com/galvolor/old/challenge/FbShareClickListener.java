/*
 * Handles taps on the share icon of issued-by-me rows. It checks the network and that the
 * adapter's current section title is still that section, and takes no further action. Exceptions
 * are printed.
 */
package com.galvolor.old.challenge;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;

class FbShareClickListener implements View.OnClickListener{
	final ChallengeAdapter owner;
	FbShareClickListener(ChallengeAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View view) {
		try{
			if(NetworkChecker.isOnline(owner.activity,true)){
				if(owner.sectionTitle.equalsIgnoreCase(owner.activity.getResources().getString(R.string.challenges_issued_by_me))){
					// nothing is shared here
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}
}
