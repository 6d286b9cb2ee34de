/*
 * Highlights the dot under the selected upcoming fixture: the first upcomingCount dots turn gray,
 * then the dot at the selected position turns red.
 */
package com.galvolor.old;

import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;

class RecentDotsSelectListener implements AdapterView.OnItemSelectedListener
{
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
        // Requires upcomingCount to be no larger than upcomingDots.length and position to be a
        // valid index; otherwise the array access throws, and nothing here catches it.
        for(int i=0; i<MatchCenterActivity.upcomingCount; i++)
        {
        	MatchCenterActivity.upcomingDots[i].setBackgroundResource(R.drawable.gray_dot);
        }
        MatchCenterActivity.upcomingDots[position].setBackgroundResource(R.drawable.red_dot);
    }
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
	
}
