/*
 * Pull-to-refresh listener that resets the fragment's paging to page 1 and reloads 10 challenges
 * with a progress indicator, without forcing a server fetch and with an empty status filter.
 */
package com.galvolor.old;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//handles pull refreshes..
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
	
	final UpcomingChallengeFragment fragment;
	
	PullRefreshListener(UpcomingChallengeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pullToRefreshBase) {
		fragment.pageNumber = 1;
		fragment.loadChallenges(fragment.pageNumber, 10, fragment.challengeRepository.getUserId(),true,false,"");
	}

}
