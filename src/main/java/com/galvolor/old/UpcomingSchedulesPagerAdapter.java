/*
 * Pager adapter whose page count and titles come from UpcomingSchedulesActivity.pageTitles. Only
 * position 0 yields a fragment, a new IssueChallengeFragment; any other position returns null.
 */
package com.galvolor.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UpcomingSchedulesPagerAdapter extends FragmentPagerAdapter {
	
 	 final UpcomingSchedulesActivity activity;
     public UpcomingSchedulesPagerAdapter(UpcomingSchedulesActivity activity,FragmentManager fm) {
       super(fm);
       this.activity = activity;
     }

     @Override
     public int getCount() 
     { 
       return UpcomingSchedulesActivity.pageTitles.length;
     }
     
     @Override
     public CharSequence getPageTitle(int position)
     {      
       // The modulo keeps the index in range, so with three titles, position 4 reads index 1; the
       // title is returned uppercased.
       return UpcomingSchedulesActivity.pageTitles[position % UpcomingSchedulesActivity.pageTitles.length].toUpperCase();
     }

     
	   
	 @Override
	 public Fragment getItem(int position){     		
	    	    		
	 	Fragment result = null;
	 	
  	switch(position){
	    	case 0: result= new IssueChallengeFragment();break;
	    		
	    }
	    	 
	 	return result;
	 }
     

   }
