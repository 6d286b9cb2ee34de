/*
 * Supplies the tabs of the ongoing schedules activity: the tab count and titles come from the
 * activity's static title array, and only position 0 yields a fragment.
 */
package com.galvolor.old;

import android.support.v4.app.Fragment;

class OngoingPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final OngoingSchedulesActivity owner;

    public OngoingPagerAdapter(OngoingSchedulesActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        owner = activity;
    }

    @Override
    public int getCount() {
        return OngoingSchedulesActivity.tabTitles.length;
    }
    
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
       
        // Only position 0 creates a fragment, and every other position returns null.
        switch (position) {
            case 0:
                fragment = new OngoingSchedulesFragment();
                break;
                
        }
       
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array; with two titles, position 3 reads index 1.
        return OngoingSchedulesActivity.tabTitles[position
                % OngoingSchedulesActivity.tabTitles.length].toUpperCase();
    }
}
