/*
 * Supplies the tabs of RecentSchedulesActivity: the tab count and titles come from its static
 * tabTitles, and position 0 maps to a new FinishedSchedulesFragment.
 */
package com.galvolor.old;

import android.support.v4.app.Fragment;

class RecentSchedulesPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final RecentSchedulesActivity activity;

    public RecentSchedulesPagerAdapter(RecentSchedulesActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f = new FinishedSchedulesFragment();
                break;

        }
        return f;
    }

    @Override
    public int getCount() {
        return RecentSchedulesActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside tabTitles; toUpperCase with no argument uses the
        // default locale.
        return RecentSchedulesActivity.tabTitles[position % RecentSchedulesActivity.tabTitles.length].toUpperCase();
    }

}
