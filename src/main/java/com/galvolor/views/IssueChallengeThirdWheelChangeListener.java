/*
 * Whenever the wheel's selection changes, copies the wicket-keeper id, team id, role id, name and
 * icon at the new index into IssueChallengeCreateTeam's static selection fields.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class IssueChallengeThirdWheelChangeListener implements antistatic.spinnerwheel.OnWheelChangedListener {
    final IssueChallengeCreateTeam team;
    IssueChallengeThirdWheelChangeListener(IssueChallengeCreateTeam team){
        this.team=team;
    }
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		try
		{
			IssueChallengeCreateTeam.selectedWkId = (String) IssueChallengeCreateTeam.wkIds.get(newValue);
			IssueChallengeCreateTeam.selectedWkTeamId = (String) IssueChallengeCreateTeam.wkTeamIds.get(newValue);
			// Unlike the other lists, wkRoleIds must hold Integer values. A String entry there
			// throws ClassCastException, which leaves the name and icon fields from an earlier
			// selection.
			IssueChallengeCreateTeam.selectedRoleId = (Integer) IssueChallengeCreateTeam.wkRoleIds.get(newValue);
			IssueChallengeCreateTeam.selectedWkName = (String) IssueChallengeCreateTeam.wkNames.get(newValue);
			IssueChallengeCreateTeam.selectedWkIcon = (String) IssueChallengeCreateTeam.wkIcons.get(newValue);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
