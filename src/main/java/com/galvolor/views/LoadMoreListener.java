/*
 * When the list's last row becomes visible, advances the fragment's page number and requests that
 * page of ten ended challenges for the current user; errors are only printed.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	LoadMoreListener(OpenChallengesFragment ownerFragment){
		fragment=ownerFragment;
		
	}
    OpenChallengesFragment fragment;
    
    
	@Override
	public void onLastItemVisible() {
		try
		{
			++fragment.pageNumber;
			fragment.loadChallenges(fragment.pageNumber, 10, fragment.service.getUserId(),true,false,"");
		}
		catch(Exception error){
			error.printStackTrace();
		}
	}
}
