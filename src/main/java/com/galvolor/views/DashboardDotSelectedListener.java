/*
 * Highlights the page-indicator dot for the selected item. Dots with index below
 * DashboardActivity.selectedIndex are painted gray, then the dot at the selected position is
 * painted red.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;

class DashboardDotSelectedListener implements AdapterView.OnItemSelectedListener
{
    final OngoingChallengesUpdater owner;

    DashboardDotSelectedListener(OngoingChallengesUpdater updater) {
        owner = updater;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        int i = 0;
        while (true)
        {
            // The loop is bounded by selectedIndex, not by the array length. For example,
            // selectedIndex 3 and position 1 gray dots 0 to 2, then turn dot 1 red.
            if (i >= DashboardActivity.selectedIndex)
            {
                DashboardActivity.pageDots[position].setBackgroundResource(R.drawable.red_dot);
                return;
            }
            DashboardActivity.pageDots[i].setBackgroundResource(R.drawable.gray_dot);
            i++;
        }
    }

    public void onNothingSelected(AdapterView parent)
    {
    }
}
