/*
 * Highlights the dot under the selected recent fixture: the first recentCount dots turn gray, then
 * the dot at the selected position turns red.
 */
package com.galvolor.old;

import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;

class UpcomingDotsSelectListener implements AdapterView.OnItemSelectedListener
{
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
        // Requires recentCount to be no larger than recentDots.length and position to be within
        // recentDots; otherwise the access throws and nothing here catches it.
        for(int i=0; i<MatchCenterActivity.recentCount; i++)
        {
        	MatchCenterActivity.recentDots[i].setBackgroundResource(R.drawable.gray_dot);
        }
        MatchCenterActivity.recentDots[position].setBackgroundResource(R.drawable.red_dot);
    }
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
	
}
