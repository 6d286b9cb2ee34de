/*
 * While ScorecardActivity is active, replaces its player list adapter with a new
 * PlayersListAdapter built from the selected match's team players. It does so only if the name
 * given at construction matches the selected match id, compared case-insensitively. Results for a
 * match that is no longer selected are dropped.
 */
package com.galvolor.views;

import com.galvolor.adapters.PlayersListAdapter;

class PlayerNameRunnable implements Runnable {

    private final String name;

    PlayerNameRunnable(String name) {
        this.name = name;
    }

    @Override
    public void run() {
        if (ScorecardActivity.isActive && ScorecardActivity.selectedMatchId.equalsIgnoreCase(name)) {

            ScorecardActivity.scorecardAdapter = new PlayersListAdapter(ScorecardActivity.activity,
                    ScorecardActivity.challengeSync.getTeamPlayers(ScorecardActivity.selectedMatchId), 0, ScorecardActivity.challengeData, "");
            ScorecardActivity.playerNameList.setAdapter(ScorecardActivity.scorecardAdapter);
        }
    }
}
