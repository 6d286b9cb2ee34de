/*
 * Handles taps on upcoming fixtures. Position 2 opens the full upcoming schedule. Any other row
 * copies that fixture's fields into the shared appState session. A logged-in user then goes to the
 * challenge screen unless the fixture is locked, and a logged-out user goes to the login screen.
 */
package com.galvolor.old;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ToastUtil;
import com.galvolor.views.ScorecardActivity;

import java.util.HashMap;

import org.brickred.customui.CustomUI;

class MatchRowClickListener implements AdapterView.OnItemClickListener
{
	public void onItemClick(AdapterView l, View v, int position, long id) 
	{
		try
		{
			if(position!=2)
			{
				// Runs before the fixture fields are copied, so the values set below are the ones
				// left in appState afterwards.
				CommonUtilities.initializeGlobalParamsAndOtherVbs(MatchCenterActivity.activity,MatchCenterActivity.appState);
				
				// The map keys must match the upcoming-fixture parser exactly, including the
				// spellings SeconTeamID and SeconTeampicture; a missing key stores null in
				// appState.
				MatchCenterActivity.appState.setFixtureId((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FixtureID"));
				MatchCenterActivity.appState.setFixtureDate((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FixtureDate"));
				MatchCenterActivity.appState.setTeam1Name((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("team1Name"));
				MatchCenterActivity.appState.setTeam2Name((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("team2Name"));
				MatchCenterActivity.appState.setFixtureStartTime((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("actual_fixturestarttime"));
				// Session id 0 is set for every fixture opened here.
				MatchCenterActivity.appState.setSessionId(0);
				MatchCenterActivity.appState.setTeam1Id((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FirstTeamID"));
				MatchCenterActivity.appState.setTeam2Id((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("SeconTeamID"));

				
				MatchCenterActivity.appState.setTeam1Picture((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FirstTeampicture"));
				MatchCenterActivity.appState.setTeam2Picture((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("SeconTeampicture"));
				
				if(MatchCenterActivity.sessionManager.isLoggedIn())
				{
					// The challenger's funteam becomes the active one before appState is placed in
					// the intent.
					MatchCenterActivity.appState.setActiveFunteamId(MatchCenterActivity.appState.getChallengerFunteamId());				
					 
					Intent teamListActivity = new Intent(MatchCenterActivity.activity, ScorecardActivity.class);
					// shouldStayHere is 0 for this screen and 1 for the login screen below.
					teamListActivity.putExtra("shouldStayHere", 0);
					teamListActivity.putExtra("challenge_type_name", MatchCenterActivity.activity.getResources().getString(R.string.menu_item_issue_challenge));
					teamListActivity.putExtra("challenge", "submit");
					teamListActivity.putExtra("AppGetterSetters", MatchCenterActivity.appState);
					
					// The lock check reads the date and start time back through getFixtureDate and
					// getFixtureStartTime, so these must be set above first.
					if(!CommonUtilities.isFixtureLockedForFurtherOperations(MatchCenterActivity.activity,MatchCenterActivity.appState.getFixtureDate(), MatchCenterActivity.appState.getFixtureStartTime()))
					{
					     MatchCenterActivity.activity.startActivity(teamListActivity);
					}
					else
					{
					  ToastUtil.showToast(MatchCenterActivity.activity, MatchCenterActivity.activity.getResources().getString(R.string.locked_msg_cannot_issue_challenge), Toast.LENGTH_LONG);
					}
				}
				else
				{
	                // A logged-out user gets the login screen; appState already holds the tapped
	                // fixture.
	                Intent loginScreen = new Intent(MatchCenterActivity.activity, CustomUI.class);
                    loginScreen.putExtra("shouldStayHere", 1);
	    			MatchCenterActivity.activity.startActivity(loginScreen);
				}
			}
			else 
			{
				 // Position 2 opens the schedule screen instead of a fixture, whatever the row
				 // holds.
				 Intent fixtureSchedules = new Intent(MatchCenterActivity.activity, UpcomingSchedulesActivity.class);
	             MatchCenterActivity.activity.startActivity(fixtureSchedules);
			}
		}catch(Exception e)
        {
			e.printStackTrace();
		}
	}

	
}
