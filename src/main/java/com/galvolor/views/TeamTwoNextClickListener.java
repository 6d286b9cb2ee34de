/*
 * Moves the team-two side of an item forward by one of its three players and shows that player's
 * name and bat, bowl, field and total scores. The position lives in the static sortOrder of
 * OngoingChallengesActivity, apart from the team-one pageIndex. It is shared by every item's
 * team-two back and next listeners, while the views and lists belong to this listener's item.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

class TeamTwoNextClickListener implements View.OnClickListener {
    private final TextView playerNameView;
    /**
     * Three player names at positions 0 to 2; the four score lists use the same positions, so one
     * index picks one player in all five views.
     */
    private final ArrayList playerNames;
    private final TextView batScoreView;
    private final ArrayList batScores;
    private final TextView bowlScoreView;
    private final ArrayList bowlScores;
    private final TextView fieldScoreView;
    private final ArrayList fieldScores;
    private final TextView totalScoreView;
    private final ArrayList totalScores;
    final ScoreboardBuilderRunnable builder;
    
    TeamTwoNextClickListener(ScoreboardBuilderRunnable builder, TextView playerNameView, ArrayList playerNames, TextView batScoreView, ArrayList batScores, TextView bowlScoreView, ArrayList bowlScores, TextView fieldScoreView, ArrayList fieldScores, TextView totalScoreView, ArrayList totalScores) {
        this.builder = builder;
        this.playerNameView = playerNameView;
        this.playerNames = playerNames;
        this.batScoreView = batScoreView;
        this.batScores = batScores;
        this.bowlScoreView = bowlScoreView;
        this.bowlScores = bowlScores;
        this.fieldScoreView = fieldScoreView;
        this.fieldScores = fieldScores;
        this.totalScoreView = totalScoreView;
        this.totalScores = totalScores;
    }

    public void onClick(View view) {
        // 1 goes to 2 and 0 goes to 1; at 2 or any other value neither branch runs. From the
        // middle player, one next click reaches the last player and a second does nothing.
        if (OngoingChallengesActivity.sortOrder == 1) {
            OngoingChallengesActivity.sortOrder = 2;
            playerNameView.setText((CharSequence) playerNames.get(2));
            batScoreView.setText((CharSequence) batScores.get(2));
            bowlScoreView.setText((CharSequence) bowlScores.get(2));
            fieldScoreView.setText((CharSequence) fieldScores.get(2));
            totalScoreView.setText((CharSequence) totalScores.get(2));
        } else if (OngoingChallengesActivity.sortOrder == 0) {
            OngoingChallengesActivity.sortOrder = 1;
            playerNameView.setText((CharSequence) playerNames.get(1));
            batScoreView.setText((CharSequence) batScores.get(1));
            bowlScoreView.setText((CharSequence) bowlScores.get(1));
            fieldScoreView.setText((CharSequence) fieldScores.get(1));
            totalScoreView.setText((CharSequence) totalScores.get(1));
        }
    }
}
