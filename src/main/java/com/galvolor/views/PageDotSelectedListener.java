/*
 * Highlights the selected dot using DashboardActivity.dotViews, bounded by itemCount. Dots with
 * index below itemCount turn gray, then the selected position's dot turns red. Exceptions, such as
 * an index past the end of dotViews, are logged through AppLogger instead of escaping the
 * callback.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;

class PageDotSelectedListener implements AdapterView.OnItemSelectedListener
{
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        try
        {
            int i = 0;
            while (true)
            {
                if (i >= DashboardActivity.itemCount)
                {
                    DashboardActivity.dotViews[position].setBackgroundResource(R.drawable.red_dot);
                    break;
                }
                DashboardActivity.dotViews[i].setBackgroundResource(R.drawable.gray_dot);
                i++;
            }
        }
        catch (Exception e)
        {
            AppLogger.logError(DashboardActivity.logTag, "refreshScreen", "FuntasyError", e);
        }
    }

    public void onNothingSelected(AdapterView parent)
    {
    }
}
