/*
 * Click listener that closes the given AcceptRejectChallengeDetails screen by calling finish on
 * it, printing any exception instead of passing it on.
 */
package com.galvolor.views;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AcceptRejectChallengeDetails activity;
	FinishClickListener(AcceptRejectChallengeDetails acceptrejectchallengedetails) {
		this.activity = acceptrejectchallengedetails;
	}
	@Override
	public void onClick(View view) {
		try{
			activity.finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
