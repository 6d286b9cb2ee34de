/*
 * Runnable that renders the current fixture's entry from the shared score list into the static
 * views of LiveScoreCardDetails. It takes the JSON string stored under fixtureId, fills names,
 * pictures, team scores and app settings, then reads the fixture's first notification row from the
 * fixture loader. A row at most 50 seconds old replaces the batting and bowling rows with its
 * message and an icon; otherwise, or with no row, the four player lines are parsed from
 * pipe-separated fields and written to the bat and bowl views, swapped when Inn2TeamName is
 * non-empty. Failures are caught and printed, leaving the views as far as they were updated.
 */
package com.galvolor.views;

import android.database.Cursor;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the live scorecard views from the score list and shows the latest
 * match notification (out, four, six, fifty, new batsman) while it is recent.
 */
class ScoreCardRefreshTask implements Runnable {
    /**
     * List handed in by the caller; read only to replace LiveScoreCardDetails.scoreList when the
     * challenge check at the start of run passes.
     */
    private final List items;

    ScoreCardRefreshTask(List list) {
        this.items = list;
    }

    /**
     * Sets Android views, so it has to run on the main thread, for example by posting it to a
     * main-looper handler.
     */
    @Override
    public void run() {
        try {
            // When the check for the session user and "5" is true, ongoing challenges are reloaded
            // and the constructor's list becomes the shared score list; otherwise the existing
            // shared list is rendered.
            if (LiveScoreCardDetails.scoreCardStore.isChallengeRejected(LiveScoreCardDetails.userSessionStore.getUserId(), "5")) {
                LiveScoreCardDetails.scoreCardStore.loadOngoingChallenges(LiveScoreCardDetails.userSessionStore.getUserId(), "5");
                LiveScoreCardDetails.scoreList = this.items;
            }

            // Resets to score-row mode first; the notification branch below switches these back
            // when a recent notification exists.
            LiveScoreCardDetails.playerNameWithEventText.setVisibility(View.INVISIBLE);
            LiveScoreCardDetails.battingBowlingScoreLayout.setVisibility(View.VISIBLE);
            LiveScoreCardDetails.battingBowlScore1Layout.setVisibility(View.VISIBLE);
            LiveScoreCardDetails.battingBowlScore2Layout.setVisibility(View.VISIBLE);
            LiveScoreCardDetails.playerModeImage.setVisibility(View.GONE);

            String scoreData = "";
            // Every map is checked and the last one holding fixtureId wins, so a later entry
            // overrides an earlier one for the same fixture.
            for (int i = 0; i < LiveScoreCardDetails.scoreList.size(); i++) {
                if (((HashMap) LiveScoreCardDetails.scoreList.get(i)).get(LiveScoreCardDetails.fixtureId) != null) {
                    scoreData = String.valueOf(((HashMap) LiveScoreCardDetails.scoreList.get(i)).get(LiveScoreCardDetails.fixtureId));
                }
            }
            // No entry for this fixture, or the text "null": return with only the reset above
            // applied.
            if (scoreData.equalsIgnoreCase("null") || scoreData.equalsIgnoreCase("")) {
                return;
            }
            try {
                // Any key read with getString below that is missing throws JSONException, which
                // the inner catch prints, leaving earlier views already set.
                JSONObject json = new JSONObject(scoreData);
                LiveScoreCardDetails.loadingImage.setVisibility(View.GONE);
                LiveScoreCardDetails.challengePointsText.setVisibility(View.GONE);
                LiveScoreCardDetails.challengeSeparateLayout.setVisibility(View.GONE);
                // Share text built from the session store's homePhone value and the trimmed names
                // of both teams; here it is only stored in the static field.
                LiveScoreCardDetails.currentEventText = String.valueOf(LiveScoreCardDetails.userSessionStore.homePhone) + " is following " + json.getString("FirstTeamName").trim() + " " + json.getString("SecondTeamName").trim() + " game live on Funtasy Cricket";
                LiveScoreCardDetails.challengerNameText.setText(json.getString("ChallengerUserName"));
                LiveScoreCardDetails.recipientNameText.setText(json.getString("RecipientUserName"));
                LiveScoreCardDetails.fixtureDescText.setText(json.getString("Fixturedesc"));
                LiveScoreCardDetails.commentaryText.setText(json.getString("CommentaryDetails"));
                CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("ChallengerPicture"), LiveScoreCardDetails.challengerImage);
                CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("RecipientPicture"), LiveScoreCardDetails.recipientImage);
                // The points text gets " F$ Challenge" appended, e.g. "500" becomes "500 F$
                // Challenge", though the view was hidden just above.
                LiveScoreCardDetails.challengePointsText.setText(new StringBuilder(String.valueOf(json.getString("TotalBetPoints"))).append(" F$ Challenge").toString());
                String innings1Team = json.getString("Inn1TeamName").trim();
                json.getString("Inn2TeamName").trim();
                String firstTeam = json.getString("FirstTeamName").trim();
                String secondTeam = json.getString("SecondTeamName").trim();
                String innings2Team;
                // The team1 slots always show the innings-1 side: e.g. First "A", Second "B", Inn1
                // "B" takes the else branch, so slot 1 shows "B" with Team2Picture and slot 2
                // shows "A" with Team1Picture.
                if (innings1Team.equalsIgnoreCase(firstTeam)) {
                    CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("Team1Picture"), LiveScoreCardDetails.team1Image);
                    CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("Team2Picture"), LiveScoreCardDetails.team2Image);
                    innings2Team = secondTeam;
                } else {
                    CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("Team1Picture"), LiveScoreCardDetails.team2Image);
                    CommonUtilities.displayImage(LiveScoreCardDetails.activity, json.getString("Team2Picture"), LiveScoreCardDetails.team1Image);
                    innings2Team = firstTeam;
                }
                LiveScoreCardDetails.team1NameText.setText(innings1Team);
                LiveScoreCardDetails.team2NameText.setText(innings2Team);
                // Settings keep FirstTeamName and SecondTeamName in their JSON order, not the
                // innings order shown on screen.
                LiveScoreCardDetails.appSettings.setFixtureDate(json.getString("FixtureDate"));
                LiveScoreCardDetails.appSettings.setTeam1Name(firstTeam);
                LiveScoreCardDetails.appSettings.setTeam2Name(secondTeam);
                LiveScoreCardDetails.challengerBetPointsText.setText(json.getString("ChallengerFunScore"));
                LiveScoreCardDetails.recipientBetPointsText.setText(json.getString("RecipientFunScore"));
                // Formats as score/wickets (overs), e.g. Inn1Score "152", Inn1Wickets "4 ",
                // Inn1OVERS "18.3" give "152/4 (18.3)"; only the wickets value is trimmed.
                LiveScoreCardDetails.team1ScoreText.setText(new StringBuilder(String.valueOf(json.getString("Inn1Score"))).append("/").append(json.getString("Inn1Wickets").trim()).append(" (").append(json.getString("Inn1OVERS")).append(")").toString());
                // An empty or "null" second-innings score shows "-" instead of the formatted line.
                if (json.getString("Inn2Score").equalsIgnoreCase("null") || json.getString("Inn2Score").equalsIgnoreCase("")) {
                    LiveScoreCardDetails.team2ScoreText.setText("-");
                } else {
                    LiveScoreCardDetails.team2ScoreText.setText(new StringBuilder(String.valueOf(json.getString("Inn2Score"))).append("/").append(json.getString("Inn2Wickets").trim()).append(" (").append(json.getString("Inn2OVERS")).append(")").toString());
                }
                // Only the first row of the returned cursor is read; it supplies the notification
                // time, type and text.
                Cursor cursor = LiveScoreCardDetails.fixtureLoader.queryScorecard(LiveScoreCardDetails.fixtureId);
                // These eight strings stay empty unless parsed below, so unfilled rows are written
                // as blank text.
                String batsman1Name = "";
                String batsman2Name = "";
                String bowler1Name = "";
                String bowler2Name = "";
                String batsman1Score = "";
                String batsman2Score = "";
                String bowler1Figures = "";
                String bowler2Figures = "";
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.moveToFirst()) {
                        // NotificationTime is parsed as epoch milliseconds to compare with
                        // System.currentTimeMillis; a non-numeric value throws
                        // NumberFormatException, which the outer catch prints.
                        Long notificationTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("NotificationTime")));
                        Long now = System.currentTimeMillis();
                        // A notification stays on screen for 50 seconds
                        if (notificationTime + 50000L >= now) {
                            String notificationType = cursor.getString(cursor.getColumnIndex("NotificationType"));
                            String notificationMessage = cursor.getString(cursor.getColumnIndex("NotificationText"));
                            LiveScoreCardDetails.playerNameWithEventText.setVisibility(View.VISIBLE);
                            // Every "Your player" in the message is removed; the pattern holds no
                            // regex metacharacters, so it matches literally.
                            LiveScoreCardDetails.playerNameWithEventText.setText(notificationMessage.replaceAll("Your player", ""));
                            // In notification mode the player rows are hidden and not refilled, so
                            // their text views keep whatever they showed before.
                            LiveScoreCardDetails.battingBowlingScoreLayout.setVisibility(View.GONE);
                            LiveScoreCardDetails.battingBowlScore1Layout.setVisibility(View.GONE);
                            LiveScoreCardDetails.battingBowlScore2Layout.setVisibility(View.GONE);
                            LiveScoreCardDetails.playerModeImage.setVisibility(View.VISIBLE);
                            // Types are matched ignoring case; an unknown type shows the message
                            // but leaves the icon with its previous image.
                            if (notificationType.equalsIgnoreCase("O")) {
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_out);
                            } else if (notificationType.equalsIgnoreCase("F")) {
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_4);
                            } else if (notificationType.equalsIgnoreCase("S")) {
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_six);
                            } else if (notificationType.equalsIgnoreCase("FF")) {
                                // "FF" and "H" share the same icon.
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_50);
                            } else if (notificationType.equalsIgnoreCase("H")) {
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_50);
                            } else if (notificationType.equalsIgnoreCase("PA")) {
                                LiveScoreCardDetails.playerModeImage.setImageResource(R.drawable.icn_new_batsman);
                                // Replaces the text set above, working from the original message:
                                // "Your player is in" becomes "New player is in".
                                LiveScoreCardDetails.playerNameWithEventText.setText(notificationMessage.replaceAll("Your", "New"));
                            }
                        } else {
                            // Batsman 2 and both bowlers are parsed only inside this block, so an
                            // empty Bat1Det leaves all four player lines blank.
                            if (json.getString("Bat1Det") != null && !json.getString("Bat1Det").equalsIgnoreCase("")) {
                                // Fields are split on a literal pipe; field 0 is not read, field 1
                                // is the name, and later fields are joined into the score text.
                                String[] batsman1Parts = json.getString("Bat1Det").split("\\|");
                                // A name with a space becomes the first letter of its first word
                                // plus its second word, e.g. "Abc Def Ghi" gives "A Def"; a single
                                // word is used whole.
                                if (batsman1Parts[1].contains(" ")) {
                                    String[] nameParts = batsman1Parts[1].split("\\s+");
                                    String firstName = nameParts[0].substring(0);
                                    String lastName = nameParts[1];
                                    batsman1Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                                } else {
                                    batsman1Name = batsman1Parts[1];
                                }
                                // Fields 2 and 3 become "f2(f3)*", e.g. "x|Abc Def|45|30" gives
                                // "45(30)*"; fewer than four fields throws
                                // ArrayIndexOutOfBoundsException, printed by the outer catch.
                                batsman1Score = new StringBuilder(String.valueOf(batsman1Parts[2])).append("(").append(batsman1Parts[3]).append(")*").toString();
                                if (json.getString("Bat2Det") != null && !json.getString("Bat2Det").equalsIgnoreCase("")) {
                                    String[] batsman2Parts = json.getString("Bat2Det").split("\\|");
                                    if (batsman2Parts[1].contains(" ")) {
                                        String[] nameParts = batsman2Parts[1].split("\\s+");
                                        String firstName = nameParts[0].substring(0);
                                        String lastName = nameParts[1];
                                        batsman2Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                                    } else {
                                        batsman2Name = batsman2Parts[1];
                                    }
                                    // Same shape as batsman 1 but without the trailing asterisk,
                                    // e.g. "45(30)".
                                    batsman2Score = new StringBuilder(String.valueOf(batsman2Parts[2])).append("(").append(batsman2Parts[3]).append(")").toString();
                                }
                                if (json.getString("Bow1Det") != null && !json.getString("Bow1Det").equalsIgnoreCase("")) {
                                    String[] bowler1Parts = json.getString("Bow1Det").split("\\|");
                                    if (bowler1Parts[1].contains(" ")) {
                                        String[] nameParts = bowler1Parts[1].split("\\s+");
                                        String firstName = nameParts[0].substring(0);
                                        String lastName = nameParts[1];
                                        bowler1Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                                    } else {
                                        bowler1Name = bowler1Parts[1];
                                    }
                                    // Fields 2 to 5 are joined with dashes, e.g. "x|Abc
                                    // Def|4|0|27|2" gives "4-0-27-2"; six fields are needed.
                                    bowler1Figures = new StringBuilder(String.valueOf(bowler1Parts[2])).append("-").append(bowler1Parts[3]).append("-").append(bowler1Parts[4]).append("-").append(bowler1Parts[5]).toString();
                                }
                                if (json.getString("Bow2Det") != null && !json.getString("Bow2Det").equalsIgnoreCase("")) {
                                    String[] bowler2Parts = json.getString("Bow2Det").split("\\|");
                                    if (bowler2Parts[1].contains(" ")) {
                                        String[] nameParts = bowler2Parts[1].split("\\s+");
                                        String firstName = nameParts[0].substring(0);
                                        String lastName = nameParts[1];
                                        bowler2Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                                    } else {
                                        bowler2Name = bowler2Parts[1];
                                    }
                                    bowler2Figures = new StringBuilder(String.valueOf(bowler2Parts[2])).append("-").append(bowler2Parts[3]).append("-").append(bowler2Parts[4]).append("-").append(bowler2Parts[5]).toString();
                                }
                            }
                            // With a non-empty Inn2TeamName the groups trade places: batsman lines
                            // go to the bowl1 and bowl2 views and bowler lines to bat1 and bat2.
                            if (!json.getString("Inn2TeamName").equalsIgnoreCase("") && json.getString("Inn2TeamName") != null) {
                                LiveScoreCardDetails.bowl1NameText.setText(batsman1Name);
                                LiveScoreCardDetails.bowl1ScoreText.setText(batsman1Score);
                                LiveScoreCardDetails.bat1NameText.setText(bowler1Name);
                                LiveScoreCardDetails.bat1ScoreText.setText(bowler1Figures);
                                LiveScoreCardDetails.bat2NameText.setText(bowler2Name);
                                LiveScoreCardDetails.bat2ScoreText.setText(bowler2Figures);
                                LiveScoreCardDetails.bowl2NameText.setText(batsman2Name);
                                LiveScoreCardDetails.bowl2ScoreText.setText(batsman2Score);
                            } else {
                                // Without a second-innings team each line goes to the view of its
                                // own kind.
                                LiveScoreCardDetails.bat1NameText.setText(batsman1Name);
                                LiveScoreCardDetails.bat1ScoreText.setText(batsman1Score);
                                LiveScoreCardDetails.bowl1NameText.setText(bowler1Name);
                                LiveScoreCardDetails.bowl1ScoreText.setText(bowler1Figures);
                                LiveScoreCardDetails.bat2NameText.setText(batsman2Name);
                                LiveScoreCardDetails.bat2ScoreText.setText(batsman2Score);
                                LiveScoreCardDetails.bowl2NameText.setText(bowler2Name);
                                LiveScoreCardDetails.bowl2ScoreText.setText(bowler2Figures);
                            }
                        }
                    }
                } else {
                    // No notification row at all: the player lines are built exactly as in the
                    // stale-notification branch above.
                    if (json.getString("Bat1Det") != null && !json.getString("Bat1Det").equalsIgnoreCase("")) {
                        String[] batsman1Parts = json.getString("Bat1Det").split("\\|");
                        if (batsman1Parts[1].contains(" ")) {
                            String[] nameParts = batsman1Parts[1].split("\\s+");
                            String firstName = nameParts[0].substring(0);
                            String lastName = nameParts[1];
                            batsman1Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                        } else {
                            batsman1Name = batsman1Parts[1];
                        }
                        batsman1Score = new StringBuilder(String.valueOf(batsman1Parts[2])).append("(").append(batsman1Parts[3]).append(")*").toString();
                        if (json.getString("Bat2Det") != null && !json.getString("Bat2Det").equalsIgnoreCase("")) {
                            String[] batsman2Parts = json.getString("Bat2Det").split("\\|");
                            if (batsman2Parts[1].contains(" ")) {
                                String[] nameParts = batsman2Parts[1].split("\\s+");
                                String firstName = nameParts[0].substring(0);
                                String lastName = nameParts[1];
                                batsman2Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                            } else {
                                batsman2Name = batsman2Parts[1];
                            }
                            batsman2Score = new StringBuilder(String.valueOf(batsman2Parts[2])).append("(").append(batsman2Parts[3]).append(")").toString();
                        }
                        if (json.getString("Bow1Det") != null && !json.getString("Bow1Det").equalsIgnoreCase("")) {
                            String[] bowler1Parts = json.getString("Bow1Det").split("\\|");
                            if (bowler1Parts[1].contains(" ")) {
                                String[] nameParts = bowler1Parts[1].split("\\s+");
                                String firstName = nameParts[0].substring(0);
                                String lastName = nameParts[1];
                                bowler1Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                            } else {
                                bowler1Name = bowler1Parts[1];
                            }
                            bowler1Figures = new StringBuilder(String.valueOf(bowler1Parts[2])).append("-").append(bowler1Parts[3]).append("-").append(bowler1Parts[4]).append("-").append(bowler1Parts[5]).toString();
                        }
                        if (json.getString("Bow2Det") != null && !json.getString("Bow2Det").equalsIgnoreCase("")) {
                            String[] bowler2Parts = json.getString("Bow2Det").split("\\|");
                            if (bowler2Parts[1].contains(" ")) {
                                String[] nameParts = bowler2Parts[1].split("\\s+");
                                String firstName = nameParts[0].substring(0);
                                String lastName = nameParts[1];
                                bowler2Name = String.valueOf(String.valueOf(firstName.charAt(0))) + " " + lastName;
                            } else {
                                bowler2Name = bowler2Parts[1];
                            }
                            bowler2Figures = new StringBuilder(String.valueOf(bowler2Parts[2])).append("-").append(bowler2Parts[3]).append("-").append(bowler2Parts[4]).append("-").append(bowler2Parts[5]).toString();
                        }
                    }
                    // Same placement rule as the stale-notification branch: a non-empty
                    // Inn2TeamName sends batsmen to the bowl views and bowlers to the bat views.
                    if (!json.getString("Inn2TeamName").equalsIgnoreCase("") && json.getString("Inn2TeamName") != null) {
                        LiveScoreCardDetails.bowl1NameText.setText(batsman1Name);
                        LiveScoreCardDetails.bowl1ScoreText.setText(batsman1Score);
                        LiveScoreCardDetails.bat1NameText.setText(bowler1Name);
                        LiveScoreCardDetails.bat1ScoreText.setText(bowler1Figures);
                        LiveScoreCardDetails.bat2NameText.setText(bowler2Name);
                        LiveScoreCardDetails.bat2ScoreText.setText(bowler2Figures);
                        LiveScoreCardDetails.bowl2NameText.setText(batsman2Name);
                        LiveScoreCardDetails.bowl2ScoreText.setText(batsman2Score);
                    } else {
                        LiveScoreCardDetails.bat1NameText.setText(batsman1Name);
                        LiveScoreCardDetails.bat1ScoreText.setText(batsman1Score);
                        LiveScoreCardDetails.bowl1NameText.setText(bowler1Name);
                        LiveScoreCardDetails.bowl1ScoreText.setText(bowler1Figures);
                        LiveScoreCardDetails.bat2NameText.setText(batsman2Name);
                        LiveScoreCardDetails.bat2ScoreText.setText(batsman2Score);
                        LiveScoreCardDetails.bowl2NameText.setText(bowler2Name);
                        LiveScoreCardDetails.bowl2ScoreText.setText(bowler2Figures);
                    }
                }
                // Closed after both branches; the cursor may be null when the loader returns none.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (JSONException e) {
                // Missing JSON keys end up here and processing stops where the exception was
                // thrown.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Other runtime failures, such as index or number errors from the parsing above, are
            // printed here.
            e.printStackTrace();
        }
    }
}
