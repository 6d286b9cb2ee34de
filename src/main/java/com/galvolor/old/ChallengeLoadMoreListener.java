/*
 * Loads the next page of challenges when the user scrolls to the end of the list.
 */
package com.galvolor.old;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChallengeLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{
	
	final MyChallengesFragment challengeFragment;
	
	ChallengeLoadMoreListener(MyChallengesFragment challengeFragment){
		this.challengeFragment = challengeFragment;
	}

	@Override
	public void onLastItemVisible() {
		
		try{
			// The page number is shared with the refresh listener: each call moves it up by one,
			// for example 1 to 2, and asks for 10 ongoing rows for that page.
			challengeFragment.isActive = true;
			challengeFragment.pageNumber = challengeFragment.pageNumber + 1;
			challengeFragment.loadMyChallenges(challengeFragment.pageNumber, 10, challengeFragment.challengeStore.getUserId(), true, false, "");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
