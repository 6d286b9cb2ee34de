/*
 * Main-thread task that rebuilds the challenge list only while the fragment's static visibility
 * flag is set.
 */
package com.galvolor.old;

class RefreshScreenTask implements Runnable{
	@Override
	public void run() {
		if(UpcomingChallengeFragment.isVisible){	
			UpcomingChallengeFragment.updateChallengeList();	
		}
	}	
	
	
}
