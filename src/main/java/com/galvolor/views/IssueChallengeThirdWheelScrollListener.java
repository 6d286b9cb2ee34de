package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Sets team.loaded to true on callback a and false on callback b.
 */
class IssueChallengeThirdWheelScrollListener implements antistatic.spinnerwheel.h {
    final IssueChallengeCreateTeam team;
    IssueChallengeThirdWheelScrollListener(IssueChallengeCreateTeam team){
        this.team=team;
    }
	@Override
	public void a(AbstractWheel wheel) {
		team.loaded = true;
	}

	@Override
	public void b(AbstractWheel wheel) {
		team.loaded = false;
	}
}
