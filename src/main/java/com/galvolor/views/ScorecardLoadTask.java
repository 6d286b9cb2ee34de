/*
 * Builds the fantasy scorecard list for one challenge. When ScorecardActivity is active, it reads
 * the cached score text for the challenge's fixture and parses it into powerPlayMap. Only if that
 * map has an entry for the fixture does it fill the header texts and rebuild the list adapter. The
 * single run method works entirely through static fields of ScorecardActivity and CommonUtilities,
 * reading state set earlier and overwriting dozens of shared lists that the adapter reads
 * afterwards. Per-player fantasy totals come from the parsed map; batting and bowling details come
 * from the map when selectedTab is 0 and from CommonUtilities lists otherwise.
 */
package com.galvolor.views;

import android.util.Log;

import com.galvolor.adapters.ScorecardAdapter;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ScoreRow;
import com.galvolor.common.TitledItem;
import com.galvolor.common.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no fields of its own, so a run's results are visible only through the shared static fields
 * it writes. Each successful run replaces the lists, items and adapter that the previous run left
 * there.
 */
class ScorecardLoadTask implements Runnable {
    @Override
    public void run() {
        // The catch at the end covers every step below. A missing map list (null then
        // dereferenced), a wrong cast or an index past a list's end stops the run partway. Lists
        // reset before that point stay reset or half filled, and the adapter is not replaced.
        try {
            if (ScorecardActivity.isActive) {
                // The fixture id is read once here and used as both the file name and the map key.
                // Several later lookups call getFixtureId() again instead of using this local, so
                // they agree with it only while challengeDetails keeps returning the same id.
                String fixtureKey = ScorecardActivity.challengeDetails.getFixtureId();
                // Set before the score text is read, so selectedPowerPlayKey names this fixture
                // even when the parsed map turns out to have no entry for it.
                ScorecardActivity.selectedPowerPlayKey = fixtureKey;
                // The path is the activity's app cache directory, then FixtureScoreFile, then the
                // fixture id with .txt. For a fixture id of 1234 the text read is
                // FixtureScoreFile/1234.txt under that cache directory.
                File file = new File(CommonUtilities.getAppCacheDir(ScorecardActivity.activity).getAbsolutePath() + File.separator + "FixtureScoreFile" + File.separator + fixtureKey + ".txt");
                // Stays empty when no file exists. The parse below still runs on it, and whatever
                // the parser returns for empty text decides whether the rest of the method does
                // anything.
                String txt = "";
                if (file.exists()) {
                    // readFile is reached only after the exists check, so a missing file never
                    // reaches challengeService and simply leaves the text empty.
                    txt = ScorecardActivity.challengeService.readFile(file.getAbsolutePath());
                }
                // powerPlayMap is replaced on every active run, even when the result lacks this
                // fixture. The casts below require each value to be a HashMap from list names,
                // such as Team1FuntasyPlayerNameList, to ArrayLists of strings.
                ScorecardActivity.powerPlayMap = ScorecardActivity.challengeService.parseLiveScorecard(txt);
                // Without an entry for the fixture, nothing else happens: header texts, shared
                // lists and the adapter keep what an earlier run left.
                if (ScorecardActivity.powerPlayMap.containsKey(fixtureKey)) {
                    // String.valueOf turns a null team name into the text null, so the header
                    // reads "null vs ..." instead of failing.
                    ScorecardActivity.team1Team2VsText.setText(String.valueOf(ScorecardActivity.challengeDetails.getTeam1Name()) + " vs " + String.valueOf(ScorecardActivity.challengeDetails.getTeam2Name()));
                    // Both fun team names come from challengeSync by their fun team ids. The
                    // second name is joined by string concatenation, which also renders a null as
                    // the text null.
                    ScorecardActivity.challengerRecipientVsText.setText(String.valueOf(ScorecardActivity.challengeSync.getFunTeamName(ScorecardActivity.challengeDetails.getChallengerFunteamId())) + " vs " + ScorecardActivity.challengeSync.getFunTeamName(ScorecardActivity.challengeDetails.getRecipientFunteamId()));
                    ScorecardActivity.matchLocationText.setText(ScorecardActivity.challengeDetails.getFixtureLocation());
                    // These fourteen lists hold, per fun team, the player names, ids and five
                    // score columns. Entry i of each score and id list belongs to name i only
                    // while every name is matched exactly once or given a dash placeholder.
                    ArrayList challengerPlayerNames = new ArrayList();
                    ArrayList recipientPlayerNames = new ArrayList();
                    // playerIdsTeam1 gathers ids for the challenger's players and playerIdsTeam2
                    // for the recipient's, whichever fixture team each player was found in.
                    ArrayList playerIdsTeam1 = new ArrayList();
                    ArrayList playerIdsTeam2 = new ArrayList();
                    ArrayList challengerPlayerScores = new ArrayList();
                    ArrayList challengerBattingScores = new ArrayList();
                    ArrayList challengerBowlingScores = new ArrayList();
                    ArrayList challengerFieldingScores = new ArrayList();
                    ArrayList challengerPowerPlayScores = new ArrayList();
                    ArrayList recipientPlayerScores = new ArrayList();
                    ArrayList recipientBattingScores = new ArrayList();
                    ArrayList recipientBowlingScores = new ArrayList();
                    ArrayList recipientFieldingScores = new ArrayList();
                    ArrayList recipientPowerPlayScores = new ArrayList();

                    // If a lookup throws, the exception is only printed and the names keep
                    // whatever was assigned before it. Both lists stay empty when the first call
                    // fails; only the recipient list stays empty when the second fails, and that
                    // side then gets no rows.
                    try {
                        challengerPlayerNames = ScorecardActivity.scorecardApi.getDistinctTeamPlayerNames(ScorecardActivity.challengeDetails.getChallengerFunteamId());
                        recipientPlayerNames = ScorecardActivity.scorecardApi.getDistinctTeamPlayerNames(ScorecardActivity.challengeDetails.getRecipientFunteamId());
                        // These debug lines print the name lists as returned, or [] when the
                        // lookups failed and the lists stayed empty.
                        Log.d("funtasy", "player list details challenger " + challengerPlayerNames);
                        Log.d("funtasy", "player list details recipent " + recipientPlayerNames);
                    } catch (Exception e) {
                        // printStackTrace only writes the trace out; the run carries on with
                        // whichever name lists were set.
                        e.printStackTrace();
                    }
                    // For each challenger player, the Team2 fantasy lists are searched before the
                    // Team1 lists, and each match appends index j from six parallel lists. For
                    // names [A, B], with A at index 3 of Team2FuntasyPlayerNameList and B in
                    // neither team, challengerPlayerScores ends as [value 3 of
                    // Team2FuntasyPlayerScoreList, "-"].
                    for (int i = 0; i < challengerPlayerNames.size(); i++) {
                        // Two int flags record whether the name was seen in either team. A name
                        // found in both teams, or twice in one list, adds more than one entry to
                        // every list. That shifts each later player's entries one place against
                        // challengerPlayerNames when rows are built.
                        int foundInTeam1 = 0;
                        int foundInTeam2 = 0;
                        // The Team2 name list is looked up again for each player. If the fixture
                        // entry has no Team2FuntasyPlayerNameList, size() on the null result
                        // throws and the outer catch ends the run.
                        ArrayList team2Names = (ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerNameList");
                        Log.d("funtasy", "player list details challenger player2 " + team2Names);
                        // There is no break after a match, so every occurrence of the name in
                        // Team2's list is appended, in list order.
                        for (int j = 0; j < team2Names.size(); j++) {
                            // Matching here uses String.equals, an exact test, not a substring.
                            // A selected name "Raj" matches "Raj" but not "Rajesh Kumar", and
                            // each match adds one entry to every parallel list below.
                            if (((String) team2Names.get(j)).equals(challengerPlayerNames.get(i))) {
                                // The same index j is read from each Team2 fantasy list. Those
                                // lists must be at least as long as the name list and in the same
                                // player order; otherwise a read goes past the end or pairs a name
                                // with another player's score.
                                challengerPlayerScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerScoreList")).get(j));
                                challengerBattingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyBattingScoreList")).get(j));
                                challengerBowlingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyBowlingScoreList")).get(j));
                                challengerFieldingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyFieldingScoreList")).get(j));
                                challengerPowerPlayScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2PowerPlayScoreList")).get(j));
                                playerIdsTeam1.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerIDList")).get(j));
                                // foundInTeam2 is only ever set to 1 within this player's pass, so
                                // a single match is enough to suppress the dash placeholders
                                // below.
                                foundInTeam2 = 1;
                            }
                        }
                        // Team1's fantasy lists are searched after Team2's, so for a player listed
                        // in both teams the Team2 entries come first in every challenger list.
                        ArrayList team1Names = (ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList");
                        Log.d("funtasy", "player list details challenger player1 " + team1Names);
                        for (int j = 0; j < team1Names.size(); j++) {
                            if (((String) team1Names.get(j)).equals(challengerPlayerNames.get(i))) {
                                challengerPlayerScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerScoreList")).get(j));
                                challengerBattingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyBattingScoreList")).get(j));
                                challengerBowlingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyBowlingScoreList")).get(j));
                                challengerFieldingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyFieldingScoreList")).get(j));
                                challengerPowerPlayScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1PowerPlayScoreList")).get(j));
                                playerIdsTeam1.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerIDList")).get(j));
                                // Setting the flag does not end the Team1 scan, so later
                                // duplicates of the name in Team1's list are appended as well.
                                foundInTeam1 = 1;
                            }
                        }
                        // Placeholders keep the lists aligned with challengerPlayerNames. An
                        // unmatched name still takes one slot, holding a single dash, in each of
                        // the six lists.
                        if (foundInTeam1 == 0 && foundInTeam2 == 0) {
                            challengerPlayerScores.add("-");
                            challengerBattingScores.add("-");
                            challengerBowlingScores.add("-");
                            challengerFieldingScores.add("-");
                            // The id list gets a dash too, so a row for an unmatched player
                            // carries a dash where the player id would be.
                            playerIdsTeam1.add("-");
                            challengerPowerPlayScores.add("-");
                        }
                    }
                    // Mirrors the challenger pass for the recipient's players, writing into the
                    // recipient lists and playerIdsTeam2. The same exact-name matching,
                    // Team2-before-Team1 order and dash placeholders apply.
                    for (int i = 0; i < recipientPlayerNames.size(); i++) {
                        int foundInTeam1 = 0;
                        int foundInTeam2 = 0;
                        // This method does not change powerPlayMap between the two passes, so
                        // these are the same name lists the challenger pass searched.
                        ArrayList team2Names = (ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerNameList");
                        Log.d("funtasy", "player list details recipent player2 " + team2Names);
                        for (int j = 0; j < team2Names.size(); j++) {
                            if (((String) team2Names.get(j)).equals(recipientPlayerNames.get(i))) {
                                // Recipient entries take index j from the Team2 fantasy lists as
                                // the challenger's did, so the same order and length rule holds
                                // for those lists.
                                recipientPlayerScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerScoreList")).get(j));
                                recipientBattingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyBattingScoreList")).get(j));
                                recipientBowlingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyBowlingScoreList")).get(j));
                                recipientFieldingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyFieldingScoreList")).get(j));
                                recipientPowerPlayScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2PowerPlayScoreList")).get(j));
                                playerIdsTeam2.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team2FuntasyPlayerIDList")).get(j));
                                foundInTeam2 = 1;
                            }
                        }
                        // Team1 is searched second here too, so for a recipient player listed in
                        // both teams the Team2 entries come first.
                        ArrayList team1Names = (ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList");
                        Log.d("funtasy", "player list details recipent player2 " + team1Names);
                        for (int j = 0; j < team1Names.size(); j++) {
                            if (((String) team1Names.get(j)).equals(recipientPlayerNames.get(i))) {
                                recipientPlayerScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerScoreList")).get(j));
                                recipientBattingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyBattingScoreList")).get(j));
                                recipientBowlingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyBowlingScoreList")).get(j));
                                recipientFieldingScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyFieldingScoreList")).get(j));
                                recipientPowerPlayScores.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1PowerPlayScoreList")).get(j));
                                playerIdsTeam2.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerIDList")).get(j));
                                foundInTeam1 = 1;
                            }
                        }
                        // An unmatched recipient name gets one dash in each of the six recipient
                        // lists, so the row loop can still read index i for it.
                        if (foundInTeam1 == 0 && foundInTeam2 == 0) {
                            recipientPlayerScores.add("-");
                            recipientBattingScores.add("-");
                            recipientBowlingScores.add("-");
                            recipientFieldingScores.add("-");
                            recipientPowerPlayScores.add("-");
                            playerIdsTeam2.add("-");
                        }
                    }
                    // These debug lines only trace the gathered lists and change nothing.
                    Log.d("funtasy", " fun team player chalnger player name: " + String.valueOf(challengerPlayerNames));
                    Log.d("funtasy", " fun team player recpnt player name: " + String.valueOf(recipientPlayerNames));
                    Log.d("funtasy", " fun team player  batting 1  player name: " + String.valueOf(challengerPlayerScores));
                    Log.d("funtasy", " fun team player batting 2 player name: " + String.valueOf(challengerBattingScores));
                    Log.d("funtasy", " fun team player batting 3 player name: " + String.valueOf(challengerBowlingScores));
                    Log.d("funtasy", " fun team player batting 4 player name: " + String.valueOf(challengerFieldingScores));
                    // The four bowling name lists logged here are CommonUtilities fields. This
                    // method reads them only in the branch for tabs other than 0.
                    Log.d("funtasy", " fun team player  bowling 1 player name: " + String.valueOf(CommonUtilities.team1BowlingPlayerNameList));
                    Log.d("funtasy", " fun team player bowling 2 player name: " + String.valueOf(CommonUtilities.team2BowlingPlayerNameList));
                    Log.d("funtasy", " fun team player bowling 3 player name: " + String.valueOf(CommonUtilities.team3BowlingPlayerNameList));
                    Log.d("funtasy", " fun team player bowling 4 player name: " + String.valueOf(CommonUtilities.team4BowlingPlayerNameList));
                    // Tab 0 reads the fixture score file; other tabs use the cached scorecard lists
                    if (ScorecardActivity.selectedTab == 0) {
                        // Every shared scorecard list is replaced with a new empty list before
                        // filling, so the appends below start from nothing. Code still holding a
                        // reference to an old list object keeps seeing the old contents.
                        ScorecardActivity.pendingItems = new ArrayList();
                        ScorecardActivity.teamOneBatting = new ArrayList();
                        ScorecardActivity.teamTwoBatting = new ArrayList();
                        ScorecardActivity.teamOneBowling = new ArrayList();
                        ScorecardActivity.teamTwoBowling = new ArrayList();
                        ScorecardActivity.fallOfWickets = new ArrayList();
                        ScorecardActivity.partnerships = new ArrayList();
                        ScorecardActivity.battingFuntasyScores = new ArrayList();
                        ScorecardActivity.milestoneRowsOne = new ArrayList();
                        ScorecardActivity.milestoneRowsTwo = new ArrayList();
                        ScorecardActivity.partnershipRowsTwo = new ArrayList();
                        ScorecardActivity.partnershipRowsOne = new ArrayList();
                        ScorecardActivity.playerStatsOne = new ArrayList();
                        ScorecardActivity.playerStatsTwo = new ArrayList();
                        ScorecardActivity.inningsSummaryOne = new ArrayList();
                        ScorecardActivity.inningsSummaryTwo = new ArrayList();
                        ScorecardActivity.oversRowsOne = new ArrayList();
                        ScorecardActivity.oversRowsTwo = new ArrayList();
                        // The recipient lists are reset here as well, since this branch fills them
                        // from the recipient names further down.
                        ScorecardActivity.recipientFuntasyScores = new ArrayList();
                        ScorecardActivity.teamSquadOne = new ArrayList();
                        ScorecardActivity.teamSquadTwo = new ArrayList();
                        ScorecardActivity.matchEventsTwo = new ArrayList();
                        ScorecardActivity.matchEventsOne = new ArrayList();
                        ScorecardActivity.batterRowsOne = new ArrayList();
                        ScorecardActivity.batterRowsTwo = new ArrayList();
                        ScorecardActivity.fieldingRowsOne = new ArrayList();
                        ScorecardActivity.fieldingRowsTwo = new ArrayList();
                        ScorecardActivity.extrasDetailOne = new ArrayList();
                        ScorecardActivity.extrasDetailTwo = new ArrayList();
                        ScorecardActivity.ballByBallOne = new ArrayList();
                        ScorecardActivity.ballByBallTwo = new ArrayList();
                        ScorecardActivity.overSummaryOne = new ArrayList();
                        ScorecardActivity.overSummaryTwo = new ArrayList();
                        // Resetting the second-innings lists here means values that the other
                        // branch gathered on an earlier run are cleared when tab 0 is rebuilt.
                        ScorecardActivity.secondBatterIds = new ArrayList();
                        ScorecardActivity.secondBatterNames = new ArrayList();
                        ScorecardActivity.secondBatterFours = new ArrayList();
                        ScorecardActivity.secondBatterSixes = new ArrayList();
                        ScorecardActivity.secondBatterRuns = new ArrayList();
                        ScorecardActivity.secondBatterBalls = new ArrayList();
                        ScorecardActivity.secondBatterScores = new ArrayList();
                        ScorecardActivity.secondWicketTypeIds = new ArrayList();
                        ScorecardActivity.secondWicketTypeNames = new ArrayList();
                        ScorecardActivity.secondCatcherNames = new ArrayList();
                        ScorecardActivity.secondDismissalBowlers = new ArrayList();
                        ScorecardActivity.secondBowlerIds = new ArrayList();
                        ScorecardActivity.secondBowlerNames = new ArrayList();
                        ScorecardActivity.secondBowlerOvers = new ArrayList();
                        ScorecardActivity.secondBowlerMaidens = new ArrayList();
                        ScorecardActivity.secondBowlerRuns = new ArrayList();
                        ScorecardActivity.secondBowlerWickets = new ArrayList();
                        ScorecardActivity.secondBowlerStats = new ArrayList();
                        ScorecardActivity.secondBowlerWides = new ArrayList();
                        ScorecardActivity.secondBowlerNoBalls = new ArrayList();
                        ScorecardActivity.secondBowlerScores = new ArrayList();
                        // For each challenger name, batting details are gathered from every
                        // fixture batting list the name appears in, and bowling details from the
                        // bowling lists. The batting mapping is: ID to teamOneBatting, name to
                        // teamTwoBatting, 4s to teamOneBowling, 6s to teamTwoBowling, runs to
                        // fallOfWickets, balls to partnerships, wicket type id and name to
                        // milestoneRowsOne and Two, catcher to partnershipRowsTwo, and bowler to
                        // partnershipRowsOne.
                        for (int i = 0; i < challengerPlayerNames.size(); i++) {
                            // Like the match above, ArrayList.contains and indexOf use
                            // equals, so only exact names match. indexOf returns the first
                            // occurrence, and that one index is then used to read every parallel
                            // Team1 batting list. Those lists must therefore stay the same length
                            // and order as the name list.
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                // All ten appends use the same index, so entry k across
                                // teamTwoBatting, fallOfWickets, partnerships, milestoneRowsOne
                                // and the rest describes one innings. The detail text built later
                                // reads them by that shared position.
                                ScorecardActivity.teamOneBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerIDList")).get(index));
                                ScorecardActivity.teamTwoBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).get(index));
                                // teamOneBowling receives the batter's 4s count here and
                                // teamTwoBowling the 6s count; the detail text later prints them
                                // after 4's- and 6's-.
                                ScorecardActivity.teamOneBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1Batting4sList")).get(index));
                                ScorecardActivity.teamTwoBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1Batting6sList")).get(index));
                                ScorecardActivity.fallOfWickets.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingRunsList")).get(index));
                                ScorecardActivity.partnerships.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingBallsList")).get(index));
                                ScorecardActivity.milestoneRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.milestoneRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.partnershipRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.partnershipRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketBowlerNameList")).get(index));
                            }
                            // Unlike the Team1 check, this one first tests for a missing Team2
                            // list, so a fixture with only one batting list skips this step. A
                            // player found in both lists gets two batting groups, and the detail
                            // text uses only the first, because indexOf finds the earliest.
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList") != null && ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                ScorecardActivity.teamOneBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerIDList")).get(index));
                                ScorecardActivity.teamTwoBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).get(index));
                                ScorecardActivity.teamOneBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2Batting4sList")).get(index));
                                ScorecardActivity.teamTwoBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2Batting6sList")).get(index));
                                ScorecardActivity.fallOfWickets.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingRunsList")).get(index));
                                ScorecardActivity.partnerships.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingBallsList")).get(index));
                                ScorecardActivity.milestoneRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.milestoneRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.partnershipRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.partnershipRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketBowlerNameList")).get(index));
                            }
                            // Team3 and Team4 batting, and Team1 to Team3 bowling, are read only
                            // when a Team3 batting list exists. Without it, challenger bowling
                            // comes solely from the Team4 bowling check after this block. Inside,
                            // the Team4 batting list and the three bowling lists are used without
                            // a null test, so they must be present whenever the Team3 list is.
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList") != null) {
                                if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                    int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                    // On this branch, Team3 batting goes into the same lists as
                                    // Team1 and Team2. The other branch keeps Team3 and Team4
                                    // batting in the secondBatter lists.
                                    ScorecardActivity.teamOneBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerIDList")).get(index));
                                    ScorecardActivity.teamTwoBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).get(index));
                                    ScorecardActivity.teamOneBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3Batting4sList")).get(index));
                                    ScorecardActivity.teamTwoBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3Batting6sList")).get(index));
                                    ScorecardActivity.fallOfWickets.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingRunsList")).get(index));
                                    ScorecardActivity.partnerships.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingBallsList")).get(index));
                                    ScorecardActivity.milestoneRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketTypeIDList")).get(index));
                                    ScorecardActivity.milestoneRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketTypeNameList")).get(index));
                                    ScorecardActivity.partnershipRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketCatchNameList")).get(index));
                                    ScorecardActivity.partnershipRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketBowlerNameList")).get(index));
                                }
                                // A name present in more than one batting list gets one group of
                                // entries per list, appended in team order. The detail text later
                                // describes the group from the earliest team.
                                if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                    int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                    ScorecardActivity.teamOneBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerIDList")).get(index));
                                    ScorecardActivity.teamTwoBatting.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).get(index));
                                    ScorecardActivity.teamOneBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4Batting4sList")).get(index));
                                    ScorecardActivity.teamTwoBowling.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4Batting6sList")).get(index));
                                    ScorecardActivity.fallOfWickets.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingRunsList")).get(index));
                                    ScorecardActivity.partnerships.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingBallsList")).get(index));
                                    ScorecardActivity.milestoneRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketTypeIDList")).get(index));
                                    ScorecardActivity.milestoneRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketTypeNameList")).get(index));
                                    ScorecardActivity.partnershipRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketCatchNameList")).get(index));
                                    ScorecardActivity.partnershipRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketBowlerNameList")).get(index));
                                }
                                // Bowling figures go to their own lists, all at one index from the
                                // bowling name list: ID to batterRowsOne, name to batterRowsTwo,
                                // overs to fieldingRowsOne, maidens to fieldingRowsTwo, runs to
                                // extrasDetailOne, wickets to extrasDetailTwo, wides to
                                // ballByBallTwo, and no balls to overSummaryOne.
                                if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                    int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                    ScorecardActivity.batterRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingPlayerIDList")).get(index));
                                    ScorecardActivity.batterRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingPlayerNameList")).get(index));
                                    ScorecardActivity.fieldingRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingOversList")).get(index));
                                    ScorecardActivity.fieldingRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingMaidenList")).get(index));
                                    ScorecardActivity.extrasDetailOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingRunsList")).get(index));
                                    ScorecardActivity.extrasDetailTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingWktList")).get(index));
                                    ScorecardActivity.ballByBallTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingWideList")).get(index));
                                    ScorecardActivity.overSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BowlingNoBallList")).get(index));
                                }
                                if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                    int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                    ScorecardActivity.batterRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingPlayerIDList")).get(index));
                                    ScorecardActivity.batterRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingPlayerNameList")).get(index));
                                    ScorecardActivity.fieldingRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingOversList")).get(index));
                                    ScorecardActivity.fieldingRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingMaidenList")).get(index));
                                    ScorecardActivity.extrasDetailOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingRunsList")).get(index));
                                    ScorecardActivity.extrasDetailTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingWktList")).get(index));
                                    ScorecardActivity.ballByBallTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingWideList")).get(index));
                                    ScorecardActivity.overSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BowlingNoBallList")).get(index));
                                }
                                // Team3 bowling shares the batterRows group with Team1 and Team2
                                // here, whereas the other branch sends it to the secondBowler
                                // lists.
                                if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                    int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                    ScorecardActivity.batterRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingPlayerIDList")).get(index));
                                    ScorecardActivity.batterRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingPlayerNameList")).get(index));
                                    ScorecardActivity.fieldingRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingOversList")).get(index));
                                    ScorecardActivity.fieldingRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingMaidenList")).get(index));
                                    ScorecardActivity.extrasDetailOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingRunsList")).get(index));
                                    ScorecardActivity.extrasDetailTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingWktList")).get(index));
                                    ScorecardActivity.ballByBallTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingWideList")).get(index));
                                    ScorecardActivity.overSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BowlingNoBallList")).get(index));
                                }
                            }
                            // The null test is on the Team4 batting list while the lookup uses the
                            // Team4 bowling list, so the bowling list must be present whenever the
                            // batting list is. This step runs whether or not the Team3 block above
                            // did.
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList") != null && ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingPlayerNameList")).contains(challengerPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingPlayerNameList")).indexOf(challengerPlayerNames.get(i));
                                ScorecardActivity.batterRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingPlayerIDList")).get(index));
                                ScorecardActivity.batterRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingPlayerNameList")).get(index));
                                ScorecardActivity.fieldingRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingOversList")).get(index));
                                ScorecardActivity.fieldingRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingMaidenList")).get(index));
                                ScorecardActivity.extrasDetailOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingRunsList")).get(index));
                                ScorecardActivity.extrasDetailTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingWktList")).get(index));
                                ScorecardActivity.ballByBallTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingWideList")).get(index));
                                ScorecardActivity.overSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BowlingNoBallList")).get(index));
                            }
                        }
                        // Recipient players get batting details only, into a separate set of
                        // lists: ID to playerStatsOne, name to playerStatsTwo, 4s and 6s to
                        // inningsSummaryOne and Two, runs and balls to oversRowsOne and Two,
                        // wicket type id and name to teamSquadOne and Two, catcher to
                        // matchEventsTwo, and bowler to matchEventsOne. No bowling lists are read
                        // for this side.
                        for (int i = 0; i < recipientPlayerNames.size(); i++) {
                            // The Team1 batting list is required here, while the Team2 to Team4
                            // checks below test for null first.
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).contains(recipientPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).indexOf(recipientPlayerNames.get(i));
                                // The ten appends share one index, so position k across
                                // playerStatsTwo, teamSquadOne, matchEventsOne and Two,
                                // oversRowsOne and Two, and inningsSummaryOne and Two is one
                                // recipient innings. The recipient detail text relies on this.
                                ScorecardActivity.playerStatsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerIDList")).get(index));
                                ScorecardActivity.playerStatsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingPlayerNameList")).get(index));
                                ScorecardActivity.inningsSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1Batting4sList")).get(index));
                                ScorecardActivity.inningsSummaryTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1Batting6sList")).get(index));
                                ScorecardActivity.oversRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingRunsList")).get(index));
                                ScorecardActivity.oversRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingBallsList")).get(index));
                                ScorecardActivity.teamSquadOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.teamSquadTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.matchEventsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.matchEventsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1BattingWicketBowlerNameList")).get(index));
                            }
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList") != null && ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).contains(recipientPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).indexOf(recipientPlayerNames.get(i));
                                ScorecardActivity.playerStatsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerIDList")).get(index));
                                ScorecardActivity.playerStatsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingPlayerNameList")).get(index));
                                ScorecardActivity.inningsSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2Batting4sList")).get(index));
                                ScorecardActivity.inningsSummaryTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2Batting6sList")).get(index));
                                ScorecardActivity.oversRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingRunsList")).get(index));
                                ScorecardActivity.oversRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingBallsList")).get(index));
                                ScorecardActivity.teamSquadOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.teamSquadTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.matchEventsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.matchEventsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team2BattingWicketBowlerNameList")).get(index));
                            }
                            // Membership and the index both come from the map's Team3 list, so
                            // the index is always usable.
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList") != null && ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).contains(recipientPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).indexOf(recipientPlayerNames.get(i));
                                ScorecardActivity.playerStatsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerIDList")).get(index));
                                ScorecardActivity.playerStatsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingPlayerNameList")).get(index));
                                ScorecardActivity.inningsSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3Batting4sList")).get(index));
                                ScorecardActivity.inningsSummaryTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3Batting6sList")).get(index));
                                ScorecardActivity.oversRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingRunsList")).get(index));
                                ScorecardActivity.oversRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingBallsList")).get(index));
                                ScorecardActivity.teamSquadOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.teamSquadTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.matchEventsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.matchEventsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team3BattingWicketBowlerNameList")).get(index));
                            }
                            // Same rule for Team4: membership and the index both come from the
                            // parsed map.
                            if ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList") != null && ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).contains(recipientPlayerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).indexOf(recipientPlayerNames.get(i));
                                ScorecardActivity.playerStatsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerIDList")).get(index));
                                ScorecardActivity.playerStatsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingPlayerNameList")).get(index));
                                ScorecardActivity.inningsSummaryOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4Batting4sList")).get(index));
                                ScorecardActivity.inningsSummaryTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4Batting6sList")).get(index));
                                ScorecardActivity.oversRowsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingRunsList")).get(index));
                                ScorecardActivity.oversRowsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingBallsList")).get(index));
                                ScorecardActivity.teamSquadOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketTypeIDList")).get(index));
                                ScorecardActivity.teamSquadTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketTypeNameList")).get(index));
                                ScorecardActivity.matchEventsTwo.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketCatchNameList")).get(index));
                                ScorecardActivity.matchEventsOne.add((String) ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team4BattingWicketBowlerNameList")).get(index));
                            }
                        }
                        // Each batter's score comes from team2FuntasyNames first, then from the
                        // map's Team1 name list. In the Team1 case, the index found in the map's
                        // list is used on CommonUtilities.team1FuntasyPlayerScoreList, so those two lists
                        // must share order. A name in neither list gets no entry, which makes
                        // battingFuntasyScores shorter than teamTwoBatting.
                        for (int i = 0; i < ScorecardActivity.teamTwoBatting.size(); i++) {
                            if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.teamTwoBatting.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.teamTwoBatting.get(i));
                                // team2FuntasyPlayerScoreList is read at the position found in
                                // team2FuntasyPlayerNameList, so these two CommonUtilities lists
                                // must share order and length.
                                ScorecardActivity.battingFuntasyScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            } else if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.teamTwoBatting.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.teamTwoBatting.get(i));
                                ScorecardActivity.battingFuntasyScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            }
                        }
                        // Fantasy scores for bowlers go into overSummaryTwo. The two tests are
                        // independent, so a bowler found in both sources adds two scores and one
                        // found in neither adds none. overSummaryTwo matches batterRowsTwo
                        // position for position only when each name is found exactly once.
                        for (int i = 0; i < ScorecardActivity.batterRowsTwo.size(); i++) {
                            if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.batterRowsTwo.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.batterRowsTwo.get(i));
                                ScorecardActivity.overSummaryTwo.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.batterRowsTwo.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.batterRowsTwo.get(i));
                                ScorecardActivity.overSummaryTwo.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            }
                        }
                        for (int i = 0; i < ScorecardActivity.secondBatterNames.size(); i++) {
                            if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.secondBatterNames.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.secondBatterNames.get(i));
                                ScorecardActivity.secondBatterScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            } else if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.secondBatterNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.secondBatterNames.get(i));
                                ScorecardActivity.secondBatterScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            }
                        }
                        for (int i = 0; i < ScorecardActivity.secondBowlerNames.size(); i++) {
                            if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.secondBowlerNames.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.secondBowlerNames.get(i));
                                ScorecardActivity.secondBowlerScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.secondBowlerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.secondBowlerNames.get(i));
                                ScorecardActivity.secondBowlerScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            }
                        }
                    } else {
                        // The lists that hold the recipient side on tab 0 are reset but not
                        // filled in this branch, so the recipient score details below are empty.
                        ScorecardActivity.playerStatsOne = new ArrayList();
                        ScorecardActivity.playerStatsTwo = new ArrayList();
                        ScorecardActivity.inningsSummaryOne = new ArrayList();
                        ScorecardActivity.inningsSummaryTwo = new ArrayList();
                        ScorecardActivity.oversRowsOne = new ArrayList();
                        ScorecardActivity.oversRowsTwo = new ArrayList();
                        ScorecardActivity.teamSquadOne = new ArrayList();
                        ScorecardActivity.teamSquadTwo = new ArrayList();
                        ScorecardActivity.matchEventsTwo = new ArrayList();
                        ScorecardActivity.matchEventsOne = new ArrayList();
                        // The same shared lists as on tab 0 are reset, and the second-innings
                        // lists are reset too, since this branch fills them.
                        ScorecardActivity.pendingItems = new ArrayList();
                        ScorecardActivity.teamOneBatting = new ArrayList();
                        ScorecardActivity.teamTwoBatting = new ArrayList();
                        ScorecardActivity.teamOneBowling = new ArrayList();
                        ScorecardActivity.teamTwoBowling = new ArrayList();
                        ScorecardActivity.fallOfWickets = new ArrayList();
                        ScorecardActivity.partnerships = new ArrayList();
                        ScorecardActivity.battingFuntasyScores = new ArrayList();
                        ScorecardActivity.milestoneRowsOne = new ArrayList();
                        ScorecardActivity.milestoneRowsTwo = new ArrayList();
                        ScorecardActivity.partnershipRowsTwo = new ArrayList();
                        ScorecardActivity.partnershipRowsOne = new ArrayList();
                        ScorecardActivity.batterRowsOne = new ArrayList();
                        ScorecardActivity.batterRowsTwo = new ArrayList();
                        ScorecardActivity.fieldingRowsOne = new ArrayList();
                        ScorecardActivity.fieldingRowsTwo = new ArrayList();
                        ScorecardActivity.extrasDetailOne = new ArrayList();
                        ScorecardActivity.extrasDetailTwo = new ArrayList();
                        ScorecardActivity.ballByBallOne = new ArrayList();
                        ScorecardActivity.ballByBallTwo = new ArrayList();
                        ScorecardActivity.overSummaryOne = new ArrayList();
                        ScorecardActivity.overSummaryTwo = new ArrayList();
                        ScorecardActivity.secondBatterIds = new ArrayList();
                        ScorecardActivity.secondBatterNames = new ArrayList();
                        ScorecardActivity.secondBatterFours = new ArrayList();
                        ScorecardActivity.secondBatterSixes = new ArrayList();
                        ScorecardActivity.secondBatterRuns = new ArrayList();
                        ScorecardActivity.secondBatterBalls = new ArrayList();
                        ScorecardActivity.secondBatterScores = new ArrayList();
                        ScorecardActivity.secondWicketTypeIds = new ArrayList();
                        ScorecardActivity.secondWicketTypeNames = new ArrayList();
                        ScorecardActivity.secondCatcherNames = new ArrayList();
                        ScorecardActivity.secondDismissalBowlers = new ArrayList();
                        ScorecardActivity.secondBowlerIds = new ArrayList();
                        ScorecardActivity.secondBowlerNames = new ArrayList();
                        ScorecardActivity.secondBowlerOvers = new ArrayList();
                        ScorecardActivity.secondBowlerMaidens = new ArrayList();
                        ScorecardActivity.secondBowlerRuns = new ArrayList();
                        ScorecardActivity.secondBowlerWickets = new ArrayList();
                        ScorecardActivity.secondBowlerStats = new ArrayList();
                        ScorecardActivity.secondBowlerWides = new ArrayList();
                        ScorecardActivity.secondBowlerNoBalls = new ArrayList();
                        ScorecardActivity.secondBowlerScores = new ArrayList();
                        // Here the names come from CommonUtilities.firstTeamPlayerNames, not from
                        // the challenger's list, and stats come from CommonUtilities lists instead
                        // of the parsed map. Team1 and Team2 batting fill the same lists as on tab
                        // 0, while Team3 and Team4 batting fill the secondBatter lists. Team1 and
                        // Team2 bowling fill the batterRows group; Team3 and Team4 bowling fill
                        // the secondBowler lists.
                        for (int i = 0; i < CommonUtilities.firstTeamPlayerNames.size(); i++) {
                            // Each CommonUtilities batting list is read at the position found in
                            // its own team's name list, so team1BattingRunsList and its siblings
                            // must keep the same player order as team1BattingPlayerNameList.
                            if (CommonUtilities.team1BattingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team1BattingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.teamOneBatting.add((String) CommonUtilities.team1BattingPlayerIdList.get(index));
                                ScorecardActivity.teamTwoBatting.add((String) CommonUtilities.team1BattingPlayerNameList.get(index));
                                ScorecardActivity.teamOneBowling.add((String) CommonUtilities.team1Batting4sList.get(index));
                                ScorecardActivity.teamTwoBowling.add((String) CommonUtilities.team1Batting6sList.get(index));
                                ScorecardActivity.fallOfWickets.add((String) CommonUtilities.team1BattingRunsList.get(index));
                                ScorecardActivity.partnerships.add((String) CommonUtilities.team1BattingBallsList.get(index));
                                ScorecardActivity.milestoneRowsOne.add((String) CommonUtilities.team1BattingWicketTypeIdList.get(index));
                                ScorecardActivity.milestoneRowsTwo.add((String) CommonUtilities.team1BattingWicketTypeNameList.get(index));
                                ScorecardActivity.partnershipRowsTwo.add((String) CommonUtilities.team1BattingWicketCatchNameList.get(index));
                                ScorecardActivity.partnershipRowsOne.add((String) CommonUtilities.team1BattingWicketBowlerNameList.get(index));
                            }
                            // A name in both the Team1 and Team2 batting lists adds two groups,
                            // Team1's first, and the detail text below describes the Team1 group.
                            if (CommonUtilities.team2BattingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team2BattingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.teamOneBatting.add((String) CommonUtilities.team2BattingPlayerIdList.get(index));
                                ScorecardActivity.teamTwoBatting.add((String) CommonUtilities.team2BattingPlayerNameList.get(index));
                                ScorecardActivity.teamOneBowling.add((String) CommonUtilities.team2Batting4sList.get(index));
                                ScorecardActivity.teamTwoBowling.add((String) CommonUtilities.team2Batting6sList.get(index));
                                ScorecardActivity.fallOfWickets.add((String) CommonUtilities.team2BattingRunsList.get(index));
                                ScorecardActivity.partnerships.add((String) CommonUtilities.team2BattingBallsList.get(index));
                                ScorecardActivity.milestoneRowsOne.add((String) CommonUtilities.team2BattingWicketTypeIdList.get(index));
                                ScorecardActivity.milestoneRowsTwo.add((String) CommonUtilities.team2BattingWicketTypeNameList.get(index));
                                ScorecardActivity.partnershipRowsTwo.add((String) CommonUtilities.team2BattingWicketCatchNameList.get(index));
                                ScorecardActivity.partnershipRowsOne.add((String) CommonUtilities.team2BattingWicketBowlerNameList.get(index));
                            }
                            // Team3 and Team4 batting go to the second-innings lists in the same
                            // field order: ID, name, 4s, 6s, runs, balls, wicket type id and name,
                            // catcher, bowler. The detail text below reads only teamTwoBatting, so
                            // a player who batted only in Team3 or Team4 gets an empty detail
                            // string on this branch.
                            if (CommonUtilities.team3BattingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team3BattingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.secondBatterIds.add((String) CommonUtilities.team3BattingPlayerIdList.get(index));
                                ScorecardActivity.secondBatterNames.add((String) CommonUtilities.team3BattingPlayerNameList.get(index));
                                ScorecardActivity.secondBatterFours.add((String) CommonUtilities.team3Batting4sList.get(index));
                                ScorecardActivity.secondBatterSixes.add((String) CommonUtilities.team3Batting6sList.get(index));
                                ScorecardActivity.secondBatterRuns.add((String) CommonUtilities.team3BattingRunsList.get(index));
                                ScorecardActivity.secondBatterBalls.add((String) CommonUtilities.team3BattingBallsList.get(index));
                                ScorecardActivity.secondWicketTypeIds.add((String) CommonUtilities.team3BattingWicketTypeIdList.get(index));
                                ScorecardActivity.secondWicketTypeNames.add((String) CommonUtilities.team3BattingWicketTypeNameList.get(index));
                                ScorecardActivity.secondCatcherNames.add((String) CommonUtilities.team3BattingWicketCatchNameList.get(index));
                                ScorecardActivity.secondDismissalBowlers.add((String) CommonUtilities.team3BattingWicketBowlerNameList.get(index));
                            }
                            // Team4 batting follows Team3 into the secondBatter lists, so for a
                            // name found in both, its Team3 entry comes first.
                            if (CommonUtilities.team4BattingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team4BattingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.secondBatterIds.add((String) CommonUtilities.team4BattingPlayerIdList.get(index));
                                ScorecardActivity.secondBatterNames.add((String) CommonUtilities.team4BattingPlayerNameList.get(index));
                                ScorecardActivity.secondBatterFours.add((String) CommonUtilities.team4Batting4sList.get(index));
                                ScorecardActivity.secondBatterSixes.add((String) CommonUtilities.team4Batting6sList.get(index));
                                ScorecardActivity.secondBatterRuns.add((String) CommonUtilities.team4BattingRunsList.get(index));
                                ScorecardActivity.secondBatterBalls.add((String) CommonUtilities.team4BattingBallsList.get(index));
                                ScorecardActivity.secondWicketTypeIds.add((String) CommonUtilities.team4BattingWicketTypeIdList.get(index));
                                ScorecardActivity.secondWicketTypeNames.add((String) CommonUtilities.team4BattingWicketTypeNameList.get(index));
                                ScorecardActivity.secondCatcherNames.add((String) CommonUtilities.team4BattingWicketCatchNameList.get(index));
                                ScorecardActivity.secondDismissalBowlers.add((String) CommonUtilities.team4BattingWicketBowlerNameList.get(index));
                            }
                            // Team1 and Team2 bowling use the same mapping as on tab 0:
                            // batterRowsOne and Two for ID and name, fieldingRowsOne and Two for
                            // overs and maidens, extrasDetailOne and Two for runs and wickets,
                            // ballByBallTwo for wides, and overSummaryOne for no balls.
                            if (CommonUtilities.team1BowlingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team1BowlingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.batterRowsOne.add((String) CommonUtilities.team1BowlingPlayerIdList.get(index));
                                ScorecardActivity.batterRowsTwo.add((String) CommonUtilities.team1BowlingPlayerNameList.get(index));
                                ScorecardActivity.fieldingRowsOne.add((String) CommonUtilities.team1BowlingOversList.get(index));
                                ScorecardActivity.fieldingRowsTwo.add((String) CommonUtilities.team1BowlingMaidenList.get(index));
                                ScorecardActivity.extrasDetailOne.add((String) CommonUtilities.team1BowlingRunsList.get(index));
                                ScorecardActivity.extrasDetailTwo.add((String) CommonUtilities.team1BowlingWktList.get(index));
                                ScorecardActivity.ballByBallTwo.add((String) CommonUtilities.team1BowlingWideList.get(index));
                                ScorecardActivity.overSummaryOne.add((String) CommonUtilities.team1BowlingNoBallList.get(index));
                            }
                            if (CommonUtilities.team2BowlingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team2BowlingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.batterRowsOne.add((String) CommonUtilities.team2BowlingPlayerIdList.get(index));
                                ScorecardActivity.batterRowsTwo.add((String) CommonUtilities.team2BowlingPlayerNameList.get(index));
                                ScorecardActivity.fieldingRowsOne.add((String) CommonUtilities.team2BowlingOversList.get(index));
                                ScorecardActivity.fieldingRowsTwo.add((String) CommonUtilities.team2BowlingMaidenList.get(index));
                                ScorecardActivity.extrasDetailOne.add((String) CommonUtilities.team2BowlingRunsList.get(index));
                                ScorecardActivity.extrasDetailTwo.add((String) CommonUtilities.team2BowlingWktList.get(index));
                                ScorecardActivity.ballByBallTwo.add((String) CommonUtilities.team2BowlingWideList.get(index));
                                ScorecardActivity.overSummaryOne.add((String) CommonUtilities.team2BowlingNoBallList.get(index));
                            }
                            // Team3 and Team4 bowling go to the secondBowler lists, in this order:
                            // ID, name, overs, maidens, runs, wickets, wides and no balls, each
                            // read at the same index.
                            if (CommonUtilities.team3BowlingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team3BowlingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.secondBowlerIds.add((String) CommonUtilities.team3BowlingPlayerIdList.get(index));
                                ScorecardActivity.secondBowlerNames.add((String) CommonUtilities.team3BowlingPlayerNameList.get(index));
                                ScorecardActivity.secondBowlerOvers.add((String) CommonUtilities.team3BowlingOversList.get(index));
                                ScorecardActivity.secondBowlerMaidens.add((String) CommonUtilities.team3BowlingMaidenList.get(index));
                                ScorecardActivity.secondBowlerRuns.add((String) CommonUtilities.team3BowlingRunsList.get(index));
                                ScorecardActivity.secondBowlerWickets.add((String) CommonUtilities.team3BowlingWktList.get(index));
                                ScorecardActivity.secondBowlerWides.add((String) CommonUtilities.team3BowlingWideList.get(index));
                                ScorecardActivity.secondBowlerNoBalls.add((String) CommonUtilities.team3BowlingNoBallList.get(index));
                            }
                            if (CommonUtilities.team4BowlingPlayerNameList.contains(CommonUtilities.firstTeamPlayerNames.get(i))) {
                                int index = CommonUtilities.team4BowlingPlayerNameList.indexOf(CommonUtilities.firstTeamPlayerNames.get(i));
                                ScorecardActivity.secondBowlerIds.add((String) CommonUtilities.team4BowlingPlayerIdList.get(index));
                                ScorecardActivity.secondBowlerNames.add((String) CommonUtilities.team4BowlingPlayerNameList.get(index));
                                ScorecardActivity.secondBowlerOvers.add((String) CommonUtilities.team4BowlingOversList.get(index));
                                ScorecardActivity.secondBowlerMaidens.add((String) CommonUtilities.team4BowlingMaidenList.get(index));
                                ScorecardActivity.secondBowlerRuns.add((String) CommonUtilities.team4BowlingRunsList.get(index));
                                ScorecardActivity.secondBowlerWickets.add((String) CommonUtilities.team4BowlingWktList.get(index));
                                ScorecardActivity.secondBowlerWides.add((String) CommonUtilities.team4BowlingWideList.get(index));
                                ScorecardActivity.secondBowlerNoBalls.add((String) CommonUtilities.team4BowlingNoBallList.get(index));
                            }
                        }
                        // On this branch the map's Team1 fantasy names are tried first and the
                        // CommonUtilities Team2 list second, the reverse of tab 0. For a name
                        // present in both, this branch shows the Team1 score and tab 0 the Team2
                        // score. The index from the map's list is applied to
                        // CommonUtilities.team1FuntasyPlayerScoreList, so the two must share
                        // order.
                        for (int i = 0; i < ScorecardActivity.teamTwoBatting.size(); i++) {
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.teamTwoBatting.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.teamTwoBatting.get(i));
                                ScorecardActivity.battingFuntasyScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            } else if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.teamTwoBatting.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.teamTwoBatting.get(i));
                                ScorecardActivity.battingFuntasyScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                        }
                        // Bowler fantasy scores here use if-else, so each bowler adds at most one
                        // entry to overSummaryTwo, and a name found in neither source adds none.
                        for (int i = 0; i < ScorecardActivity.batterRowsTwo.size(); i++) {
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.batterRowsTwo.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.batterRowsTwo.get(i));
                                ScorecardActivity.overSummaryTwo.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            } else if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.batterRowsTwo.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.batterRowsTwo.get(i));
                                ScorecardActivity.overSummaryTwo.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                        }
                        // Second-innings batters and bowlers get fantasy scores the same way, into
                        // secondBatterScores and secondBowlerScores. A name found in neither
                        // source leaves its score list one entry shorter than the name list.
                        for (int i = 0; i < ScorecardActivity.secondBatterNames.size(); i++) {
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.secondBatterNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.secondBatterNames.get(i));
                                ScorecardActivity.secondBatterScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            } else if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.secondBatterNames.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.secondBatterNames.get(i));
                                ScorecardActivity.secondBatterScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                        }
                        for (int i = 0; i < ScorecardActivity.secondBowlerNames.size(); i++) {
                            if (((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(fixtureKey)).get("Team1FuntasyPlayerNameList")).contains(ScorecardActivity.secondBowlerNames.get(i))) {
                                int index = ((ArrayList) ((HashMap) ScorecardActivity.powerPlayMap.get(ScorecardActivity.challengeDetails.getFixtureId())).get("Team1FuntasyPlayerNameList")).indexOf(ScorecardActivity.secondBowlerNames.get(i));
                                ScorecardActivity.secondBowlerScores.add((String) CommonUtilities.team1FuntasyPlayerScoreList.get(index));
                            } else if (CommonUtilities.team2FuntasyPlayerNameList.contains(ScorecardActivity.secondBowlerNames.get(i))) {
                                int index = CommonUtilities.team2FuntasyPlayerNameList.indexOf(ScorecardActivity.secondBowlerNames.get(i));
                                ScorecardActivity.secondBowlerScores.add((String) CommonUtilities.team2FuntasyPlayerScoreList.get(index));
                            }
                        }
                    }
                    // These two sizes differ whenever a batter had no fantasy score, because
                    // battingFuntasyScores gets no placeholder for that batter.
                    Log.d("funtasy", "fdcore list:" + String.valueOf(ScorecardActivity.battingFuntasyScores.size()));
                    Log.d("funtasy", "fname list:" + String.valueOf(ScorecardActivity.teamTwoBatting.size()));
                    // pendingItems was reset to empty in both branches, so the list starts with
                    // this heading. It carries the challenger fun team name and the type string FS
                    // Heading; a null name becomes the text null.
                    ScorecardActivity.pendingItems.add(new TitledItem(new StringBuilder(String.valueOf(ScorecardActivity.challengeSync.getFunTeamName(ScorecardActivity.challengeDetails.getChallengerFunteamId()))).toString(), "FS Heading"));
                    Log.d("funtasy", " funtasy team details : " + String.valueOf(ScorecardActivity.teamTwoBatting));
                    Log.d("funtasy", " funtasy team details : " + String.valueOf(ScorecardActivity.fallOfWickets));
                    Log.d("funtasy", " funtasy team details : " + String.valueOf(ScorecardActivity.partnerships));
                    Log.d("funtasy", " funtasy team details : " + String.valueOf(ScorecardActivity.teamOneBowling));
                    Log.d("funtasy", " funtasy team details : " + String.valueOf(ScorecardActivity.teamTwoBowling));
                    // Holds one detail string per challenger name, in the same order, so the row
                    // loop can read it by the name's index. scoreDetail is cleared on each pass,
                    // so a player who did not bat gets an empty string instead of the previous
                    // player's text.
                    ArrayList challengerScoreDetails = new ArrayList();
                    String scoreDetail = "";
                    for (int i = 0; i < challengerPlayerNames.size(); i++) {
                        scoreDetail = "";
                        // The lookup is by name in teamTwoBatting, and the found index is used on
                        // milestoneRowsOne, partnershipRowsOne and Two, fallOfWickets,
                        // partnerships, teamOneBowling and teamTwoBowling. All of these were
                        // appended together and so share positions.
                        if (ScorecardActivity.teamTwoBatting.contains(challengerPlayerNames.get(i))) {
                            // indexOf returns the first match, so for a player gathered more than
                            // once only the first innings is described.
                            int index = ScorecardActivity.teamTwoBatting.indexOf(challengerPlayerNames.get(i));
                            StringBuilder sb = new StringBuilder("");
                            // The wicket type id picks the dismissal wording, compared without
                            // regard to case. 1 gives b bowler, 2 gives lbw b bowler, 3 gives c
                            // catcher b bowler, 4 gives st catcher b bowler, 5 gives run out
                            // (catcher/bowler), and any other value gives not out.
                            if (((String) ScorecardActivity.milestoneRowsOne.get(index)).equalsIgnoreCase("1")) {
                                sb.append("b " + (String) ScorecardActivity.partnershipRowsOne.get(index));
                            } else if (((String) ScorecardActivity.milestoneRowsOne.get(index)).equalsIgnoreCase("2")) {
                                sb.append("lbw b " + (String) ScorecardActivity.partnershipRowsOne.get(index));
                            } else if (((String) ScorecardActivity.milestoneRowsOne.get(index)).equalsIgnoreCase("3")) {
                                sb.append("c " + (String) ScorecardActivity.partnershipRowsTwo.get(index) + " b " + (String) ScorecardActivity.partnershipRowsOne.get(index));
                            } else if (((String) ScorecardActivity.milestoneRowsOne.get(index)).equalsIgnoreCase("4")) {
                                sb.append("st " + (String) ScorecardActivity.partnershipRowsTwo.get(index) + " b " + (String) ScorecardActivity.partnershipRowsOne.get(index));
                            } else if (((String) ScorecardActivity.milestoneRowsOne.get(index)).equalsIgnoreCase("5")) {
                                // For code 5, the two names are joined with a slash inside
                                // brackets, catcher first and then bowler, for example run out
                                // (P/Q).
                                sb.append("run out (" + (String) ScorecardActivity.partnershipRowsTwo.get(index) + "/" + (String) ScorecardActivity.partnershipRowsOne.get(index) + ")");
                            } else {
                                sb.append("not out");
                            }
                            // The dismissal text is followed by runs, balls in brackets, then 4s
                            // and 6s. With type 3, catcher P, bowler Q, 45 runs from 30 balls,
                            // five 4s and two 6s, the result is c P b Q 45(30), 4's-5, 6's-2.
                            scoreDetail = new StringBuilder(String.valueOf(sb.toString())).append(" ").append((String) ScorecardActivity.fallOfWickets.get(index)).append("(").append((String) ScorecardActivity.partnerships.get(index)).append("), 4's-").append((String) ScorecardActivity.teamOneBowling.get(index)).append(", 6's-").append((String) ScorecardActivity.teamTwoBowling.get(index)).toString();
                        }
                        // Added for every name, whether the player batted or not, so
                        // challengerScoreDetails has exactly as many entries as
                        // challengerPlayerNames.
                        challengerScoreDetails.add(scoreDetail);
                    }
                    // After the loop, scoreDetail holds only the last player's string, so this
                    // line logs just that one.
                    Log.d("funtasy", " funtasy team details : " + scoreDetail);
                    Log.d("funtasy", " funtasy team details : " + challengerScoreDetails);
                    // Row i combines entry i of each challenger list, so the first-pass lists must
                    // hold at least one entry per name. With exactly one match or placeholder per
                    // name they line up; an extra match shifts the pairing. Arguments are passed
                    // in this order: player id, total, name, batting, bowling, fielding, detail
                    // text, power play score, an empty string, the type FuntasyScoreCard, then
                    // four more empty strings.
                    for (int i = 0; i < challengerPlayerNames.size(); i++) {
                        ScorecardActivity.pendingItems.add(new ScoreRow((String) playerIdsTeam1.get(i), (String) challengerPlayerScores.get(i), (String) challengerPlayerNames.get(i), (String) challengerBattingScores.get(i), (String) challengerBowlingScores.get(i), (String) challengerFieldingScores.get(i), (String) challengerScoreDetails.get(i), (String) challengerPowerPlayScores.get(i), "", "FuntasyScoreCard", "", "", "", ""));
                    }
                    // The second heading is built like the first, with the recipient fun team
                    // name, so the recipient's rows follow directly after the challenger's.
                    ScorecardActivity.pendingItems.add(new TitledItem(new StringBuilder(String.valueOf(ScorecardActivity.challengeSync.getFunTeamName(ScorecardActivity.challengeDetails.getRecipientFunteamId()))).toString(), "FS Heading"));
                    // Recipient details read the recipient set of lists: playerStatsTwo for the
                    // name lookup, teamSquadOne for the wicket type, matchEventsOne and Two for
                    // bowler and catcher, oversRowsOne and Two for runs and balls, and
                    // inningsSummaryOne and Two for 4s and 6s.
                    ArrayList recipientScoreDetails = new ArrayList();
                    for (int i = 0; i < recipientPlayerNames.size(); i++) {
                        String str = "";
                        if (ScorecardActivity.playerStatsTwo.contains(recipientPlayerNames.get(i))) {
                            // As on the challenger side, the first match wins, and the index is
                            // valid for every recipient list because all ten were appended
                            // together on tab 0.
                            int index = ScorecardActivity.playerStatsTwo.indexOf(recipientPlayerNames.get(i));
                            StringBuilder sb = new StringBuilder(String.valueOf(""));
                            // Uses the same code table and output shape as the challenger side.
                            // For example, type 1 with bowler Q, 12 runs from 9 balls, one 4 and
                            // no 6s gives b Q 12(9), 4's-1, 6's-0.
                            if (((String) ScorecardActivity.teamSquadOne.get(index)).equalsIgnoreCase("1")) {
                                sb.append("b " + (String) ScorecardActivity.matchEventsOne.get(index));
                            } else if (((String) ScorecardActivity.teamSquadOne.get(index)).equalsIgnoreCase("2")) {
                                sb.append("lbw b " + (String) ScorecardActivity.matchEventsOne.get(index));
                            } else if (((String) ScorecardActivity.teamSquadOne.get(index)).equalsIgnoreCase("3")) {
                                sb.append("c " + (String) ScorecardActivity.matchEventsTwo.get(index) + " b " + (String) ScorecardActivity.matchEventsOne.get(index));
                            } else if (((String) ScorecardActivity.teamSquadOne.get(index)).equalsIgnoreCase("4")) {
                                sb.append("st " + (String) ScorecardActivity.matchEventsTwo.get(index) + " b " + (String) ScorecardActivity.matchEventsOne.get(index));
                            } else if (((String) ScorecardActivity.teamSquadOne.get(index)).equalsIgnoreCase("5")) {
                                sb.append("run out (" + (String) ScorecardActivity.matchEventsTwo.get(index) + "/" + (String) ScorecardActivity.matchEventsOne.get(index) + ")");
                            } else {
                                sb.append("not out");
                            }
                            // Runs come from oversRowsOne and balls from oversRowsTwo, then 4s and
                            // 6s from inningsSummaryOne and Two, in the same shape as the
                            // challenger text.
                            str = new StringBuilder(String.valueOf(sb.toString())).append(" ").append((String) ScorecardActivity.oversRowsOne.get(index)).append("(").append((String) ScorecardActivity.oversRowsTwo.get(index)).append("), 4's-").append((String) ScorecardActivity.inningsSummaryOne.get(index)).append(", 6's-").append((String) ScorecardActivity.inningsSummaryTwo.get(index)).toString();
                        }
                        // str is declared inside the loop, so a recipient who did not bat gets an
                        // empty string and recipientScoreDetails stays at one entry per name.
                        recipientScoreDetails.add(str);
                    }
                    // Recipient rows use the same argument order as the challenger rows, with
                    // playerIdsTeam2 supplying the ids and the recipient lists read at index i.
                    for (int i = 0; i < recipientPlayerNames.size(); i++) {
                        ScorecardActivity.pendingItems.add(new ScoreRow((String) playerIdsTeam2.get(i), (String) recipientPlayerScores.get(i), (String) recipientPlayerNames.get(i), (String) recipientBattingScores.get(i), (String) recipientBowlingScores.get(i), (String) recipientFieldingScores.get(i), (String) recipientScoreDetails.get(i), (String) recipientPowerPlayScores.get(i), "", "FuntasyScoreCard", "", "", "", ""));
                    }
                    // The adapter is created anew on each successful run with the full item list.
                    // For 2 challenger and 3 recipient players it holds 1 + 2 + 1 + 3 = 7 items,
                    // with each side's heading first. It is stored in
                    // ScorecardActivity.listAdapter before being attached.
                    ScorecardActivity.listAdapter = new ScorecardAdapter(ScorecardActivity.activity, ScorecardActivity.pendingItems, UserSession.getInstance(), ScorecardActivity.challengeTypeName);
                    // setAdapter and the setText calls above change views, which Android allows
                    // only on the thread that owns them, normally the main thread, so run has to
                    // execute there.
                    ScorecardActivity.scoreCardList.setAdapter(ScorecardActivity.listAdapter);
                }
            }
        } catch (Exception e) {
            // Failures anywhere above, other than the player-name lookup with its own catch, end
            // here and are passed to AppLogger.logError with the labels shown. Nothing is retried,
            // and the list keeps whatever adapter it had before.
            AppLogger.logError("SplashActivity", "eventPerformed()", "", e);
        }
    }
}
