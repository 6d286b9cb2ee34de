/*
 * When MyChallengesFragment is active, redraws it from its current challengeItems.
 */
package com.galvolor.old;

class ChallengeListRefresher implements Runnable
{
	@Override
	public void run()
	{
		if(MyChallengesFragment.isActive){
			MyChallengesFragment.updateMyChallengesList(MyChallengesFragment.challengeItems);
		}
	}
}
