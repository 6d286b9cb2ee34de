/*
 * Whenever the batsman wheel's selection changes, copies the batsman id, team id, name and icon at
 * the new index into IssueChallengeCreateTeam's static selection fields.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class IssueChallengeTeamWheelChangeListener implements antistatic.spinnerwheel.OnWheelChangedListener {
    final IssueChallengeCreateTeam team;
	 IssueChallengeTeamWheelChangeListener(IssueChallengeCreateTeam team){
         this.team=team;
     }
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		try
		{
			// The four batsman lists must be parallel and hold Strings. An out-of-range index or a
			// wrong type throws, and the assignments that already ran are kept.
			IssueChallengeCreateTeam.selectedBatsmanId = (String) IssueChallengeCreateTeam.batsmanIds.get(newValue);
			IssueChallengeCreateTeam.selectedBatsmanTeamId = (String) IssueChallengeCreateTeam.batsmanTeamIds.get(newValue);
			IssueChallengeCreateTeam.selectedBatsmanName = (String) IssueChallengeCreateTeam.batsmanNames.get(newValue);
			IssueChallengeCreateTeam.selectedBatsmanIcon = (String) IssueChallengeCreateTeam.batsmanIcons.get(newValue);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
