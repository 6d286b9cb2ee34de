/*
 * Click handler that filters the create-team player list to the second fixture team: it stores
 * team2Id in the static filter, shows only the team-two marker image and reloads the players.
 */
package com.galvolor.views;

import android.view.View;

class SelectTeamTwoListener implements View.OnClickListener {
	final IssueChallengeCreateTeam team;
	
	SelectTeamTwoListener(IssueChallengeCreateTeam team){
		
		this.team = team;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			IssueChallengeCreateTeam.teamFilter = team.team2Id;
			
			team.allPlayerFilterImage.setVisibility(View.GONE);
    		team.team1FilterImage.setVisibility(View.GONE);
    		team.team2FilterImage.setVisibility(View.VISIBLE);
    		
    		IssueChallengeCreateTeam.loadPlayers();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
