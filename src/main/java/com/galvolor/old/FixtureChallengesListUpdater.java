/*
 * A Runnable that refreshes the fixture challenges list held in static fields of
 * FixtureChallengesActivity. When there is no adapter yet, or refreshMode is 0, it builds a new
 * ChallengeAdapter from the store's getDeletedChallenges for the session's fixture id and sets it.
 * Otherwise it notifies the existing adapter. Errors are logged, not thrown.
 */
package com.galvolor.old;


import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.old.challenge.ChallengeAdapter;

import java.util.ArrayList;

class FixtureChallengesListUpdater implements Runnable {
    final FixtureChallengesActivity activity;
    private final int refreshMode;

	FixtureChallengesListUpdater(FixtureChallengesActivity activity, int refreshMode) {
    	this.activity = activity;
    	this.refreshMode = refreshMode;
    }

    @Override
    public void run() {
        try {
        	// The count is taken before any adapter swap, so refreshMode 1 scrolls relative to the
        	// old list: 12 rows before gives selection 13 at the top.
        	int y = FixtureChallengesActivity.challengesListView.getRefreshableView().getCount();
            if (FixtureChallengesActivity.challengesListView.getRefreshableView().getAdapter() == null || this.refreshMode == 0) {
            	UserSession appParams = UserSession.getInstance();
            	ArrayList tempList = new ArrayList();
            	FixtureChallengesActivity.challengesAdapter = new ChallengeAdapter(FixtureChallengesActivity.activity,
                		                                                           FixtureChallengesActivity.challengeStore.getDeletedChallenges(appParams.getFixtureId()),
                                                                                   1,
                                                                                   activity.getResources().getString(R.string.fixture_challenges),
                                                                                   0,
                                                                                   -1,
                                                                                   tempList);
				FixtureChallengesActivity.challengesListView.setAdapter(FixtureChallengesActivity.challengesAdapter);
            }
            else FixtureChallengesActivity.challengesAdapter.notifyDataSetChanged();
            if (refreshMode == 1) {
            	// Only refreshMode 1 moves the selection; mode 0 leaves the new adapter at its
            	// default scroll position.
            	FixtureChallengesActivity.challengesListView.getRefreshableView().setSelectionFromTop(y+1, 0);
            }
        } catch (Exception e) {
        	AppLogger.logError(FixtureChallengesActivity.logTag, "updateMyChallengesList", "", e);
        }
    }
}
