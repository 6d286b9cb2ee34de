/*
 * Row click handler that looks up the fixture in the shared schedules list by the row id, cast to
 * int, and opens its scorecard.
 */
package com.galvolor.old;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        OngoingSchedulesFragment.openScorecard((HashMap) OngoingSchedulesFragment.schedules.get((int) id));
    }
}
