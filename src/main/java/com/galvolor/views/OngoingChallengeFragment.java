/*
 * Shows a challenge list in a fragment whose state is all static, so the static methods can reach
 * it. onCreateView stores the activity, the layout and both controller singletons; onStart must
 * follow it, because it reads cached data from dataStore. onStart first shows that cache through
 * postChallenges and then asks for fresh data through saveAndSync. postChallenges only posts to
 * the main thread while isVisible is true, and onStart, onStop and setUserVisibleHint keep that
 * flag up to date.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;

import java.util.List;
import java.util.Objects;

public class OngoingChallengeFragment extends Fragment{

	public static Activity activity;
	static LinearLayout challengeLayout;
	public static Handler uiHandler;
	static List pendingList;
	public static ChallengeController dataStore;
	public static LoginController secondaryStore;
	/**
	 * Gates postChallenges: a list that arrives while this is false is dropped, not queued.
	 */
	public static boolean isVisible = false;
	static int sectionId = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View layoutView = inflater.inflate(R.layout.ongoing_challenge_layout, container,false);
		// Kept static so that postChallenges and saveAndSync, which are static, can reach it.
		activity = (Activity) layoutView.getContext();
		challengeLayout = (LinearLayout) layoutView.findViewById(R.id.ongoing_challenge_layout);	
		NetworkChecker.isOnline(activity, true);
		dataStore = ChallengeController.getInstance(activity);	
		secondaryStore = LoginController.getInstance(activity);     
		return layoutView;
	}
	
	@Override
	public void onStart() {
		try{
			super.onStart();
			isVisible = true;
			String localData = dataStore.readChallengeFile(2);
			// An empty or blank cache skips posting; a null cache would throw in trim, and the
			// catch would then skip the sync below as well.
			if(!localData.trim().equalsIgnoreCase("")){
				pendingList=dataStore.parseScorecardJson(localData,0);
	        	postChallenges(pendingList);
			}
			saveAndSync(sectionId, 10, dataStore.getUserId(), true, false, "");
		}catch(Exception e){e.printStackTrace();}
		
	}
    @Override
    public void onStop() {
    	try{
			isVisible = false;
			super.onStop();
		}catch(Exception e){e.printStackTrace();}
    }
    
    public static void postChallenges(final List challengeList) {
    	try { 		
    		if(isVisible) {
    			// The handler is created lazily on the main looper, so a caller on any thread gets
    			// the loader run on the UI thread.
    			if(uiHandler == null) {
    				Log.e("FuntasyTest", "UIHandler is null");
    				uiHandler = new Handler(Looper.getMainLooper());
    			}
    			uiHandler.post(new RecentMatchesLoader2(challengeList));
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if(!isVisibleToUser)
		{
			isVisible = false;
		}
	}
	private static void saveAndSync(final int sectionId, final int pageSize, final String userId, final boolean forceUpdate, final boolean morePage, final String statusFilter) {
		try {
			dataStore.getEndedChallenges(sectionId, pageSize, userId, forceUpdate, morePage, statusFilter);	
			// requireNonNull throws if dataStore has not been set, and the catch then swallows it;
			// 2 is the same number onStart reads the cache with.
			new ChallengeListTask(Objects.requireNonNull(dataStore), 2,1).execute(new Context[]{activity});
		}catch(Exception e){e.printStackTrace();}
	}
	
}
