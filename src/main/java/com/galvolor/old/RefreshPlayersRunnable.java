/*
 * Reloads the edit-challenge players, then calls updateMyTeamPlayers with false, printing any
 * failure.
 */
package com.galvolor.old;

class RefreshPlayersRunnable implements Runnable
{
	@Override
	public void run()
	{
		try
		{
			TeamPlayersActivity.loadEditChallengePlayers();
			TeamPlayersActivity.updateMyTeamPlayers(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
}
