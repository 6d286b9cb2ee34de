/*
 * Builds the full cricket scorecard for the fixture whose id is in ChallengeDetails.fixtureId: it
 * reads a cached text file, parses it through accountStore.parseLiveScorecard and draws one
 * vertical block per innings into ChallengeDetails.scoreCardDetailsLayout. All shared state lives
 * in ChallengeDetails static fields: the activity, the target layout, the loading views, and a set
 * of parallel per-player lists. Each innings block overwrites those lists before filling its rows,
 * so after a run they hold the last innings drawn. Each block is built off-screen and attached
 * only at its end. Any exception ends the run in the outer catch, after which the loading
 * indicator is hidden. Because it changes views, run has to execute on the thread that owns them.
 */
package com.galvolor.views;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A Runnable with no fields of its own; everything it reads and writes goes through
 * ChallengeDetails statics, and it hands itself to every row's click listener.
 */
class FullScoreCardTask implements Runnable {
    /**
     * One call does the whole job, from reading the file to hiding the loader; it takes no
     * arguments and returns nothing, so its only output is the views it adds and the shared lists
     * it leaves filled.
     */
    @Override
    public void run()  {
        HashMap<String, HashMap<String, Object>> data = null;
        try {

            // The cache path is <app cache dir>/FixtureScoreFile/<fixtureId>.txt, one file per
            // fixture; for example, fixtureId 512 reads FixtureScoreFile/512.txt under the cache
            // directory.
            File scoreFile = new File(com.galvolor.common.CommonUtilities.getAppCacheDir(ChallengeDetails.activity).getAbsolutePath() + File.separator + "FixtureScoreFile" + File.separator + ChallengeDetails.fixtureId + ".txt");

            // When no cached file exists, the parser is still called, with an empty string, so the
            // fixture check below decides whether anything gets drawn.
            String tempScoreCard = "";
            if (scoreFile.exists()) {
                // The whole file is read into one string for the parser.
                tempScoreCard = ChallengeDetails.accountStore.readFile(scoreFile.getAbsolutePath());
            }

            // The result is a map keyed by fixture id, whose inner map holds each scorecard field
            // under a string key; a null result would throw at containsKey and end in the outer
            // catch.
            data = ChallengeDetails.accountStore.parseLiveScorecard(tempScoreCard);
            // Without an entry for this fixture nothing is cleared, so any scorecard already on
            // screen stays, and only the loader is hidden.
            if (!data.containsKey(ChallengeDetails.fixtureId)) {
                ChallengeDetails.progressDrawable.setVisible(false, false);
                ChallengeDetails.loadingImage.setVisibility(View.GONE);
                return;
            }

            // The previous scorecard is cleared first, so rerunning the task replaces the innings
            // blocks instead of stacking a second copy below them.
            ChallengeDetails.scoreCardDetailsLayout.removeAllViews();

            // This one inflater serves every header and row inflated below.
            LayoutInflater inflater = (LayoutInflater) ChallengeDetails.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            // Innings 1 generation start
            if (!String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_batting_team_name")).trim().equalsIgnoreCase("null")) {
                // This block is reached only when the innings 1 batting team name is set.
                // String.valueOf turns a missing key or a null value into the text "null", and a
                // name that trims to "null" in any letter case skips the whole innings.
                LinearLayout scoreCardMasterList = new LinearLayout(ChallengeDetails.activity);
                // The block fills its parent in both directions with a 10-pixel margin on each
                // side; setMargins takes pixels, not density-independent units.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                listParams.setMargins(10, 10, 10, 10);
                scoreCardMasterList.setLayoutParams(listParams);
                scoreCardMasterList.setOrientation(LinearLayout.VERTICAL);

                // Each of these shared lists is replaced with a fresh empty one before filling, so
                // nothing from an earlier run or innings carries over; the batting lists are
                // parallel, with index i in each belonging to the i-th batter.
                ChallengeDetails.battingPlayerIds = new ArrayList<String>();
                ChallengeDetails.battingPlayerNames = new ArrayList<String>();
                ChallengeDetails.battingFours = new ArrayList<String>();
                ChallengeDetails.battingSixes = new ArrayList<String>();
                ChallengeDetails.battingRuns = new ArrayList<String>();
                ChallengeDetails.battingBalls = new ArrayList<String>();
                ChallengeDetails.battingFuntasyScores = new ArrayList<String>();
                ChallengeDetails.wicketTypeIds = new ArrayList<String>();
                ChallengeDetails.wicketTypeNames = new ArrayList<String>();
                ChallengeDetails.wicketCatcherNames = new ArrayList<String>();
                ChallengeDetails.wicketBowlerNames = new ArrayList<String>();
                ChallengeDetails.bowlingPlayerIds = new ArrayList<String>();
                ChallengeDetails.bowlingPlayerNames = new ArrayList<String>();
                ChallengeDetails.bowlingOvers = new ArrayList<String>();
                ChallengeDetails.bowlingMaidens = new ArrayList<String>();
                ChallengeDetails.bowlingRuns = new ArrayList<String>();
                ChallengeDetails.bowlingWickets = new ArrayList<String>();
                ChallengeDetails.bowlingWides = new ArrayList<String>();
                ChallengeDetails.bowlingNoBalls = new ArrayList<String>();
                ChallengeDetails.bowlingFuntasyScores = new ArrayList<String>();

                // addAll throws on a null list, so every one of these Team1 keys must be present;
                // a missing one sends control to the outer catch before anything of this innings
                // is attached.
                ChallengeDetails.battingPlayerIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingPlayerIDList"));
                ChallengeDetails.battingPlayerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingPlayerNameList"));
                ChallengeDetails.battingFours.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1Batting4sList"));
                ChallengeDetails.battingSixes.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1Batting6sList"));
                ChallengeDetails.battingRuns.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingRunsList"));
                ChallengeDetails.battingBalls.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingBallsList"));
                ChallengeDetails.wicketTypeIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingWicketTypeIDList"));
                ChallengeDetails.wicketTypeNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingWicketTypeNameList"));
                ChallengeDetails.wicketCatcherNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingWicketCatchNameList"));
                ChallengeDetails.wicketBowlerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BattingWicketBowlerNameList"));

                // The bowling lists are parallel in the same way, with index i being the i-th
                // bowler, and they are read here without any null guard.
                ChallengeDetails.bowlingPlayerIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingPlayerIDList"));
                ChallengeDetails.bowlingPlayerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingPlayerNameList"));
                ChallengeDetails.bowlingOvers.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingOversList"));
                ChallengeDetails.bowlingMaidens.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingMaidenList"));
                ChallengeDetails.bowlingRuns.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingRunsList"));
                ChallengeDetails.bowlingWickets.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingWktList"));
                ChallengeDetails.bowlingWides.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingWideList"));
                ChallengeDetails.bowlingNoBalls.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1BowlingNoBallList"));

                for (int i = 0; i < ChallengeDetails.battingPlayerNames.size(); i++) {
                    // A name found in neither list gets an empty score, so every batter gets an
                    // entry and the i-th score lines up with the i-th name that the batting rows
                    // read through battingFuntasyScores.get(i).
                    if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(ChallengeDetails.battingPlayerNames.get(i))) {
                        // indexOf returns the first match, so a name listed twice takes its first
                        // score; for example, names [A, B] with scores [40, 12] give B the score
                        // 12.
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(ChallengeDetails.battingPlayerNames.get(i));
                        // The score list is read at the name's index, so the Team1 name and score
                        // lists must have the same length and order, or get(index) can throw and
                        // end the run.
                        ChallengeDetails.battingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
                    } else if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(ChallengeDetails.battingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(ChallengeDetails.battingPlayerNames.get(i));
                        ChallengeDetails.battingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
                    } else {
                        ChallengeDetails.battingFuntasyScores.add("");
                    }
                }

                // Bowlers are matched the same way, Team1 first, then Team2, and the same rule
                // applies: a bowler with no match gets an empty score, so bowlingFuntasyScores
                // stays aligned with bowlingPlayerNames.
                for (int i = 0; i < ChallengeDetails.bowlingPlayerNames.size(); i++) {
                    if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(ChallengeDetails.bowlingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(ChallengeDetails.bowlingPlayerNames.get(i));
                        // The same index rule holds here: a fantasy name list longer than its
                        // score list makes get(index) throw for the names past the end.
                        ChallengeDetails.bowlingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
                    } else if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(ChallengeDetails.bowlingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(ChallengeDetails.bowlingPlayerNames.get(i));
                        ChallengeDetails.bowlingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
                    } else {
                        ChallengeDetails.bowlingFuntasyScores.add("");
                    }
                }

                View view2 = new View(ChallengeDetails.activity);
                if (view2 != null) {
                    ViewGroup parent = (ViewGroup) view2.getParent();
                    if (parent != null) {
                        parent.removeView(view2);
                    }
                }
                // Inflating with a null root and attachToRoot false yields a detached tree; the
                // LinearLayout found inside it by id is what gets added to the block.
                view2 = inflater.inflate(R.layout.score_card_team_name_header_layout, null, false);
                LinearLayout teamNameHeaderLayout = (LinearLayout) view2.findViewById(R.id.team_name_header_layout);
                TextView team_name_txt11 = (TextView) view2.findViewById(R.id.team_name_txt);
                // Shows the innings 1 batting team name, which has already passed the "null" check
                // above.
                team_name_txt11.setText("" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_batting_team_name")));
                // The header goes in first, so the block reads top to bottom as: team name,
                // batting header, batter rows, total, did-not-bat, fall of wickets, bowling
                // header, bowler rows.
                scoreCardMasterList.addView(teamNameHeaderLayout);

                // batting header

                View view3 = new View(ChallengeDetails.activity);
                if (view3 != null) {
                    ViewGroup parent = (ViewGroup) view3.getParent();
                    if (parent != null) {
                        parent.removeView(view3);
                    }
                }
                // The batting header is a fixed layout with no data bound to it.
                view3 = inflater.inflate(R.layout.batting_score_card_list_item_section, null, false);
                LinearLayout battingHeaderLayout = (LinearLayout) view3.findViewById(R.id.batting_header_layout);
                scoreCardMasterList.addView(battingHeaderLayout);

                // batting rows
                for (int i = 0; i < ChallengeDetails.battingPlayerNames.size(); i++) {
                    View view = new View(ChallengeDetails.activity);
                    if (view != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }

                    // A fresh row is inflated for each batter, so each row owns its own views and
                    // its own tag.
                    view = inflater.inflate(R.layout.score_card_batting_list_item, null, false);

                    LinearLayout scoreCardLayout = (LinearLayout) view.findViewById(R.id.batting_score_card_layout);
                    TextView pts = (TextView) view.findViewById(R.id.funtasy_run_over_txt);
                    TextView cvc = (TextView) view.findViewById(R.id.funtasy_ball_maiden_txt);
                    TextView run = (TextView) view.findViewById(R.id.funtasy_4s_runs_txt);
                    TextView ovrs = (TextView) view.findViewById(R.id.funtasy_6s_wkts_txt);
                    TextView name = (TextView) view.findViewById(R.id.funtasy_player_name_txt);
                    TextView outtype = (TextView) view.findViewById(R.id.out_details_txt);
                    TextView score = (TextView) view.findViewById(R.id.funtasy_score_txt);
                    // The view ids are shared with the bowling row layout, so here run_over shows
                    // runs, ball_maiden shows balls, 4s_runs shows fours and 6s_wkts shows sixes;
                    // each get(i) needs every batting list to be at least as long as the name
                    // list.
                    score.setText(ChallengeDetails.battingFuntasyScores.get(i));
                    name.setText(ChallengeDetails.battingPlayerNames.get(i));
                    cvc.setText(ChallengeDetails.battingBalls.get(i));
                    run.setText(ChallengeDetails.battingFours.get(i));
                    pts.setText(ChallengeDetails.battingRuns.get(i));
                    ovrs.setText(ChallengeDetails.battingSixes.get(i));

                    // The dismissal text is chosen by the wicket type id string: id "3" with
                    // catcher X and bowler Y shows "c X b Y", id "1" shows "b Y", and ids 6, 13
                    // and 20 all share the hit-wicket text. An id not listed leaves the layout's
                    // own text in place.
                    if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("1")) {
                        outtype.setText("b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("2")) {
                        outtype.setText("lbw b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("3")) {
                        outtype.setText("c " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("4")) {
                        outtype.setText("st " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("5")) {
                        outtype.setText("run out (" + ChallengeDetails.wicketCatcherNames.get(i) + "/" + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("6") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("13") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("20")) {
                        outtype.setText("hit wkt b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("8")) {
                        // A not-out batter is the only case in this chain that also recolours the
                        // name.
                        name.setTextColor(Color.parseColor("#4fb3f4"));
                        outtype.setText("not out");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("10")) {
                        outtype.setText("Retired");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("19")) {
                        outtype.setText("Hit the Ball twice");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("14")) {
                        outtype.setText("c (sub) " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("12")) {
                        outtype.setText("Bat & Pad " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("15")) {
                        outtype.setText("run out (sub) (" + ChallengeDetails.wicketCatcherNames.get(i) + "/" + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("18")) {
                        outtype.setText("st (sub)" + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("7")) {
                        outtype.setText("Handled the Ball");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("11")) {
                        outtype.setText("Absent");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("16") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("17")) {
                        outtype.setText("Obstructing the field");
                    }

                    // The row tag is a two-item list, [playerName, playerId]. The click listener
                    // gets the player from this tag, so the order of the two items matters.
                    List<String> tagList = new ArrayList<String>();
                    tagList.add(ChallengeDetails.battingPlayerNames.get(i));
                    tagList.add(ChallengeDetails.battingPlayerIds.get(i));
                    scoreCardLayout.setTag(tagList);
                    // Each innings 1 batting row gets its own ChallengeClickListener, built with
                    // this task.
                    scoreCardLayout.setOnClickListener(new ChallengeClickListener(FullScoreCardTask.this));
                    scoreCardMasterList.addView(scoreCardLayout);

                }

                View view4 = new View(ChallengeDetails.activity);
                if (view4 != null) {
                    ViewGroup parent = (ViewGroup) view4.getParent();
                    if (parent != null) {
                        parent.removeView(view4);
                    }
                }

                // The total row shows score/wickets (overs) and a run rate derived from the same
                // fields.
                view4 = inflater.inflate(R.layout.scorecard_total_scrore_list_item_layout, null, false);
                LinearLayout scoreCardLayout1 = (LinearLayout) view4.findViewById(R.id.total_score_card_layout);
                TextView total_score_txt1 = (TextView) view4.findViewById(R.id.total_score_txt);
                TextView run_rate_txt1 = (TextView) view4.findViewById(R.id.run_rate_txt);

                // Run rate is score divided by overs, both parsed as doubles from their text:
                // "150" and "20" give 7.5, and an over value like "19.3" is divided as the decimal
                // 19.3. Overs of 0 do not throw under double division but give Infinity or NaN. A
                // non-numeric value throws NumberFormatException outside the inner try and ends
                // the run in the outer catch.
                double runrate1 = Double.parseDouble(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_score"))) / Double.parseDouble(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_over")));
                // Only the rounding and its text are guarded here; a failure prints the stack
                // trace and leaves the run-rate view with its layout text, while the total below
                // is still filled.
                try {
                    run_rate_txt1.setText(String.valueOf(ChallengeDetails.roundTo(runrate1, 2)) + " Runs per over");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Score 150, wicket 6 and over 20 display as "150/6 (20)". A missing wicket value
                // shows as the word null, while a missing score or over has already thrown at the
                // run-rate parse.
                total_score_txt1.setText(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_score")) + "/" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_wicket")) + " (" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_1_over")) + ")");
                scoreCardMasterList.addView(scoreCardLayout1);

                View yetToBatView = new View(ChallengeDetails.activity);
                if (yetToBatView != null) {
                    ViewGroup parent = (ViewGroup) yetToBatView.getParent();
                    if (parent != null) {
                        parent.removeView(yetToBatView);
                    }
                }
                yetToBatView = inflater.inflate(R.layout.player_yet_to_bat, null, false);
                LinearLayout yetToBatLayout = (LinearLayout) yetToBatView.findViewById(R.id.yet_to_bet_layout);
                TextView yet_to_bat_txt = (TextView) yetToBatView.findViewById(R.id.yet_to_bat_txt);
                // Names are joined with ", " and no trailing separator, so [A, B, C] becomes "A,
                // B, C". An empty list leaves the string empty and the did-not-bat row is left
                // out, while a null list throws at size() and ends the run.
                String yetToBat = "";
                for (int i = 0; i < ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).size(); i++) {
                    if (i == 0) {
                        yetToBat = yetToBat + ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).get(i);
                    } else {
                        yetToBat = yetToBat + ", " + ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).get(i);
                    }
                }
                if (yetToBat.length() != 0) {
                    yet_to_bat_txt.setText("Did not bat: " + yetToBat);
                    scoreCardMasterList.addView(yetToBatLayout);
                }

                View view8 = new View(ChallengeDetails.activity);
                if (yetToBatView != null) {
                    ViewGroup parent = (ViewGroup) view8.getParent();
                    if (parent != null) {
                        parent.removeView(view8);
                    }
                }

                view8 = inflater.inflate(R.layout.fall_of_wicket_layout, null, false);
                LinearLayout fall_of_wicket_layout = (LinearLayout) view8.findViewById(R.id.fall_of_wicket_layout);
                TextView fall_of_wicket_txt = (TextView) view8.findViewById(R.id.fall_of_wicket_txt);
                // The fall-of-wicket lists are shared too and are rebuilt empty for each innings,
                // like the batting lists.
                ChallengeDetails.sortedWicketOvers = new ArrayList<Double>();
                ChallengeDetails.fallOfWicketPlayerNames = new ArrayList<String>();
                ChallengeDetails.fallOfWicketOvers = new ArrayList<Double>();
                ChallengeDetails.fallOfWicketScores = new ArrayList<String>();

                // The over list is copied before sorting, so the parser's original order stays
                // usable as the index into the score and name lists.
                ChallengeDetails.sortedWicketOvers.addAll(((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")));
                // This sorts ascending by over, so wickets print in the order they fell even if
                // the source list is unordered; a null entry would make the sort throw.
                Collections.sort(ChallengeDetails.sortedWicketOvers);
                Log.d("funtasy", "wicket ovr list aftr sort" + ChallengeDetails.sortedWicketOvers);

                // Each sorted over is mapped back to its position in the unsorted list to pick up
                // the matching score and player. For example, overs [12.4, 3.2], scores [80, 20]
                // and names [P, Q] become entries (20, Q, 3.2) then (80, P, 12.4). contains always
                // holds because the sorted list is a copy, and for two equal overs indexOf finds
                // the first, so both entries take that first wicket's score and name.
                for (int i = 0; i < ChallengeDetails.sortedWicketOvers.size(); i++) {
                    if (((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).contains(ChallengeDetails.sortedWicketOvers.get(i))) {
                        int indexT1W = ((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).indexOf(ChallengeDetails.sortedWicketOvers.get(i));
                        ChallengeDetails.fallOfWicketScores.add((((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfWicketScoreList")).get(indexT1W)));
                        ChallengeDetails.fallOfWicketOvers.add((((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).get(indexT1W)));
                        ChallengeDetails.fallOfWicketPlayerNames.add((((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FallOfPlayerNameList")).get(indexT1W)));
                    }
                }
                // Numbering starts at 1 and follows the sorted order, so the example above prints
                // "1-20(Q, 3.2), 2-80(P, 12.4)"; the over is printed through Double's toString, so
                // 3.0 shows as "3.0".
                String fallofwickets = "";
                for (int i = 0; i < ChallengeDetails.fallOfWicketScores.size(); i++) {
                    {
                        if (i == 0) {
                            fallofwickets = fallofwickets + (i + 1) + "-" + ChallengeDetails.fallOfWicketScores.get(i) + "(" + ChallengeDetails.fallOfWicketPlayerNames.get(i) + ", " + ChallengeDetails.fallOfWicketOvers.get(i) + ")";
                        } else {
                            fallofwickets = fallofwickets + ", " + (i + 1) + "-" + ChallengeDetails.fallOfWicketScores.get(i) + "(" + ChallengeDetails.fallOfWicketPlayerNames.get(i) + ", " + ChallengeDetails.fallOfWicketOvers.get(i) + ")";
                        }

                    }
                }

                // With no wickets the string stays empty and the fall-of-wicket row is left out.
                if (fallofwickets.length() != 0) {
                    fall_of_wicket_txt.setText("Fall of wicket: " + fallofwickets);
                    scoreCardMasterList.addView(fall_of_wicket_layout);
                }


                // bowling header

                View view6 = new View(ChallengeDetails.activity);
                if (view6 != null) {
                    ViewGroup parent = (ViewGroup) view6.getParent();
                    if (parent != null) {
                        parent.removeView(view6);
                    }
                }

                // The bowling header, like the batting one, carries no data.
                view6 = inflater.inflate(R.layout.bowling_score_card_list_item_section, null, false);
                LinearLayout bowlingHeaderLayout = (LinearLayout) view6.findViewById(R.id.bowling_header_layout);
                scoreCardMasterList.addView(bowlingHeaderLayout);

                // bowling rows

                for (int i = 0; i < ChallengeDetails.bowlingPlayerNames.size(); i++) {
                    View view = new View(ChallengeDetails.activity);
                    if (view3 != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }

                    // Bowler rows inflate score_card_list_item and look up
                    // bowling_score_card_layout, a different layout from the batter rows.
                    view = inflater.inflate(R.layout.score_card_list_item, null, false);

                    LinearLayout scoreCardLayout = (LinearLayout) view.findViewById(R.id.bowling_score_card_layout);
                    TextView pts = (TextView) view.findViewById(R.id.funtasy_run_over_txt);
                    TextView cvc = (TextView) view.findViewById(R.id.funtasy_ball_maiden_txt);
                    TextView run = (TextView) view.findViewById(R.id.funtasy_4s_runs_txt);
                    TextView ovrs = (TextView) view.findViewById(R.id.funtasy_6s_wkts_txt);
                    TextView name = (TextView) view.findViewById(R.id.funtasy_player_name_txt);
                    TextView score = (TextView) view.findViewById(R.id.funtasy_score_txt);

                    // These are the same ids as the batting row, holding bowling values: run_over
                    // shows overs, ball_maiden shows maidens, 4s_runs shows runs and 6s_wkts shows
                    // wickets.
                    pts.setText(ChallengeDetails.bowlingOvers.get(i));
                    name.setText(ChallengeDetails.bowlingPlayerNames.get(i));
                    ovrs.setText(ChallengeDetails.bowlingWickets.get(i));
                    run.setText(ChallengeDetails.bowlingRuns.get(i));
                    // bowlingFuntasyScores.get(i) relies on the one-entry-per-bowler alignment
                    // kept by the lookup loop above.
                    score.setText(ChallengeDetails.bowlingFuntasyScores.get(i));
                    cvc.setText(ChallengeDetails.bowlingMaidens.get(i));

                    List<String> tagList = new ArrayList<String>();
                    tagList.add(ChallengeDetails.bowlingPlayerNames.get(i));
                    tagList.add(ChallengeDetails.bowlingPlayerIds.get(i));
                    scoreCardLayout.setTag(tagList);
                    // Innings 1 bowling rows use ChallengeTagClickListener, with the same
                    // [playerName, playerId] tag.
                    scoreCardLayout.setOnClickListener(new ChallengeTagClickListener(FullScoreCardTask.this));
                    scoreCardMasterList.addView(scoreCardLayout);

                }
                // The innings 1 block is attached only here, after all its rows exist, so an
                // exception anywhere above leaves none of it on screen; once attached, it stays
                // even if innings 2 later fails.
                ChallengeDetails.scoreCardDetailsLayout.addView(scoreCardMasterList);
            }

            //Innings 2 generation start

            if (!String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_batting_team_name")).trim().equalsIgnoreCase("null")) {
                // Innings 2 repeats the innings 1 steps against the Team2 keys and the Inning_2
                // fields, in its own block added below the first, and is skipped by the same
                // "null" name rule.
                LinearLayout scoreCardMasterList2 = new LinearLayout(ChallengeDetails.activity);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                listParams.setMargins(10, 10, 10, 10);
                scoreCardMasterList2.setLayoutParams(listParams);
                scoreCardMasterList2.setOrientation(LinearLayout.VERTICAL);

                // Reassigning the shared lists here discards the innings 1 data, so after a run
                // that draws both innings these fields describe innings 2.
                ChallengeDetails.battingPlayerIds = new ArrayList<String>();
                ChallengeDetails.battingPlayerNames = new ArrayList<String>();
                ChallengeDetails.battingFours = new ArrayList<String>();
                ChallengeDetails.battingSixes = new ArrayList<String>();
                ChallengeDetails.battingRuns = new ArrayList<String>();
                ChallengeDetails.battingBalls = new ArrayList<String>();
                ChallengeDetails.battingFuntasyScores = new ArrayList<String>();
                ChallengeDetails.wicketTypeIds = new ArrayList<String>();
                ChallengeDetails.wicketTypeNames = new ArrayList<String>();
                ChallengeDetails.wicketCatcherNames = new ArrayList<String>();
                ChallengeDetails.wicketBowlerNames = new ArrayList<String>();
                ChallengeDetails.bowlingPlayerIds = new ArrayList<String>();
                ChallengeDetails.bowlingPlayerNames = new ArrayList<String>();
                ChallengeDetails.bowlingOvers = new ArrayList<String>();
                ChallengeDetails.bowlingMaidens = new ArrayList<String>();
                ChallengeDetails.bowlingRuns = new ArrayList<String>();
                ChallengeDetails.bowlingWickets = new ArrayList<String>();
                ChallengeDetails.bowlingWides = new ArrayList<String>();
                ChallengeDetails.bowlingNoBalls = new ArrayList<String>();
                ChallengeDetails.bowlingFuntasyScores = new ArrayList<String>();

                // The Team2 batting keys are read without a guard, so each must be present or
                // addAll throws and innings 2 is never attached.
                ChallengeDetails.battingPlayerIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingPlayerIDList"));
                ChallengeDetails.battingPlayerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingPlayerNameList"));
                ChallengeDetails.battingFours.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2Batting4sList"));
                ChallengeDetails.battingSixes.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2Batting6sList"));
                ChallengeDetails.battingRuns.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingRunsList"));
                ChallengeDetails.battingBalls.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingBallsList"));
                ChallengeDetails.wicketTypeIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingWicketTypeIDList"));
                ChallengeDetails.wicketTypeNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingWicketTypeNameList"));
                ChallengeDetails.wicketCatcherNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingWicketCatchNameList"));
                ChallengeDetails.wicketBowlerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BattingWicketBowlerNameList"));

                // Only the bowling player id list is null-checked. When it is null, all eight
                // bowling lists stay empty and the bowling section shows its header with no rows;
                // the other seven keys are read only when the id list exists.
                if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingPlayerIDList")) != null) {
                    ChallengeDetails.bowlingPlayerIds.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingPlayerIDList"));
                    ChallengeDetails.bowlingPlayerNames.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingPlayerNameList"));
                    ChallengeDetails.bowlingOvers.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingOversList"));
                    ChallengeDetails.bowlingMaidens.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingMaidenList"));
                    ChallengeDetails.bowlingRuns.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingRunsList"));
                    ChallengeDetails.bowlingWickets.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingWktList"));
                    ChallengeDetails.bowlingWides.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingWideList"));
                    ChallengeDetails.bowlingNoBalls.addAll((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2BowlingNoBallList"));
                }

                // Innings 2 looks up Team2 scores first and falls back to Team1, the reverse of
                // innings 1, so a name found in both lists takes the Team2 score here and the
                // Team1 score in innings 1.
                for (int i = 0; i < ChallengeDetails.battingPlayerNames.size(); i++) {
                    if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(ChallengeDetails.battingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(ChallengeDetails.battingPlayerNames.get(i));
                        ChallengeDetails.battingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
                    } else if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(ChallengeDetails.battingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(ChallengeDetails.battingPlayerNames.get(i));
                        ChallengeDetails.battingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
                    } else {
                        ChallengeDetails.battingFuntasyScores.add("");
                    }
                }

                // Bowlers follow the same Team2-then-Team1 order, getting an empty score when
                // neither list has the name, so the scores stay aligned with the bowler rows.
                for (int i = 0; i < ChallengeDetails.bowlingPlayerNames.size(); i++) {
                    if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(ChallengeDetails.bowlingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(ChallengeDetails.bowlingPlayerNames.get(i));
                        ChallengeDetails.bowlingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
                    } else if (((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(ChallengeDetails.bowlingPlayerNames.get(i))) {
                        int index = ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(ChallengeDetails.bowlingPlayerNames.get(i));
                        ChallengeDetails.bowlingFuntasyScores.add(((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
                    } else {
                        ChallengeDetails.bowlingFuntasyScores.add("");
                    }
                }

                View view2 = new View(ChallengeDetails.activity);
                if (view2 != null) {
                    ViewGroup parent = (ViewGroup) view2.getParent();
                    if (parent != null) {
                        parent.removeView(view2);
                    }
                }
                View view3 = inflater.inflate(R.layout.score_card_team_name_header_layout, null, false);
                LinearLayout teamNameHeaderLayout = (LinearLayout) view3.findViewById(R.id.team_name_header_layout);
                TextView team_name_txt1 = (TextView) view3.findViewById(R.id.team_name_txt);
                // Shows the innings 2 batting team name at the top of the second block.
                team_name_txt1.setText("" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_batting_team_name")));
                scoreCardMasterList2.addView(teamNameHeaderLayout);

                // batting header

                View view4 = new View(ChallengeDetails.activity);
                if (view4 != null) {
                    ViewGroup parent = (ViewGroup) view4.getParent();
                    if (parent != null) {
                        parent.removeView(view4);
                    }
                }

                view4 = inflater.inflate(R.layout.batting_score_card_list_item_section, null, false);
                LinearLayout battingHeaderLayout = (LinearLayout) view4.findViewById(R.id.batting_header_layout);
                scoreCardMasterList2.addView(battingHeaderLayout);

                // batting rows
                for (int i = 0; i < ChallengeDetails.battingPlayerNames.size(); i++) {
                    View view = new View(ChallengeDetails.activity);
                    if (view != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }

                    view = inflater.inflate(R.layout.score_card_batting_list_item, null, false);

                    LinearLayout scoreCardLayout = (LinearLayout) view.findViewById(R.id.batting_score_card_layout);
                    TextView pts = (TextView) view.findViewById(R.id.funtasy_run_over_txt);
                    TextView cvc = (TextView) view.findViewById(R.id.funtasy_ball_maiden_txt);
                    TextView run = (TextView) view.findViewById(R.id.funtasy_4s_runs_txt);
                    TextView ovrs = (TextView) view.findViewById(R.id.funtasy_6s_wkts_txt);
                    TextView name = (TextView) view.findViewById(R.id.funtasy_player_name_txt);
                    TextView outtype = (TextView) view.findViewById(R.id.out_details_txt);
                    TextView score = (TextView) view.findViewById(R.id.funtasy_score_txt);
                    // Batter rows bind the same fields to the same ids as in innings 1, again
                    // reading index i from every parallel batting list.
                    score.setText(ChallengeDetails.battingFuntasyScores.get(i));
                    name.setText(ChallengeDetails.battingPlayerNames.get(i));
                    cvc.setText(ChallengeDetails.battingBalls.get(i));
                    run.setText(ChallengeDetails.battingFours.get(i));
                    pts.setText(ChallengeDetails.battingRuns.get(i));
                    ovrs.setText(ChallengeDetails.battingSixes.get(i));

                    // This dismissal mapping is the same as the innings 1 chain; a change to one
                    // has to be made in the other to keep both innings consistent.
                    if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("1")) {
                        outtype.setText("b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("2")) {
                        outtype.setText("lbw b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("3")) {
                        outtype.setText("c " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("4")) {
                        outtype.setText("st " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("5")) {
                        outtype.setText("run out (" + ChallengeDetails.wicketCatcherNames.get(i) + "/" + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("6") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("13") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("20")) {
                        outtype.setText("hit wkt b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("8")) {
                        name.setTextColor(Color.parseColor("#4fb3f4"));
                        outtype.setText("not out");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("10")) {
                        outtype.setText("Retired");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("19")) {
                        outtype.setText("Hit the Ball twice");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("14")) {
                        outtype.setText("c (sub) " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("12")) {
                        outtype.setText("Bat & Pad " + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("15")) {
                        outtype.setText("run out (sub) (" + ChallengeDetails.wicketCatcherNames.get(i) + "/" + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("18")) {
                        outtype.setText("st (sub)" + ChallengeDetails.wicketCatcherNames.get(i) + " b " + ChallengeDetails.wicketBowlerNames.get(i));
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("7")) {
                        outtype.setText("Handled the Ball");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("11")) {
                        outtype.setText("Absent");
                    } else if (ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("16") || ChallengeDetails.wicketTypeIds.get(i).equalsIgnoreCase("17")) {
                        outtype.setText("Obstructing the field");
                    }

                    List<String> tagList = new ArrayList<String>();
                    tagList.add(ChallengeDetails.battingPlayerNames.get(i));
                    tagList.add(ChallengeDetails.battingPlayerIds.get(i));
                    scoreCardLayout.setTag(tagList);
                    // Innings 2 batting rows use ChallengeInnings2BattingClickListener.
                    scoreCardLayout.setOnClickListener(new ChallengeInnings2BattingClickListener(FullScoreCardTask.this));
                    scoreCardMasterList2.addView(scoreCardLayout);

                }

                View view5 = new View(ChallengeDetails.activity);
                if (view5 != null) {
                    ViewGroup parent = (ViewGroup) view5.getParent();
                    if (parent != null) {
                        parent.removeView(view5);
                    }
                }

                view5 = inflater.inflate(R.layout.scorecard_total_scrore_list_item_layout, null, false);
                LinearLayout scoreCardLayout1 = (LinearLayout) view5.findViewById(R.id.total_score_card_layout);
                TextView total_score_txt1 = (TextView) view5.findViewById(R.id.total_score_txt);
                TextView run_rate_txt1 = (TextView) view5.findViewById(R.id.run_rate_txt);

                // The run-rate rule is the same as in innings 1, using Inning_2_score and
                // Inning_2_over: "98" and "14" give 7.0 before rounding, and a non-numeric value
                // ends the run before this block is attached.
                double runrate1 = Double.parseDouble(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_score"))) / Double.parseDouble(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_over")));
                try {
                    run_rate_txt1.setText(String.valueOf(ChallengeDetails.roundTo(runrate1, 2)) + " Runs per over");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Score 98, wicket 3 and over 14 display as "98/3 (14)".
                total_score_txt1.setText(String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_score")) + "/" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_wicket")) + " (" + String.valueOf(data.get(ChallengeDetails.fixtureId).get("Inning_2_over")) + ")");
                scoreCardMasterList2.addView(scoreCardLayout1);


                View yetToBatView = new View(ChallengeDetails.activity);
                if (yetToBatView != null) {
                    ViewGroup parent = (ViewGroup) yetToBatView.getParent();
                    if (parent != null) {
                        parent.removeView(yetToBatView);
                    }
                }
                yetToBatView = inflater.inflate(R.layout.player_yet_to_bat, null, false);
                LinearLayout yetToBatLayout = (LinearLayout) yetToBatView.findViewById(R.id.yet_to_bet_layout);
                TextView yet_to_bat_txt = (TextView) yetToBatView.findViewById(R.id.yet_to_bat_txt);
                String yetToBat = "";
                // Joined the same way as in innings 1, from the Team2 yet-to-bat list, and left
                // out when that list is empty.
                for (int i = 0; i < ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).size(); i++) {
                    if (i == 0) {
                        yetToBat = yetToBat + ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).get(i);
                    } else {
                        yetToBat = yetToBat + ", " + ((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).get(i);
                    }
                }
                if (yetToBat.length() != 0) {
                    yet_to_bat_txt.setText("Did not bat: " + yetToBat);
                    scoreCardMasterList2.addView(yetToBatLayout);
                }

                View view8 = new View(ChallengeDetails.activity);
                if (yetToBatView != null) {
                    ViewGroup parent = (ViewGroup) view8.getParent();
                    if (parent != null) {
                        parent.removeView(view8);
                    }
                }

                view8 = inflater.inflate(R.layout.fall_of_wicket_layout, null, false);
                LinearLayout fall_of_wicket_layout = (LinearLayout) view8.findViewById(R.id.fall_of_wicket_layout);
                TextView fall_of_wicket_txt = (TextView) view8.findViewById(R.id.fall_of_wicket_txt);
                ChallengeDetails.sortedWicketOvers = new ArrayList<Double>();
                ChallengeDetails.fallOfWicketPlayerNames = new ArrayList<String>();
                ChallengeDetails.fallOfWicketOvers = new ArrayList<Double>();
                ChallengeDetails.fallOfWicketScores = new ArrayList<String>();

                // Sorting a copy of the Team2 over list and then mapping back by indexOf follows
                // the innings 1 steps, including the first-match rule for equal overs.
                ChallengeDetails.sortedWicketOvers.addAll(((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")));
                Collections.sort(ChallengeDetails.sortedWicketOvers);
                Log.d("funtasy", "wicket ovr list aftr sort" + ChallengeDetails.sortedWicketOvers);

                for (int i = 0; i < ChallengeDetails.sortedWicketOvers.size(); i++) {
                    if (((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).contains(ChallengeDetails.sortedWicketOvers.get(i))) {
                        int indexT2W = ((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).indexOf(ChallengeDetails.sortedWicketOvers.get(i));
                        ChallengeDetails.fallOfWicketScores.add((((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfWicketScoreList")).get(indexT2W)));
                        ChallengeDetails.fallOfWicketOvers.add((((ArrayList<Double>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).get(indexT2W)));
                        ChallengeDetails.fallOfWicketPlayerNames.add((((ArrayList<String>) data.get(ChallengeDetails.fixtureId).get("Team2FallOfPlayerNameList")).get(indexT2W)));
                    }
                }

                // Built the same way as the innings 1 string, numbered from 1 in sorted-over
                // order.
                String fallofwicket2 = "";
                for (int i = 0; i < ChallengeDetails.fallOfWicketScores.size(); i++) {
                    {
                        if (i == 0) {
                            fallofwicket2 = fallofwicket2 + (i + 1) + "-" + ChallengeDetails.fallOfWicketScores.get(i) + "(" + ChallengeDetails.fallOfWicketPlayerNames.get(i) + ", " + ChallengeDetails.fallOfWicketOvers.get(i) + ")";
                        } else {
                            fallofwicket2 = fallofwicket2 + ", " + (i + 1) + "-" + ChallengeDetails.fallOfWicketScores.get(i) + "(" + ChallengeDetails.fallOfWicketPlayerNames.get(i) + ", " + ChallengeDetails.fallOfWicketOvers.get(i) + ")";
                        }

                    }
                }


                if (fallofwicket2.length() != 0) {
                    fall_of_wicket_txt.setText("Fall of wicket: " + fallofwicket2);
                    scoreCardMasterList2.addView(fall_of_wicket_layout);
                }


                // bowling header

                View view6 = new View(ChallengeDetails.activity);
                if (view6 != null) {
                    ViewGroup parent = (ViewGroup) view6.getParent();
                    if (parent != null) {
                        parent.removeView(view6);
                    }
                }

                view6 = inflater.inflate(R.layout.bowling_score_card_list_item_section, null, false);
                LinearLayout bowlingHeaderLayout = (LinearLayout) view6.findViewById(R.id.bowling_header_layout);
                scoreCardMasterList2.addView(bowlingHeaderLayout);

                // bowling rows

                for (int i = 0; i < ChallengeDetails.bowlingPlayerNames.size(); i++) {
                    View view = new View(ChallengeDetails.activity);
                    if (view3 != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }

                    // Each bowler row is inflated fresh from score_card_list_item, so every row
                    // has its own views and tag.
                    view = inflater.inflate(R.layout.score_card_list_item, null, false);

                    LinearLayout scoreCardLayout = (LinearLayout) view.findViewById(R.id.bowling_score_card_layout);
                    TextView pts = (TextView) view.findViewById(R.id.funtasy_run_over_txt);
                    TextView cvc = (TextView) view.findViewById(R.id.funtasy_ball_maiden_txt);
                    TextView run = (TextView) view.findViewById(R.id.funtasy_4s_runs_txt);
                    TextView ovrs = (TextView) view.findViewById(R.id.funtasy_6s_wkts_txt);
                    TextView name = (TextView) view.findViewById(R.id.funtasy_player_name_txt);
                    TextView score = (TextView) view.findViewById(R.id.funtasy_score_txt);

                    pts.setText(ChallengeDetails.bowlingOvers.get(i));
                    name.setText(ChallengeDetails.bowlingPlayerNames.get(i));
                    ovrs.setText(ChallengeDetails.bowlingWickets.get(i));
                    run.setText(ChallengeDetails.bowlingRuns.get(i));
                    score.setText(ChallengeDetails.bowlingFuntasyScores.get(i));
                    cvc.setText(ChallengeDetails.bowlingMaidens.get(i));

                    List<String> tagList = new ArrayList<String>();
                    tagList.add(ChallengeDetails.bowlingPlayerNames.get(i));
                    tagList.add(ChallengeDetails.bowlingPlayerIds.get(i));
                    scoreCardLayout.setTag(tagList);
                    // Innings 2 bowling rows use ChallengeInnings2BowlingClickListener.
                    scoreCardLayout.setOnClickListener(new ChallengeInnings2BowlingClickListener(FullScoreCardTask.this));
                    scoreCardMasterList2.addView(scoreCardLayout);

                }
                // Attached last, below the innings 1 block; a failure earlier in innings 2 leaves
                // only innings 1 shown.
                ChallengeDetails.scoreCardDetailsLayout.addView(scoreCardMasterList2);

            }


        } catch (Exception e) {
            // Exceptions from file reading, parsing or either innings are logged here and not
            // rethrown, so the caller of run never sees them.
            com.galvolor.common.AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);
        }
        // The loading indicator is hidden after the drawing finishes or after an exception is
        // caught. The early return when the fixture has no entry hides it before leaving the
        // method.
        ChallengeDetails.progressDrawable.setVisible(false, false);
        ChallengeDetails.loadingImage.setVisibility(View.GONE);
    }

}
