/*
 * Checks the three picks made on the create-team screen, a batsman, a bowler and a third player,
 * and, when no fixture team supplies more than two of them, stores an XML roster in the user
 * session and opens SelectFriendActivity with the picks' names, icons and role labels. Selection
 * state is read from static fields of IssueChallengeCreateTeam, while team1Id and team2Id come
 * from the instance passed in. Any exception is printed and the click otherwise does nothing.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.PopupHelper;
import com.galvolor.common.UserSession;

import java.util.ArrayList;

class ConfirmTeamSelectionListener implements View.OnClickListener {
	final IssueChallengeCreateTeam team;
	
	ConfirmTeamSelectionListener(IssueChallengeCreateTeam team){
		
		this.team = team;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
		
		// A null team id for any pick ends the click silently, with no message to the user.
		if((IssueChallengeCreateTeam.selectedBatsmanTeamId != null) && (IssueChallengeCreateTeam.selectedBowlerTeamId != null) && 
				(IssueChallengeCreateTeam.selectedWkTeamId != null)){
			
			// Empty ids count as no selection too.
			if((!IssueChallengeCreateTeam.selectedBatsmanTeamId.equalsIgnoreCase("")) && (!IssueChallengeCreateTeam.selectedBowlerTeamId.equalsIgnoreCase("")) && 
					(!IssueChallengeCreateTeam.selectedWkTeamId.equalsIgnoreCase(""))){
				
				// Each count ranges from 0 to 3; for example a batsman and third pick from team
				// one and a bowler from team two give 2 and 1, which passes.
				int team1Count = 0;
				int team2Count = 0;
				
				// equals, so a team id counts as team one only when it matches team1Id
				// exactly.
				if(team.team1Id.equals(IssueChallengeCreateTeam.selectedBatsmanTeamId)){
					team1Count++;
				}
				
				if(team.team1Id.equals(IssueChallengeCreateTeam.selectedBowlerTeamId)){
					team1Count++;
				}
				
				if(team.team1Id.equals(IssueChallengeCreateTeam.selectedWkTeamId)){
					team1Count++;
				}
				
				if(team.team2Id.equals(IssueChallengeCreateTeam.selectedBatsmanTeamId)){
					team2Count++;
				}
				
				if(team.team2Id.equals(IssueChallengeCreateTeam.selectedBowlerTeamId)){
					team2Count++;
				}
				
				if(team.team2Id.equals(IssueChallengeCreateTeam.selectedWkTeamId)){
					team2Count++;
				}
				
				// With three picks, only a count of 3, meaning all picks from one team, trips this
				// rule.
				if((team1Count > 2) || (team2Count > 2)){
					
					PopupHelper.showMessagePopup(IssueChallengeCreateTeam.activity, "Rules Violation", ">> No more than 2 players can be selected from a team\n");
					
				}else{
					
					if((!IssueChallengeCreateTeam.selectedBatsmanTeamId.equalsIgnoreCase("")) && (!IssueChallengeCreateTeam.selectedBowlerTeamId.equalsIgnoreCase("")) && 
							(!IssueChallengeCreateTeam.selectedWkTeamId.equalsIgnoreCase(""))){
						
						// The batsman is tagged role id 1 and the bowler role id 2, while the
						// third pick carries selectedRoleId, so that slot can hold either of two
						// roles.
						String xml = "";
						
						xml += "<Player><playerID>" + IssueChallengeCreateTeam.selectedBatsmanId + "</playerID>" + "<PlayerRoleId>" +
			    				1 + "</PlayerRoleId>" + "</Player>";
			    		
						xml += "<Player><playerID>" + IssueChallengeCreateTeam.selectedBowlerId + "</playerID>" + "<PlayerRoleId>" +
			    				2 + "</PlayerRoleId>" + "</Player>";
						
			    		xml += "<Player><playerID>" + IssueChallengeCreateTeam.selectedWkId + "</playerID>" + "<PlayerRoleId>" +
			    				IssueChallengeCreateTeam.selectedRoleId + "</PlayerRoleId>" + "</Player>";
			    		
			    		UserSession.getInstance().setFunTeamXml(xml);
			    		
			    		// The three lists are parallel: index 0 is the batsman, 1 the bowler and 2
			    		// the third pick.
			    		ArrayList<String> playerNameList = new ArrayList<String>();
			    		ArrayList<String> playerImageUrlList = new ArrayList<String>();
			    		ArrayList<String> playerRoleList = new ArrayList<String>();
			    		
			    		playerNameList.add(IssueChallengeCreateTeam.selectedBatsmanName);
			    		playerNameList.add(IssueChallengeCreateTeam.selectedBowlerName);
			    		playerNameList.add(IssueChallengeCreateTeam.selectedWkName);
			    		
			    		playerImageUrlList.add(IssueChallengeCreateTeam.selectedBatsmanIcon);
			    		playerImageUrlList.add(IssueChallengeCreateTeam.selectedBowlerIcon);
			    		playerImageUrlList.add(IssueChallengeCreateTeam.selectedWkIcon);
			    		
			    		playerRoleList.add("Batsman");
			    		playerRoleList.add("Bowler");
			    		// Role id 3 is labelled wicket keeper; every other id shows as
			    		// all-rounder.
			    		if(IssueChallengeCreateTeam.selectedRoleId == 3){
			    			playerRoleList.add("Wicket Keeper");
			    		}else{
			    			playerRoleList.add("All Rounder");
			    		}
			    		
			    		Intent intent = new Intent(IssueChallengeCreateTeam.activity, SelectFriendActivity.class);
				        
						intent.putStringArrayListExtra("selectedPlayerNameList", playerNameList);
						intent.putStringArrayListExtra("selectedPlayerImageURlList", playerImageUrlList);
						intent.putStringArrayListExtra("selectedPlayerRoleList", playerRoleList);
							                    
	            		intent.putExtra("FixtureID", IssueChallengeCreateTeam.fixtureId);
				        team.startActivity(intent);
				        
					}
					
				}
				
			}
			
		}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
