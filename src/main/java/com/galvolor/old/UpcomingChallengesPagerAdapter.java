/*
 * Pager adapter whose page count and titles come from UpcomingChallengesActivity.pageTitles. Only
 * position 0 yields a fragment, an UpcomingChallengeFragment given the activity's
 * challengeTypeName as its filter; any other position returns null.
 */
package com.galvolor.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UpcomingChallengesPagerAdapter extends FragmentPagerAdapter {
	
 	 final UpcomingChallengesActivity activity;
     public UpcomingChallengesPagerAdapter(UpcomingChallengesActivity activity,FragmentManager fm) {
       super(fm);
       this.activity = activity;
     }

     @Override
     public int getCount() 
     { 
       return UpcomingChallengesActivity.pageTitles.length;
     }
     
     @Override
     public CharSequence getPageTitle(int position)
     {      
       // The modulo keeps the index in range, so with two titles, position 3 reads index 1; the
       // title is returned uppercased.
       return UpcomingChallengesActivity.pageTitles[position % UpcomingChallengesActivity.pageTitles.length].toUpperCase();
     }

     
	   
	 @Override
	 public Fragment getItem(int position){     		
	    	    		
	 	Fragment result = null;
	 	
    	switch(position){
	    	case 0: result= new UpcomingChallengeFragment(activity.challengeTypeName);break;
	    		
	    }
	    	 
	 	return result;
	 }
     

   }
