/*
 * Sets team.loaded to true when this wheel starts scrolling and resets it to false when scrolling
 * finishes, so the flag is true only during a scroll.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class IssueChallengeThirdWheelScrollListener implements antistatic.spinnerwheel.OnWheelScrollListener {
    final IssueChallengeCreateTeam team;
    IssueChallengeThirdWheelScrollListener(IssueChallengeCreateTeam team){
        this.team=team;
    }
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
		team.loaded = true;
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		team.loaded = false;
	}
}
