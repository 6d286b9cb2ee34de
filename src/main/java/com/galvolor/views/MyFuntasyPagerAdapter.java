/*
 * Supplies the tabs of the MyFuntasyActivity pager, one tab per entry of its static menuTitles
 * array, each backed by a fragment chosen by position.
 */
package com.galvolor.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class MyFuntasyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	public MyFuntasyPagerAdapter(MyFuntasyActivity myFuntasyActivity, FragmentManager fm) {
        super(fm);
        activity = myFuntasyActivity;
    }

    @Override
    public int getCount() {
        return MyFuntasyActivity.menuTitles.length;
    }
    
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 to 4 each get a new fragment; any other position returns null.
        switch (position) {
	        case 0: fragment = new com.galvolor.old.MyChallengesFragment();
	        		break;
	        case 1: fragment = new OpenChallengesFragment();
	        		break;
	        case 2: fragment = new com.galvolor.old.OpenChallengesFragment();
			    	break;
	        case 3: fragment = new com.galvolor.old.IssueChallengeFragment();
			    	break;
	        case 4: fragment = new PointLedgerFragment();
			    	break;
        }
        return fragment; 
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The modulo keeps the index in range, and each space becomes a line break, so the title "my
      // challenges" shows as "MY" above "CHALLENGES".
      return MyFuntasyActivity.menuTitles[position % MyFuntasyActivity.menuTitles.length].toUpperCase().replaceAll(" ", "\\\n");
    }
    
    private final MyFuntasyActivity activity;
	  
}
