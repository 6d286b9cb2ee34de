/*
 * Click handler that clears the static team filter on the create-team screen, shows only the
 * all-players marker image and asks the screen to reload its player list with no team restriction.
 */
package com.galvolor.views;

import android.view.View;

class ClearTeamSelectionListener implements View.OnClickListener {
	final IssueChallengeCreateTeam team;
	
	ClearTeamSelectionListener(IssueChallengeCreateTeam team){
		
		this.team = team;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			IssueChallengeCreateTeam.teamFilter = "";
			
			team.team1FilterImage.setVisibility(View.GONE);
    		team.team2FilterImage.setVisibility(View.GONE);
    		team.allPlayerFilterImage.setVisibility(View.VISIBLE);
    		
    		IssueChallengeCreateTeam.loadPlayers();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	
	
}
