/*
 * Rebuilds the full scorecard list for one match and one innings, reading parsed score data and
 * writing straight into FullScoreCardActivity's static fields and views. run() finds the cached
 * score text for matchId and hands it to scoreService.parseLiveScorecard. If the result holds that
 * match, it refills the shared parallel lists for the innings picked by selectedRadio (1 to 4).
 * From those lists it appends rows to itemList in a fixed order: batting header, batters, extras,
 * yet-to-bat, bowling header, bowlers and fall of wickets. It then installs a new ScorecardAdapter
 * while keeping the scroll position, and shows, labels and sizes the innings radio buttons. Any
 * exception ends the update and is logged.
 */
package com.galvolor.views;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.adapters.ScorecardAdapter;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ScoreRow;
import com.galvolor.common.TitledItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Because run() sets view visibility, text, adapters and layout params directly, it has to be
 * executed on the thread that owns those views, which on Android is the main thread. It keeps no
 * state of its own beyond matchId: all inputs (selectedRadio, scoreService, activity) and all
 * outputs are static members of FullScoreCardActivity, so a second instance running with another
 * matchId writes over the same lists.
 */
class FixtureScorecardLoader implements Runnable {
    /**
     * Used twice: as the base name of the cached score file and as the key looked up in the parsed
     * map. Both must use the same form of the id, or the containsKey test below fails and nothing
     * on screen changes.
     */
    private final String matchId;

