/*
 * Self-rescheduling task: each run refreshes rejected, deleted and ended challenges, then reposts
 * the fragment's refreshTask one minute later, which is the runnable the fragment removes to stop
 * the loop.
 */
package com.galvolor.old;

//repeats auto refresh after 1 min.
class PeriodicRefreshTask implements Runnable {
	
	final UpcomingChallengeFragment fragment;
	
	PeriodicRefreshTask(UpcomingChallengeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UpcomingChallengeFragment.challengeRepository.refreshRejectedDeletedAndEnded();
		fragment.handler.postDelayed(fragment.refreshTask, 1000 * 60); 
	}	

}
