/*
 * Feeds a ViewPager from a caller-supplied list, serving page i as list element i and reporting
 * the list size as the page count.
 */
package com.galvolor.common;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List fragments;

    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // The list is untyped, so a non-Fragment element fails here with a ClassCastException. The
        // list is kept by reference, not copied.
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
