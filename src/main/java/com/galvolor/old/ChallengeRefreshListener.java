/*
 * Reloads the challenge list from page 1 on pull-to-refresh.
 */
package com.galvolor.old;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChallengeRefreshListener implements PullToRefreshBase.OnRefreshListener{
	
	final MyChallengesFragment challengeFragment;
	
	ChallengeRefreshListener(MyChallengesFragment challengeFragment){
		this.challengeFragment = challengeFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		try{
			// Resetting to 1 means the next load-more asks for page 2 again; the request asks for
			// 10 ongoing rows with no fixture filter.
			challengeFragment.pageNumber = 1;
			challengeFragment.isActive = true;
			challengeFragment.loadMyChallenges(challengeFragment.pageNumber, 10, challengeFragment.challengeStore.getUserId(), true, false, "");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
