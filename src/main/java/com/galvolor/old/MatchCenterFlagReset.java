/*
 * Sets the given MatchCenterActivity's backPressedOnce flag back to false when run.
 */
package com.galvolor.old;

class MatchCenterFlagReset implements Runnable {

	MatchCenterFlagReset(MatchCenterActivity matchCenterActivity) {
		this.activity = matchCenterActivity;
		
	}
	final MatchCenterActivity activity;

	@Override
	public void run() {
		
		activity.backPressedOnce = false;
	
	}

}
