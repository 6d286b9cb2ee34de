/*
 * On a pull-to-refresh, resets the fragment's page number to 1 and reloads the first ten ended
 * challenges, so later load-more requests continue from page 2.
 */
package com.galvolor.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
	PullRefreshListener(OpenChallengesFragment ownerFragment){
		fragment=ownerFragment;
		
	}
	final OpenChallengesFragment fragment;
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		try
		{
			fragment.pageNumber=1;
			fragment.loadChallenges(fragment.pageNumber, 10, fragment.service.getUserId(),true,false,"");
		}
		catch(Exception error){
			error.printStackTrace();
		}
	}

}
