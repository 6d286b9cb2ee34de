/*
 * Handles taps on recent fixtures: rows whose note contains "NO RESULT" do nothing, position 2
 * opens the full recent schedule, and other rows open that fixture's scorecard.
 */
package com.galvolor.old;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MatchItemClickListener implements AdapterView.OnItemClickListener
{
	public void onItemClick(AdapterView l, View v, int position, long id)
	{
		try
		{               
			// position indexes MatchCenterActivity.recentFixtures directly; a row with no note
			// throws here and the tap is ignored after the stack trace.
			if(!((String)((HashMap)MatchCenterActivity.recentFixtures.get(position)).get("note")).contains("NO RESULT"))
			{
				if(position!=2)
				{
					MatchCenterActivity.openScoreCard((HashMap)MatchCenterActivity.recentFixtures.get(position));
                }
				else
				{   
		            Intent fixtureSchedules = new Intent(MatchCenterActivity.activity, RecentSchedulesActivity.class);
		            MatchCenterActivity.activity.startActivity(fixtureSchedules);
				}
			}
		}catch(Exception e)
        {
			e.printStackTrace();
		}
	}
}
