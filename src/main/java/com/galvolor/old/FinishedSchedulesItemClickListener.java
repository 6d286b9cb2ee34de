/*
 * Opens the score card for a tapped finished fixture unless its note says there was no result.
 */
package com.galvolor.old;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FinishedSchedulesItemClickListener implements AdapterView.OnItemClickListener {

	 /**
	  * The row index is pos - 1, which assumes one header row ahead of the data. A row without a
	  * note makes contains throw NullPointerException.
	  */
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	    {
        // matches marked "NO RESULT" do not open a score card
        if (!((String) ((HashMap) FinishedSchedulesFragment.scheduleList.get(pos - 1)).get("note")).contains("NO RESULT"))
            FinishedSchedulesFragment.openScoreCard((HashMap) FinishedSchedulesFragment.scheduleList.get(pos - 1));
	    }
	
}
