/*
 * Steps a dashboard index through 0, 1 and 2 on each click and shows the matching entry of five
 * parallel string lists in five text views. The index is the static NewDashBoard.sortOrder, which
 * CycleForwardClickListener also reads and writes, so the two listeners move one shared position
 * in opposite directions.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

class CycleBackwardClickListener implements View.OnClickListener {
    final ScoreBoardRefreshTask adapter;
    private final TextView t1;
    /**
     * Each TextView is paired with the list declared after it, and entry i of every list goes to
     * its view when the index becomes i, so each list needs at least three entries.
     */
    private final ArrayList<String> titles;

    private final TextView t2;
    private final ArrayList<String> subtitles;

    private final TextView t3;
    private final ArrayList<String> scores;

    private final TextView t4;
    private final ArrayList<String> statuses;

    private final TextView t5;
    private final ArrayList<String> footers;

    CycleBackwardClickListener(ScoreBoardRefreshTask scoreboardRefreshTask, TextView t1, ArrayList<String> titles, TextView t2, ArrayList<String> subtitles, TextView t3, ArrayList<String> scores, TextView t4, ArrayList<String> statuses, TextView t5, ArrayList<String> footers) {
        this.adapter = scoreboardRefreshTask;
        this.t1 = t1;
        this.titles = titles;
        this.t2 = t2;
        this.subtitles = subtitles;
        this.t3 = t3;
        this.scores = scores;
        this.t4 = t4;
        this.statuses = statuses;
        this.t5 = t5;
        this.footers = footers;
    }

    public void onClick(View view) {
        // Moves 0 to 1, 1 to 2, and 2 or any other value to 0; sortOrder is assigned before any
        // view is set, and nothing here catches an IndexOutOfBoundsException from a short list.
        if (NewDashBoard.sortOrder == 1) {
            NewDashBoard.sortOrder = 2;
            this.t1.setText(this.titles.get(2));
            this.t2.setText(this.subtitles.get(2));
            this.t3.setText(this.scores.get(2));
            this.t4.setText(this.statuses.get(2));
            this.t5.setText(this.footers.get(2));
        } else if (NewDashBoard.sortOrder == 0) {
            NewDashBoard.sortOrder = 1;
            this.t1.setText(this.titles.get(1));
            this.t2.setText(this.subtitles.get(1));
            this.t3.setText(this.scores.get(1));
            this.t4.setText(this.statuses.get(1));
            this.t5.setText(this.footers.get(1));
        } else {
            NewDashBoard.sortOrder = 0;
            this.t1.setText(this.titles.get(0));
            this.t2.setText(this.subtitles.get(0));
            this.t3.setText(this.scores.get(0));
            this.t4.setText(this.statuses.get(0));
            this.t5.setText(this.footers.get(0));
        }
    }
}
