/*
 * Repeating refresh for ScoreboardFragment. While the fragment is visible, it shows scores parsed
 * from cached file 1 when that file is non-blank, starts a type-1 fetch and reposts itself after
 * 12 seconds. Once the fragment is not visible, it removes the fragment's current refreshTask
 * instead.
 */
package com.galvolor.views;

class ScoreboardFragmentRefreshTask
        implements Runnable
{
    final ScoreboardFragment scoreboard;

    ScoreboardFragmentRefreshTask(ScoreboardFragment fragment) {
        scoreboard = fragment;
    }

    public void run()
    {
        if (ScoreboardFragment.isVisible) {

            String str = ScoreboardFragment.challengeDatabase.readChallengeFile(1);

            if (!str.trim().equalsIgnoreCase("")) {
                ScoreboardFragment.scoreList = ScoreboardFragment.challengeDatabase.parseScorecardJson(str, 0);
                ScoreboardFragment.showScores(ScoreboardFragment.scoreList);
            }
            scoreboard.fetchScores(1, 10, ScoreboardFragment.challengeDatabase.getUserId(), true, false, "", "1");
            scoreboard.handler.postDelayed(this, 12000L);
        } else {
            scoreboard.handler.removeCallbacks(scoreboard.refreshTask);
        }
    }
}
