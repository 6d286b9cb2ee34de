/*
 * Whenever the wheel's selection changes, copies the bowler id, name, icon and team id at the new
 * index into IssueChallengeCreateTeam's static selection fields.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class IssueChallengeSecondWheelChangeListener implements antistatic.spinnerwheel.OnWheelChangedListener {
    final IssueChallengeCreateTeam team;
    IssueChallengeSecondWheelChangeListener(IssueChallengeCreateTeam team){
        this.team=team;
    }

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		try
		{			
			// The four bowler lists must be parallel and hold Strings. If the index is past the
			// end of any list, the catch leaves the fields set before it updated and the later
			// ones stale.
			IssueChallengeCreateTeam.selectedBowlerId = (String) IssueChallengeCreateTeam.bowlerIds.get(newValue);
			IssueChallengeCreateTeam.selectedBowlerName = (String) IssueChallengeCreateTeam.bowlerNames.get(newValue);
			IssueChallengeCreateTeam.selectedBowlerIcon = (String) IssueChallengeCreateTeam.bowlerIcons.get(newValue);
			IssueChallengeCreateTeam.selectedBowlerTeamId = (String) IssueChallengeCreateTeam.bowlerTeamIds.get(newValue);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
