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

/**
 * Stores the chosen upcoming fixture in the session and opens the challenge screen, or the login
 * screen when signed out.
 */
class MatchRowClickListener implements AdapterView.OnItemClickListener
{
	public void onItemClick(AdapterView l, View v, int position, long id) 
	{
		try
		{
			// Position 2 opens the full upcoming schedule list instead of a fixture.
			if(position!=2)
			{
				CommonUtilities.initializeGlobalParamsAndOtherVbs(MatchCenterActivity.activity,MatchCenterActivity.appState);
				
				// Session fields are reused as fixture slots: lastLogin holds the fixture id,
				// fullName the date, pincode and email the team names, username the start time.
				MatchCenterActivity.appState.setLastLogin((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FixtureID"));
				MatchCenterActivity.appState.setFullName((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FixtureDate"));
				MatchCenterActivity.appState.setPincode((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("team1Name"));
				MatchCenterActivity.appState.setEmail((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("team2Name"));
				MatchCenterActivity.appState.setUsername((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("actual_fixturestarttime"));
				MatchCenterActivity.appState.setSessionId(0);
				// Keys "SeconTeamID" and "SeconTeampicture" are spelled as in the fixture maps and
				// must stay matched to them.
				MatchCenterActivity.appState.setProfileImage((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FirstTeamID"));
				MatchCenterActivity.appState.setDeviceId((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("SeconTeamID"));

				
				MatchCenterActivity.appState.setFcmToken((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("FirstTeampicture"));
				MatchCenterActivity.appState.setVersion((String)((HashMap)MatchCenterActivity.upcomingFixtures.get(position)).get("SeconTeampicture"));
				
				if(MatchCenterActivity.sessionManager.isLoggedIn())
				{
					MatchCenterActivity.appState.setDob(MatchCenterActivity.appState.getAddress());				
					 
					Intent teamListActivity = new Intent(MatchCenterActivity.activity, ScorecardActivity.class);
					teamListActivity.putExtra("shouldStayHere", 0);
					teamListActivity.putExtra("challenge_type_name", MatchCenterActivity.activity.getResources().getString(R.string.menu_item_issue_challenge));
					teamListActivity.putExtra("challenge", "submit");
					teamListActivity.putExtra("AppGetterSetters", MatchCenterActivity.appState);
					
					// The lock check reads the date and start time back through getFullName and
					// getUsername, so these must be set above first.
					if(!CommonUtilities.isFixtureLockedForFurtherOperations(MatchCenterActivity.activity,MatchCenterActivity.appState.getFullName(), MatchCenterActivity.appState.getUsername()))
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
	                Intent loginScreen = new Intent(MatchCenterActivity.activity, CustomUI.class);
                    // shouldStayHere is 1 here but 0 on the challenge screen.
                    loginScreen.putExtra("shouldStayHere", 1);
	    			MatchCenterActivity.activity.startActivity(loginScreen);
				}
			}
			else 
			{
				 Intent fixtureSchedules = new Intent(MatchCenterActivity.activity, UpcomingSchedulesActivity.class);
	             MatchCenterActivity.activity.startActivity(fixtureSchedules);
			}
		}catch(Exception e)
        {
			e.printStackTrace();
		}
	}

	
}