    /**
     * Only stores the id; no file or map access happens until run().
     */
    FixtureScorecardLoader(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Each call rebuilds everything from the file on disk, so running it again after the file or
     * selectedRadio changes redraws the card for the new data or innings.
     */
    @Override
    public void run() {
        // The whole body is one try block. A missing key, a wrong cast or a list shorter than
        // expected raises an exception that skips every later step, so the screen can be left half
        // updated, for example with new lists assigned but the old adapter still attached.
        try {
            // The outer map is keyed by match id. Each inner map holds the card's data under keys
            // such as Team1BattingRunsList or Inning_1_score, with values that are lists or single
            // objects, hence the raw casts and String.valueOf calls below.
            HashMap<String, HashMap<String, Object>> scoreMap;
            // The path is <app cache dir>/FixtureScoreFile/<matchId>.txt; for matchId "1234" it
            // ends in FixtureScoreFile/1234.txt. Despite its name, scoreDir points at a single
            // file. The cache dir comes from FullScoreCardActivity.activity, which must already be
            // set.
            File scoreDir = new File(new StringBuilder(String.valueOf(CommonUtilities
                    .getAppCacheDir(FullScoreCardActivity.activity).getAbsolutePath())).append(File.separator)
                    .append("FixtureScoreFile").append(File.separator)
                    .append(this.matchId).append(".txt").toString());
            // Without the cached file, the parser is fed an empty string instead of being skipped.
            // The rest of the method still runs on whatever map that produces, and the containsKey
            // test decides whether anything changes.
            if (scoreDir.exists()) {
                // readFile is given the absolute path and its result is parsed at once; both calls
                // go through the static scoreService, which must be set before run().
                scoreMap = FullScoreCardActivity.scoreService.parseLiveScorecard(FullScoreCardActivity.scoreService
                        .readFile(scoreDir.getAbsolutePath()));
            } else {
                scoreMap = FullScoreCardActivity.scoreService.parseLiveScorecard("");
            }
            // Guard for the whole update: if the parsed map has no entry for this match, no view,
            // list or adapter is touched and the screen keeps what it showed before.
            if (scoreMap.containsKey(this.matchId)) {
                // The note area is made visible before its text is set; nothing here hides it
                // again.
                FullScoreCardActivity.noteLayout.setVisibility(View.VISIBLE);
                // String.valueOf turns a missing Match_note into the text "null" rather than
                // throwing.
                FullScoreCardActivity.sectionText.setText(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Match_note")));
                // selectedRadio picks the innings, and values 1 to 4 read keys with the prefixes
                // Team1 to Team4. Each branch first replaces every shared list with a fresh empty
                // one, so rows from another innings cannot leak in and the list held by the
                // current adapter is not altered while the new one fills. For a value outside 1 to
                // 4, no branch runs and the lists left by the last run are reused.
                if (FullScoreCardActivity.selectedRadio == 1) {
                    // itemList is the row model handed to ScorecardAdapter further down; it mixes
                    // TitledItem headers and ScoreRow entries in display order.
                    FullScoreCardActivity.itemList = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.battingFours = new ArrayList<>();
                    FullScoreCardActivity.battingSixes = new ArrayList<>();
                    FullScoreCardActivity.battingRuns = new ArrayList<>();
                    FullScoreCardActivity.battingBalls = new ArrayList<>();
                    FullScoreCardActivity.battingFuntasyScores = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeIds = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeNames = new ArrayList<>();
                    FullScoreCardActivity.wicketCatchNames = new ArrayList<>();
                    FullScoreCardActivity.wicketBowlerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingOvers = new ArrayList<>();
                    FullScoreCardActivity.bowlingMaidens = new ArrayList<>();
                    FullScoreCardActivity.bowlingRuns = new ArrayList<>();
                    FullScoreCardActivity.bowlingWickets = new ArrayList<>();
                    FullScoreCardActivity.bowlingWides = new ArrayList<>();
                    FullScoreCardActivity.bowlingNoBalls = new ArrayList<>();
                    FullScoreCardActivity.bowlingFuntasyScores = new ArrayList<>();
                    // The batting lists are parallel: position i of the ids, names, 4s, 6s, runs,
                    // balls and four wicket lists all describe the same batter. addAll copies the
                    // parsed elements into the fresh list and throws NullPointerException if the
                    // key is absent, which ends the update through the catch below.
                    FullScoreCardActivity.battingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingPlayerIDList"));
                    FullScoreCardActivity.battingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingPlayerNameList"));
                    FullScoreCardActivity.battingFours.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1Batting4sList"));
                    FullScoreCardActivity.battingSixes.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1Batting6sList"));
                    FullScoreCardActivity.battingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingRunsList"));
                    FullScoreCardActivity.battingBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingBallsList"));
                    // Wicket details follow the same order as the batting names, so every batter
                    // needs an entry in each wicket list, whatever the wicket state, to keep
                    // positions aligned for the row loop.
                    FullScoreCardActivity.wicketTypeIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingWicketTypeIDList"));
                    FullScoreCardActivity.wicketTypeNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingWicketTypeNameList"));
                    FullScoreCardActivity.wicketCatchNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingWicketCatchNameList"));
                    FullScoreCardActivity.wicketBowlerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BattingWicketBowlerNameList"));
                    // The bowling lists form a second parallel set indexed by bowler. Unlike
                    // innings 2 to 4, innings 1 reads them without a null check, so an absent
                    // Team1BowlingPlayerIDList throws here and ends the update.
                    FullScoreCardActivity.bowlingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingPlayerIDList"));
                    FullScoreCardActivity.bowlingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingPlayerNameList"));
                    FullScoreCardActivity.bowlingOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingOversList"));
                    FullScoreCardActivity.bowlingMaidens.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingMaidenList"));
                    FullScoreCardActivity.bowlingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingRunsList"));
                    FullScoreCardActivity.bowlingWickets.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingWktList"));
                    FullScoreCardActivity.bowlingWides.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingWideList"));
                    FullScoreCardActivity.bowlingNoBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1BowlingNoBallList"));
                    // Debug output only; both lines go to logcat under the tag funtasy and change
                    // no state.
                    Log.d("funtasy", " checking batting player name: " + FullScoreCardActivity.bowlingPlayerNames);
                    Log.d("funtasy", " checking batting player name: " + ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")));
                    // Fantasy scores are matched by player name, not id. In innings 1 the Team1
                    // fantasy lists are searched first and Team2 second, and indexOf returns the
                    // first match, so duplicate names in a fantasy list all get the first one's
                    // score. Example: names [A, B], Team1 names [B] with scores ["42"] and Team2
                    // names [] give battingFuntasyScores ["", "42"].
                    for (int i = 0; i < FullScoreCardActivity.battingPlayerNames.size(); i++) {
                        // A name found in neither list gets an empty score, so the score list
                        // stays as long as the name list.
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            // The score is read at the position found in the name list, so each
                            // fantasy name list and its score list must share length and order; a
                            // shorter score list throws IndexOutOfBoundsException.
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.battingFuntasyScores.add("");
                        }
                    }
                    // Same lookup for bowlers. A bowler in neither fantasy name list gets an empty
                    // score, so bowlingFuntasyScores stays index-aligned with
                    // bowlingPlayerNames.
                    for (int i = 0; i < FullScoreCardActivity.bowlingPlayerNames.size(); i++) {
                        // Bowlers use the same Team1-then-Team2 search as the batters above. Both
                        // fantasy name lists must be present, because contains on an absent list
                        // throws before the empty-string fallback is reached.
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.bowlingFuntasyScores.add("");
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 2) {
                    // Innings 2 reset, the same as innings 1: every shared list gets a fresh empty
                    // instance before the Team2 keys are read.
                    FullScoreCardActivity.itemList = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.battingFours = new ArrayList<>();
                    FullScoreCardActivity.battingSixes = new ArrayList<>();
                    FullScoreCardActivity.battingRuns = new ArrayList<>();
                    FullScoreCardActivity.battingBalls = new ArrayList<>();
                    FullScoreCardActivity.battingFuntasyScores = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeIds = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeNames = new ArrayList<>();
                    FullScoreCardActivity.wicketCatchNames = new ArrayList<>();
                    FullScoreCardActivity.wicketBowlerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingOvers = new ArrayList<>();
                    FullScoreCardActivity.bowlingMaidens = new ArrayList<>();
                    FullScoreCardActivity.bowlingRuns = new ArrayList<>();
                    FullScoreCardActivity.bowlingWickets = new ArrayList<>();
                    FullScoreCardActivity.bowlingWides = new ArrayList<>();
                    FullScoreCardActivity.bowlingNoBalls = new ArrayList<>();
                    FullScoreCardActivity.bowlingFuntasyScores = new ArrayList<>();
                    // Batting data for innings 2 comes from the Team2 keys. These ten keys are
                    // read without a null check, unlike the bowling set below.
                    FullScoreCardActivity.battingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingPlayerIDList"));
                    FullScoreCardActivity.battingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingPlayerNameList"));
                    FullScoreCardActivity.battingFours.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2Batting4sList"));
                    FullScoreCardActivity.battingSixes.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2Batting6sList"));
                    FullScoreCardActivity.battingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingRunsList"));
                    FullScoreCardActivity.battingBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingBallsList"));
                    FullScoreCardActivity.wicketTypeIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingWicketTypeIDList"));
                    FullScoreCardActivity.wicketTypeNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingWicketTypeNameList"));
                    FullScoreCardActivity.wicketCatchNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingWicketCatchNameList"));
                    FullScoreCardActivity.wicketBowlerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BattingWicketBowlerNameList"));
                    // Only the bowling id list is tested. When it is absent, the bowling lists
                    // stay empty, the bowler loop below adds nothing and the card shows a Bowling
                    // header with no rows. When it is present, the other seven bowling keys must
                    // be present too.
                    if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingPlayerIDList")) != null) {
                        FullScoreCardActivity.bowlingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingPlayerIDList"));
                        FullScoreCardActivity.bowlingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingPlayerNameList"));
                        FullScoreCardActivity.bowlingOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingOversList"));
                        FullScoreCardActivity.bowlingMaidens.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingMaidenList"));
                        FullScoreCardActivity.bowlingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingRunsList"));
                        FullScoreCardActivity.bowlingWickets.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingWktList"));
                        FullScoreCardActivity.bowlingWides.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingWideList"));
                        FullScoreCardActivity.bowlingNoBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2BowlingNoBallList"));
                    }
                    // From innings 2 on, the search order flips to Team2 fantasy lists first, then
                    // Team1. A name present in both lists takes its Team2 score in innings 2 to 4
                    // but its Team1 score in innings 1.
                    for (int i = 0; i < FullScoreCardActivity.battingPlayerNames.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.battingFuntasyScores.add("");
                        }
                    }
                    // Innings 2 bowlers use the same Team2-first order. Each name adds exactly one
                    // entry, so position i in bowlingFuntasyScores matches position i in
                    // bowlingPlayerNames.
                    for (int i = 0; i < FullScoreCardActivity.bowlingPlayerNames.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.bowlingFuntasyScores.add("");
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 3) {
                    // Innings 3 reset; the same fresh-list rule as the branches above, now reading
                    // Team3 keys.
                    FullScoreCardActivity.itemList = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.battingFours = new ArrayList<>();
                    FullScoreCardActivity.battingSixes = new ArrayList<>();
                    FullScoreCardActivity.battingRuns = new ArrayList<>();
                    FullScoreCardActivity.battingBalls = new ArrayList<>();
                    FullScoreCardActivity.battingFuntasyScores = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeIds = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeNames = new ArrayList<>();
                    FullScoreCardActivity.wicketCatchNames = new ArrayList<>();
                    FullScoreCardActivity.wicketBowlerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingOvers = new ArrayList<>();
                    FullScoreCardActivity.bowlingMaidens = new ArrayList<>();
                    FullScoreCardActivity.bowlingRuns = new ArrayList<>();
                    FullScoreCardActivity.bowlingWickets = new ArrayList<>();
                    FullScoreCardActivity.bowlingWides = new ArrayList<>();
                    FullScoreCardActivity.bowlingNoBalls = new ArrayList<>();
                    FullScoreCardActivity.bowlingFuntasyScores = new ArrayList<>();
                    // Innings 3 batting and wicket data; as in innings 2, these ten keys are read
                    // without a null check.
                    FullScoreCardActivity.battingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingPlayerIDList"));
                    FullScoreCardActivity.battingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingPlayerNameList"));
                    FullScoreCardActivity.battingFours.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3Batting4sList"));
                    FullScoreCardActivity.battingSixes.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3Batting6sList"));
                    FullScoreCardActivity.battingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingRunsList"));
                    FullScoreCardActivity.battingBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingBallsList"));
                    FullScoreCardActivity.wicketTypeIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingWicketTypeIDList"));
                    FullScoreCardActivity.wicketTypeNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingWicketTypeNameList"));
                    FullScoreCardActivity.wicketCatchNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingWicketCatchNameList"));
                    FullScoreCardActivity.wicketBowlerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BattingWicketBowlerNameList"));
                    // Same guard as innings 2: an absent Team3BowlingPlayerIDList leaves the
                    // bowling section empty instead of throwing.
                    if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingPlayerIDList")) != null) {
                        FullScoreCardActivity.bowlingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingPlayerIDList"));
                        FullScoreCardActivity.bowlingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingPlayerNameList"));
                        FullScoreCardActivity.bowlingOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingOversList"));
                        FullScoreCardActivity.bowlingMaidens.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingMaidenList"));
                        FullScoreCardActivity.bowlingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingRunsList"));
                        FullScoreCardActivity.bowlingWickets.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingWktList"));
                        FullScoreCardActivity.bowlingWides.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingWideList"));
                        FullScoreCardActivity.bowlingNoBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3BowlingNoBallList"));
                    }
                    // An innings 3 batter in neither the Team2 nor the Team1 fantasy list gets an
                    // empty score, so the score list stays in step with the names.
                    for (int i = 0; i < FullScoreCardActivity.battingPlayerNames.size(); i++) {
                        // Fantasy scores are looked up only in the Team2 and Team1 lists, Team2
                        // first; no Team3 or Team4 fantasy keys are read in this method.
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.battingFuntasyScores.add("");
                        }
                    }
                    // Innings 3 bowlers: the same Team2-then-Team1 lookup with the empty-string
                    // fallback.
                    for (int i = 0; i < FullScoreCardActivity.bowlingPlayerNames.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.bowlingFuntasyScores.add("");
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 4) {
                    // Innings 4 reset; the lists are emptied before the Team4 keys are read.
                    FullScoreCardActivity.itemList = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.battingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.battingFours = new ArrayList<>();
                    FullScoreCardActivity.battingSixes = new ArrayList<>();
                    FullScoreCardActivity.battingRuns = new ArrayList<>();
                    FullScoreCardActivity.battingBalls = new ArrayList<>();
                    FullScoreCardActivity.battingFuntasyScores = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeIds = new ArrayList<>();
                    FullScoreCardActivity.wicketTypeNames = new ArrayList<>();
                    FullScoreCardActivity.wicketCatchNames = new ArrayList<>();
                    FullScoreCardActivity.wicketBowlerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerIds = new ArrayList<>();
                    FullScoreCardActivity.bowlingPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.bowlingOvers = new ArrayList<>();
                    FullScoreCardActivity.bowlingMaidens = new ArrayList<>();
                    FullScoreCardActivity.bowlingRuns = new ArrayList<>();
                    FullScoreCardActivity.bowlingWickets = new ArrayList<>();
                    FullScoreCardActivity.bowlingWides = new ArrayList<>();
                    FullScoreCardActivity.bowlingNoBalls = new ArrayList<>();
                    FullScoreCardActivity.bowlingFuntasyScores = new ArrayList<>();
                    // Innings 4 batting and wicket data, read unguarded as in innings 2 and 3.
                    FullScoreCardActivity.battingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingPlayerIDList"));
                    FullScoreCardActivity.battingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingPlayerNameList"));
                    FullScoreCardActivity.battingFours.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4Batting4sList"));
                    FullScoreCardActivity.battingSixes.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4Batting6sList"));
                    FullScoreCardActivity.battingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingRunsList"));
                    FullScoreCardActivity.battingBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingBallsList"));
                    FullScoreCardActivity.wicketTypeIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingWicketTypeIDList"));
                    FullScoreCardActivity.wicketTypeNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingWicketTypeNameList"));
                    FullScoreCardActivity.wicketCatchNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingWicketCatchNameList"));
                    FullScoreCardActivity.wicketBowlerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BattingWicketBowlerNameList"));
                    // Bowling data for innings 4 is skipped as a block when its id list is absent.
                    if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingPlayerIDList")) != null) {
                        FullScoreCardActivity.bowlingPlayerIds.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingPlayerIDList"));
                        FullScoreCardActivity.bowlingPlayerNames.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingPlayerNameList"));
                        FullScoreCardActivity.bowlingOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingOversList"));
                        FullScoreCardActivity.bowlingMaidens.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingMaidenList"));
                        FullScoreCardActivity.bowlingRuns.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingRunsList"));
                        FullScoreCardActivity.bowlingWickets.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingWktList"));
                        FullScoreCardActivity.bowlingWides.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingWideList"));
                        FullScoreCardActivity.bowlingNoBalls.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4BowlingNoBallList"));
                    }
                    // Innings 4 batters also use the Team2-first name search.
                    for (int i = 0; i < FullScoreCardActivity.battingPlayerNames.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.battingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.battingPlayerNames.get(i));
                            FullScoreCardActivity.battingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.battingFuntasyScores.add("");
                        }
                    }
                    // Innings 4 bowlers use the same lookup. After any of the four branches,
                    // battingFuntasyScores and bowlingFuntasyScores are as long as their name
                    // lists.
                    for (int i = 0; i < FullScoreCardActivity.bowlingPlayerNames.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FuntasyPlayerScoreList")).get(index));
                        } else if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).contains(FullScoreCardActivity.bowlingPlayerNames.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerNameList")).indexOf(FullScoreCardActivity.bowlingPlayerNames.get(i));
                            FullScoreCardActivity.bowlingFuntasyScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FuntasyPlayerScoreList")).get(index));
                        } else {
                            FullScoreCardActivity.bowlingFuntasyScores.add("");
                        }
                    }
                }
                // From here on, rows are appended to whichever itemList the branch above created.
                // String.valueOf("") adds nothing, so the header text is " (Batting)" with a
                // leading space, and "Batting" is the second TitledItem argument.
                FullScoreCardActivity.itemList.add(new TitledItem(new StringBuilder(String.valueOf("")).append(" (Batting)").toString(), "Batting"));
                // The loop runs over battingPlayerNames and calls get(i) on ten other lists. Each
                // of them must be at least as long as the names list, or IndexOutOfBoundsException
                // ends the update.
                for (int i = 0; i < FullScoreCardActivity.battingPlayerNames.size(); i++) {
                    // ScoreRow arguments in order: id, fantasy score, name, runs, balls, fours,
                    // sixes, two empty slots, the row type "Batting", then wicket type id, wicket
                    // type name, bowler name and catch name. The bowler name is passed before the
                    // catch name.
                    FullScoreCardActivity.itemList.add(new ScoreRow((String) FullScoreCardActivity.battingPlayerIds.get(i), (String) FullScoreCardActivity.battingFuntasyScores.get(i), (String) FullScoreCardActivity.battingPlayerNames.get(i), (String) FullScoreCardActivity.battingRuns.get(i), (String) FullScoreCardActivity.battingBalls.get(i), (String) FullScoreCardActivity.battingFours.get(i), (String) FullScoreCardActivity.battingSixes.get(i), "", "", "Batting", (String) FullScoreCardActivity.wicketTypeIds.get(i), (String) FullScoreCardActivity.wicketTypeNames.get(i), (String) FullScoreCardActivity.wicketBowlerNames.get(i), (String) FullScoreCardActivity.wicketCatchNames.get(i)));
                }
                // One extras row per innings, chosen by the same selectedRadio value; no row is
                // added for a value outside 1 to 4.
                if (FullScoreCardActivity.selectedRadio == 1) {
                    // This row reuses the batting column slots. Inning_1_Extra sits where a name
                    // goes, followed by byes, wides, no-balls, leg byes, score/wickets and overs,
                    // with type "Extra". String.valueOf turns any missing key into "null".
                    // Example: Inning_1_score 145 and Inning_1_wicket 6 give "145/6".
                    FullScoreCardActivity.itemList.add(new ScoreRow("", "", String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_Extra")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_bye")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_wide")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_no_ball")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_leg_bye")), new StringBuilder(String.valueOf(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_score")))).append("/").append(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_wicket"))).toString(), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_over")), "Extra", "", "", "", ""));
                } else if (FullScoreCardActivity.selectedRadio == 2) {
                    // Same extras row for innings 2, built from the Inning_2_ keys.
                    FullScoreCardActivity.itemList.add(new ScoreRow("", "", String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_Extra")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_bye")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_wide")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_no_ball")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_leg_bye")), new StringBuilder(String.valueOf(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_score")))).append("/").append(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_wicket"))).toString(), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_over")), "Extra", "", "", "", ""));
                } else if (FullScoreCardActivity.selectedRadio == 3) {
                    // Same extras row for innings 3, built from the Inning_3_ keys.
                    FullScoreCardActivity.itemList.add(new ScoreRow("", "", String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_Extra")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_bye")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_wide")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_no_ball")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_leg_bye")), new StringBuilder(String.valueOf(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_score")))).append("/").append(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_wicket"))).toString(), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_over")), "Extra", "", "", "", ""));
                } else if (FullScoreCardActivity.selectedRadio == 4) {
                    // Same extras row for innings 4, built from the Inning_4_ keys.
                    FullScoreCardActivity.itemList.add(new ScoreRow("", "", String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_Extra")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_bye")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_wide")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_no_ball")), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_leg_bye")), new StringBuilder(String.valueOf(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_score")))).append("/").append(String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_wicket"))).toString(), String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_over")), "Extra", "", "", "", ""));
                }
                // The names are built into one comma-separated string. It stays empty when the
                // list is empty or selectedRadio is outside 1 to 4, and then no yet-to-bat row is
                // added.
                String yetToBatNames = "";
                if (FullScoreCardActivity.selectedRadio == 1) {
                    // size() is re-read on each pass through a fresh map lookup, so the list must
                    // be present; an absent Team1YetToBatPlayerNameList throws and ends the
                    // update.
                    for (int i = 0; i < ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1YetToBatPlayerNameList")).size(); i++) {
                        // The first name is appended bare and each later one after ", ", so [X, Y,
                        // Z] becomes "X, Y, Z" with no trailing separator.
                        if (i == 0) {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1YetToBatPlayerNameList")).get(i)).toString();
                        } else {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append(", ").append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1YetToBatPlayerNameList")).get(i))
                                    .toString();
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 2) {
                    // Same join for innings 2, from the Team2 list.
                    for (int i = 0; i < ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2YetToBatPlayerNameList")).size(); i++) {
                        if (i == 0) {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2YetToBatPlayerNameList")).get(i)).toString();
                        } else {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append(", ").append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2YetToBatPlayerNameList")).get(i))
                                    .toString();
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 3) {
                    // Same join for innings 3, from the Team3 list.
                    for (int i = 0; i < ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3YetToBatPlayerNameList")).size(); i++) {
                        if (i == 0) {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3YetToBatPlayerNameList")).get(i)).toString();
                        } else {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append(", ").append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3YetToBatPlayerNameList")).get(i))
                                    .toString();
                        }
                    }
                } else if (FullScoreCardActivity.selectedRadio == 4) {
                    // Same join for innings 4, from the Team4 list.
                    for (int i = 0; i < ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4YetToBatPlayerNameList")).size(); i++) {
                        if (i == 0) {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4YetToBatPlayerNameList")).get(i)).toString();
                        } else {
                            yetToBatNames = new StringBuilder(String.valueOf(yetToBatNames)).append(", ").append((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4YetToBatPlayerNameList")).get(i))
                                    .toString();
                        }
                    }
                }
                // Skipping the row when the string is empty keeps a blank yet-to-bat line off the
                // card.
                if (yetToBatNames.length() != 0) {
                    // The joined names go in the name slot and the type is "yet_to_bat"; every
                    // other slot is empty.
                    FullScoreCardActivity.itemList.add(new ScoreRow("", "", yetToBatNames, "", "", "", "", "", "", "yet_to_bat", "", "", "", ""));
                }
                // Bowling header, built like the batting one: the text is " (Bowling)" with a
                // leading space.
                FullScoreCardActivity.itemList.add(new TitledItem(new StringBuilder(String.valueOf("")).append(" (Bowling)").toString(), "Bowling"));
                // Per-bowler loop with the same length rule as the batting loop: the eight other
                // bowling lists indexed here must reach at least bowlingPlayerNames.size().
                for (int i = 0; i < FullScoreCardActivity.bowlingPlayerNames.size(); i++) {
                    // Arguments: id, fantasy score, name, overs, maidens, runs, wickets, wides,
                    // no-balls, type "Bowling", then four empty wicket slots.
                    FullScoreCardActivity.itemList.add(new ScoreRow((String) FullScoreCardActivity.bowlingPlayerIds.get(i), (String) FullScoreCardActivity.bowlingFuntasyScores.get(i), (String) FullScoreCardActivity.bowlingPlayerNames.get(i), (String) FullScoreCardActivity.bowlingOvers.get(i), (String) FullScoreCardActivity.bowlingMaidens.get(i), (String) FullScoreCardActivity.bowlingRuns.get(i), (String) FullScoreCardActivity.bowlingWickets.get(i), (String) FullScoreCardActivity.bowlingWides.get(i), (String) FullScoreCardActivity.bowlingNoBalls.get(i), "Bowling", "", "", "", ""));
                }
                // Fall of wickets, again per innings. The parsed over list is left as it is. A
                // sorted copy sets the display order, and each sorted value is mapped back to its
                // position in the parsed list to fetch the matching score and player name.
                if (FullScoreCardActivity.selectedRadio == 1) {
                    // Fresh lists again, so entries from another innings do not carry over.
                    FullScoreCardActivity.sortedWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallenPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketScores = new ArrayList<>();
                    // Only the copy is sorted. Sorting the parsed list itself would break the
                    // position link with the score and name lists that indexOf relies on below.
                    FullScoreCardActivity.sortedWicketOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfWicketOverList"));
                    // Sorting uses the elements' natural order, and they are cast to Double below,
                    // so 4.2 sorts before 12.3. A null element or mixed element types make the
                    // sort throw.
                    Collections.sort(FullScoreCardActivity.sortedWicketOvers);
                    Log.d("funtasy", "wicket ovr list aftr sort" + FullScoreCardActivity.sortedWicketOvers);
                    // Worked example: overs [12.3, 4.2], scores ["80", "25"], names [P, Q]. The
                    // sorted copy is [4.2, 12.3]. 4.2 is at index 1 and gives Q, 4.2, "25"; 12.3
                    // is at index 0 and gives P, 12.3, "80".
                    for (int i = 0; i < FullScoreCardActivity.sortedWicketOvers.size(); i++) {
                        // Each sorted value comes from the parsed list itself, so this test passes
                        // for every element as long as that list is not changed during the loop.
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfWicketOverList")).contains(FullScoreCardActivity.sortedWicketOvers.get(i))) {
                            // indexOf finds the first equal value, so two wickets recorded at the
                            // same over both resolve to the first one's score and name, and the
                            // second entry is not shown.
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfWicketOverList")).indexOf(FullScoreCardActivity.sortedWicketOvers.get(i));
                            FullScoreCardActivity.fallOfWicketScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfWicketScoreList")).get(index));
                            // The over is cast to Double, so the parsed over list must hold Double
                            // values; anything else throws ClassCastException.
                            FullScoreCardActivity.fallOfWicketOvers.add((Double) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfWicketOverList")).get(index));
                            FullScoreCardActivity.fallenPlayerNames.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team1FallOfPlayerNameList")).get(index));
                        }
                    }
                    // The Fall of Wickets header is added only when at least one wicket fell, so
                    // an innings with no wickets shows no empty section.
                    if (FullScoreCardActivity.fallenPlayerNames.size() > 0) {
                        FullScoreCardActivity.itemList.add(new TitledItem("Fall of Wickets", ""));
                    }
                    // The loop bound is the score list, which grows in step with the names and
                    // overs lists, one entry each per sorted over.
                    for (int i = 0; i < FullScoreCardActivity.fallOfWicketScores.size(); i++) {
                        // The wicket number is the sorted position plus one, not a parsed value.
                        // In the example, row 1 shows Q, "4.2 ovs" and "1-25", and row 2 shows P,
                        // "12.3 ovs" and "2-80". A whole over prints as "12.0 ovs" because the
                        // Double is appended in its default string form.
                        FullScoreCardActivity.itemList.add(new ScoreRow("", "", (String) FullScoreCardActivity.fallenPlayerNames.get(i), new StringBuilder().append(FullScoreCardActivity.fallOfWicketOvers.get(i)).append(" ovs").toString(), new StringBuilder(String.valueOf(i + 1)).append("-").append((String) FullScoreCardActivity.fallOfWicketScores.get(i)).toString(), "", "", "", "", "Fall of wickets", "", "", "", ""));
                    }
                } else if (FullScoreCardActivity.selectedRadio == 2) {
                    // Same fall-of-wickets build for innings 2, from the Team2 keys.
                    FullScoreCardActivity.sortedWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallenPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketScores = new ArrayList<>();
                    FullScoreCardActivity.sortedWicketOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfWicketOverList"));
                    Collections.sort(FullScoreCardActivity.sortedWicketOvers);
                    Log.d("funtasy", "wicket ovr list aftr sort" + FullScoreCardActivity.sortedWicketOvers);
                    for (int i = 0; i < FullScoreCardActivity.sortedWicketOvers.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfWicketOverList")).contains(FullScoreCardActivity.sortedWicketOvers.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfWicketOverList")).indexOf(FullScoreCardActivity.sortedWicketOvers.get(i));
                            FullScoreCardActivity.fallOfWicketScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfWicketScoreList")).get(index));
                            FullScoreCardActivity.fallOfWicketOvers.add((Double) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfWicketOverList")).get(index));
                            FullScoreCardActivity.fallenPlayerNames.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team2FallOfPlayerNameList")).get(index));
                        }
                    }
                    if (FullScoreCardActivity.fallenPlayerNames.size() > 0) {
                        FullScoreCardActivity.itemList.add(new TitledItem("Fall of Wickets", ""));
                    }
                    for (int i = 0; i < FullScoreCardActivity.fallOfWicketScores.size(); i++) {
                        FullScoreCardActivity.itemList.add(new ScoreRow("", "", (String) FullScoreCardActivity.fallenPlayerNames.get(i), new StringBuilder().append(FullScoreCardActivity.fallOfWicketOvers.get(i)).append(" ovs").toString(), new StringBuilder(String.valueOf(i + 1)).append("-").append((String) FullScoreCardActivity.fallOfWicketScores.get(i)).toString(), "", "", "", "", "Fall of wickets", "", "", "", ""));
                    }
                } else if (FullScoreCardActivity.selectedRadio == 3) {
                    // Same fall-of-wickets build for innings 3, from the Team3 keys.
                    FullScoreCardActivity.sortedWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallenPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketScores = new ArrayList<>();
                    FullScoreCardActivity.sortedWicketOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfWicketOverList"));
                    Collections.sort(FullScoreCardActivity.sortedWicketOvers);
                    Log.d("funtasy", "wicket ovr list aftr sort" + FullScoreCardActivity.sortedWicketOvers);
                    for (int i = 0; i < FullScoreCardActivity.sortedWicketOvers.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfWicketOverList")).contains(FullScoreCardActivity.sortedWicketOvers.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfWicketOverList")).indexOf(FullScoreCardActivity.sortedWicketOvers.get(i));
                            FullScoreCardActivity.fallOfWicketScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfWicketScoreList")).get(index));
                            FullScoreCardActivity.fallOfWicketOvers.add((Double) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfWicketOverList")).get(index));
                            FullScoreCardActivity.fallenPlayerNames.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team3FallOfPlayerNameList")).get(index));
                        }
                    }
                    if (FullScoreCardActivity.fallenPlayerNames.size() > 0) {
                        FullScoreCardActivity.itemList.add(new TitledItem("Fall of Wickets", ""));
                    }
                    for (int i = 0; i < FullScoreCardActivity.fallOfWicketScores.size(); i++) {
                        FullScoreCardActivity.itemList.add(new ScoreRow("", "", (String) FullScoreCardActivity.fallenPlayerNames.get(i), new StringBuilder().append(FullScoreCardActivity.fallOfWicketOvers.get(i)).append(" ovs").toString(), new StringBuilder(String.valueOf(i + 1)).append("-").append((String) FullScoreCardActivity.fallOfWicketScores.get(i)).toString(), "", "", "", "", "Fall of wickets", "", "", "", ""));
                    }
                } else if (FullScoreCardActivity.selectedRadio == 4) {
                    // Same fall-of-wickets build for innings 4, from the Team4 keys.
                    FullScoreCardActivity.sortedWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallenPlayerNames = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketOvers = new ArrayList<>();
                    FullScoreCardActivity.fallOfWicketScores = new ArrayList<>();
                    FullScoreCardActivity.sortedWicketOvers.addAll((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfWicketOverList"));
                    Collections.sort(FullScoreCardActivity.sortedWicketOvers);
                    Log.d("funtasy", "wicket ovr list aftr sort" + FullScoreCardActivity.sortedWicketOvers);
                    for (int i = 0; i < FullScoreCardActivity.sortedWicketOvers.size(); i++) {
                        if (((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfWicketOverList")).contains(FullScoreCardActivity.sortedWicketOvers.get(i))) {
                            int index = ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfWicketOverList")).indexOf(FullScoreCardActivity.sortedWicketOvers.get(i));
                            FullScoreCardActivity.fallOfWicketScores.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfWicketScoreList")).get(index));
                            FullScoreCardActivity.fallOfWicketOvers.add((Double) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfWicketOverList")).get(index));
                            FullScoreCardActivity.fallenPlayerNames.add((String) ((ArrayList) ((HashMap) scoreMap.get(this.matchId)).get("Team4FallOfPlayerNameList")).get(index));
                        }
                    }
                    if (FullScoreCardActivity.fallenPlayerNames.size() > 0) {
                        FullScoreCardActivity.itemList.add(new TitledItem("Fall of Wickets", ""));
                    }
                    for (int i = 0; i < FullScoreCardActivity.fallOfWicketScores.size(); i++) {
                        FullScoreCardActivity.itemList.add(new ScoreRow("", "", (String) FullScoreCardActivity.fallenPlayerNames.get(i), new StringBuilder().append(FullScoreCardActivity.fallOfWicketOvers.get(i)).append(" ovs").toString(), new StringBuilder(String.valueOf(i + 1)).append("-").append((String) FullScoreCardActivity.fallOfWicketScores.get(i)).toString(), "", "", "", "", "Fall of wickets", "", "", "", ""));
                    }
                }
                // Keep the list's scroll position while swapping in a new adapter
                Parcelable state = FullScoreCardActivity.scoreCardList.getRefreshableView().onSaveInstanceState();
                // A new adapter is built on each run because itemList was replaced by a new list
                // above. It also receives the activity, appData and challengeType statics, which
                // must already be set.
                FullScoreCardActivity.loader = new ScorecardAdapter(FullScoreCardActivity.activity, FullScoreCardActivity.itemList, FullScoreCardActivity.appData, FullScoreCardActivity.challengeType);
                // Setting an adapter resets the list view's scroll position, so the state is saved
                // before this call and restored after it.
                FullScoreCardActivity.scoreCardList.setAdapter(FullScoreCardActivity.loader);
                // The saved state goes back to the same inner view it was taken from. Calling this
                // before setAdapter would have no lasting effect, since the new adapter resets the
                // position.
                FullScoreCardActivity.scoreCardList.getRefreshableView().onRestoreInstanceState(state);
                // All four innings buttons are shown first, and the chain below hides those whose
                // batting team name is absent. Without this reset, a button hidden in an earlier
                // run would stay hidden.
                FullScoreCardActivity.radioOne.setVisibility(View.VISIBLE);
                FullScoreCardActivity.radioTwo.setVisibility(View.VISIBLE);
                FullScoreCardActivity.radioThree.setVisibility(View.VISIBLE);
                FullScoreCardActivity.radioFour.setVisibility(View.VISIBLE);
                // StringBuilder.append(Object) writes "null" for a missing name, the same text the
                // tests below look for.
                FullScoreCardActivity.radioOne.setText(new StringBuilder().append(((HashMap) scoreMap.get(this.matchId)).get("Inning_1_batting_team_name")).toString());

                // A team name counts as absent when String.valueOf of it, trimmed, equals "null"
                // ignoring case, so both a missing key and a stored "null" text match. With no
                // second innings, only radioOne stays visible and it gets the full weight.
                if (String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_batting_team_name")).trim().equalsIgnoreCase("null")) {
                    FullScoreCardActivity.radioTwo.setVisibility(View.GONE);
                    FullScoreCardActivity.radioThree.setVisibility(View.GONE);
                    FullScoreCardActivity.radioFour.setVisibility(View.GONE);
                    // A width of 0 with a weight lets LinearLayout share the row by weight, and -1
                    // is MATCH_PARENT for the height. A single visible button gets weight 10.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 10.0f);
                    FullScoreCardActivity.radioOne.setLayoutParams(params);
                } else if (String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_batting_team_name")).trim().equalsIgnoreCase("null")) {
                    // Two innings: buttons 3 and 4 are hidden.
                    FullScoreCardActivity.radioThree.setVisibility(View.GONE);
                    FullScoreCardActivity.radioFour.setVisibility(View.GONE);
                    // Equal weights of 5 split the row in half between buttons 1 and 2.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 5.0f);
                    FullScoreCardActivity.radioOne.setLayoutParams(params);
                    FullScoreCardActivity.radioTwo.setLayoutParams(params);
                } else if (String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_batting_team_name")).trim().equalsIgnoreCase("null") && !String.valueOf(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_batting_team_name")).trim().equalsIgnoreCase("null")) {
                    // Three innings: the fourth button is hidden and the other three get weight
                    // 3.3 each. With all four innings present, none of these branches runs, and
                    // the buttons keep their current layout params, including any set by an
                    // earlier run with fewer innings.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 3.3f);
                    FullScoreCardActivity.radioFour.setVisibility(View.GONE);
                    FullScoreCardActivity.radioOne.setLayoutParams(params);
                    FullScoreCardActivity.radioTwo.setLayoutParams(params);
                    FullScoreCardActivity.radioThree.setLayoutParams(params);
                }
                // Labels are set for these three buttons even when they were hidden above; a
                // hidden button then carries the text "null" but is not displayed.
                FullScoreCardActivity.radioTwo.setText(new StringBuilder().append(((HashMap) scoreMap.get(this.matchId)).get("Inning_2_batting_team_name")).toString());
                FullScoreCardActivity.radioThree.setText(new StringBuilder().append(((HashMap) scoreMap.get(this.matchId)).get("Inning_3_batting_team_name")).toString());
                FullScoreCardActivity.radioFour.setText(new StringBuilder().append(((HashMap) scoreMap.get(this.matchId)).get("Inning_4_batting_team_name")).toString());
            }
        } catch (Exception e) {
            // Every exception from the body lands here and is only logged through AppLogger with
            // the tag FullScoreCard and the label eventPerformed(). Nothing is retried, and views
            // already changed stay as they are.
            AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);
        }
    }
}
