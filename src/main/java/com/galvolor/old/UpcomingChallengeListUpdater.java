/*
 * Runs on the main thread to rebuild the challenge list. It saves the list's scroll state and
 * picks a challenge query by filterType. It then builds a ChallengeListAdapter from both a cursor
 * and a list of row maps, swaps it in and restores the scroll state. All inputs come from
 * UpcomingChallengeFragment's static fields, so onCreateView must have set them first.
 */
package com.galvolor.old;

import android.database.Cursor;
import android.os.Parcelable;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.old.challenge.ChallengeListAdapter;

class UpcomingChallengeListUpdater implements Runnable {
     
    @Override
    public void run() {
    	try{    		
        	// The empty arrays supply no column-to-view bindings to the adapter.
        	String[] from = new String[] {};
        	int[] to = new int[] { };
        	Cursor cursor = null;        	
        	 // Saving state before setAdapter and restoring it afterwards keeps the scroll
        	 // position, because a ListView resets its position when given a new adapter.
        	 Parcelable state = UpcomingChallengeFragment.challengeListView.getRefreshableView().onSaveInstanceState();   
        	if (!UpcomingChallengeFragment.filterType.equalsIgnoreCase("Accept_Challenge")){
        		cursor = UpcomingChallengeFragment.challengeRepository.getChallengesByStatus(UpcomingChallengeFragment.userRepository.getUserId());
        		// Runs the same query a second time for the map list, so the cursor and challenges
        		// come from two separate queries.
        		UpcomingChallengeFragment.challenges = UpcomingChallengeFragment.challengeRepository.cursorToMaps(UpcomingChallengeFragment.challengeRepository.getChallengesByStatus(UpcomingChallengeFragment.userRepository.getUserId()));
        	}else{
        		cursor = UpcomingChallengeFragment.challengeRepository.getChallengesByUser(UpcomingChallengeFragment.userRepository.getUserId());
        		UpcomingChallengeFragment.challenges = UpcomingChallengeFragment.challengeRepository.cursorToMaps(UpcomingChallengeFragment.challengeRepository.getChallengesByUser(UpcomingChallengeFragment.userRepository.getUserId())); 
        	}
			   
        	
        	ChallengeListAdapter adapter = new ChallengeListAdapter(UpcomingChallengeFragment.hostActivity, UpcomingChallengeFragment.challenges , 
			R.layout.live_schedule_list_item, from, to,1,0,1,cursor,UpcomingChallengeFragment.appConfig);		
			UpcomingChallengeFragment.challengeListView.setAdapter(adapter);
			UpcomingChallengeFragment.challengeListView.getRefreshableView().onRestoreInstanceState(state);	
        }catch(Exception ex){
        	// Any failure, such as a null static field before onCreateView, is logged with empty
        	// tags and leaves the old adapter in place.
        	AppLogger.logError("", "", "",ex);
        }
    }
}
