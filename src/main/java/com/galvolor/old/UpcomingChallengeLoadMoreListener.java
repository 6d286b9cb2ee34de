package com.galvolor.old;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//loads the next page when the end of the list is reached
class UpcomingChallengeLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final UpcomingChallengeFragment fragment;
	
	UpcomingChallengeLoadMoreListener(UpcomingChallengeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// Advanced before the request, so each call asks for the page after the last one loaded.
		fragment.pageNumber +=1;
		fragment.loadChallenges(fragment.pageNumber, 10, fragment.challengeRepository.getUserId(),true,false,"");
	}
}
