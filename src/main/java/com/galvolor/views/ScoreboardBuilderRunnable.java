/*
 * Rebuilds the ongoing-challenges list from scratch each time it runs: it reloads the challenge
 * keys, empties ongoingLayout, and adds one card per key that has JSON in rows. A card holds a
 * match header, parsed from the last row JSON found for that key, then one item plus a divider for
 * every matching row. Each item shows challenger against recipient with three players per side.
 * Items start on the middle player, and four click listeners per item page through the three using
 * lists filled here and the static indexes on OngoingChallengesActivity. JSON errors are printed,
 * and the affected views keep what they already show.
 */
package com.galvolor.views;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreboardBuilderRunnable implements Runnable {
    /**
     * Maps from challenge key to JSON text, cast to HashMap when read. A key may sit in several
     * maps, and each hit becomes one item under that challenge's card.
     */
    private final List rows;
    
    ScoreboardBuilderRunnable(List rows) {
        this.rows = rows;
    }

    public void run() {
        // Reloads the user's ongoing (started, status "5") challenge keys before the list is rebuilt,
        // as the dashboard's ScoreBoardRefreshTask does; the ongoing file holds only those.
        OngoingChallengesActivity.challengeStore.loadOngoingChallenges(OngoingChallengesActivity.matchStore.getUserId(), "5");
        // Replaced with a new empty list on each rebuild; nothing in this method adds to it.
        OngoingChallengesActivity.cachedItems = new ArrayList();
        // Removes the cards of the previous run first; without it, each run would append a second
        // copy of every card.
        OngoingChallengesActivity.ongoingLayout.removeAllViews();
        // One inflater and one Roboto-Medium typeface are made per run and shared by every header
        // and item view. The service name string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) OngoingChallengesActivity.activity.getSystemService("layout_inflater");
        Typeface typeFace = Typeface.createFromAsset(OngoingChallengesActivity.activity.getAssets(), "Roboto-Medium.ttf");
        Typeface.createFromAsset(OngoingChallengesActivity.activity.getAssets(), "Roboto-Regular.ttf");
        
        // Walks the keys just reloaded. A key with no matching row, or whose last match is empty
        // or the text null, adds no card.
        for (int i = 0; i < OngoingChallengesActivity.challengeStore.ongoingChallenges.size(); i++) {
            ArrayList rowItems = new ArrayList();
            
            // Vertical container for one challenge: the header on top, then items and dividers,
            // with 5 px margins on every side and 5 px left and right padding.
            LinearLayout linearLayoutM = new LinearLayout(OngoingChallengesActivity.activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(5, 5, 5, 5);
            linearLayoutM.setLayoutParams(layoutParams);
            linearLayoutM.setOrientation(LinearLayout.VERTICAL);
            linearLayoutM.setBackgroundResource(R.drawable.square_background);
            linearLayoutM.setPadding(5, 0, 5, 0);

            View view = new View(OngoingChallengesActivity.activity);
            ViewGroup parent;
            if (view != null) {
                parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Header template inflated with no parent; its team_score_layout is added to the card
            // only if the JSON check below passes.
            View scoreLayout = inflater.inflate(R.layout.team_score_layout, null, false);
            LinearLayout scoreLayoutInner = (LinearLayout) scoreLayout.findViewById(R.id.team_score_layout);
            RoundedImageView t1Image = (RoundedImageView) scoreLayout.findViewById(R.id.team1_image);
            TextView t1Name = (TextView) scoreLayout.findViewById(R.id.team1_name);
            TextView t1Score = (TextView) scoreLayout.findViewById(R.id.team1_score);
            RoundedImageView t2Image = (RoundedImageView) scoreLayout.findViewById(R.id.team2_image);
            TextView t2Name = (TextView) scoreLayout.findViewById(R.id.team2_name);
            TextView t2Score = (TextView) scoreLayout.findViewById(R.id.team2_score);
            TextView livetxt = (TextView) scoreLayout.findViewById(R.id.commentory_txt);
            ImageView liveImg = (ImageView) scoreLayout.findViewById(R.id.player_mode_img);
            TextView matchscheduletxt = (TextView) scoreLayout.findViewById(R.id.match_schedule_text);
            TextView matchName = (TextView) scoreLayout.findViewById(R.id.match_type_text);
            // Stays empty unless some row matches this key; after the scan it holds the JSON of
            // the last matching row.
            String matchDetailsJson = "";
            t1Name.setTypeface(typeFace);
            t2Name.setTypeface(typeFace);
            t1Score.setTypeface(typeFace);
            t2Score.setTypeface(typeFace);
            livetxt.setTypeface(typeFace);
            matchscheduletxt.setTypeface(typeFace);
            matchName.setTypeface(typeFace);
            
            // Scans every row for the current key. With rows [{k1: J1}, {k2: J2}, {k1: J3}] and
            // key k1, rowItems becomes [J1, J3] and matchDetailsJson ends as J3.
            for (int j = 0; j < rows.size(); j++) {
                // The lookup uses the key object from ongoingChallenges, so a row matches only
                // when its map holds an equal key.
                if (((HashMap) rows.get(j)).get(OngoingChallengesActivity.challengeStore.ongoingChallenges.get(i)) != null) {
                    matchDetailsJson = String.valueOf(((HashMap) rows.get(j)).get(OngoingChallengesActivity.challengeStore.ongoingChallenges.get(i)));
                    rowItems.add(matchDetailsJson);
                }
            }
            
            // Guards the whole card. With no match the string is empty, and a stored value that
            // prints as null is treated the same, so no header or items appear for this key.
            if (!matchDetailsJson.equalsIgnoreCase("null") && !matchDetailsJson.equalsIgnoreCase("")) {
                try {
                    JSONObject matchObject = new JSONObject(matchDetailsJson);
                    String team1Name = matchObject.getString("Inn1TeamName").trim();
                    matchObject.getString("Inn2TeamName").trim();
                    String fp1Name = matchObject.getString("FirstTeamName").trim();
                    String fp2Name = matchObject.getString("SecondTeamName").trim();
                    // Inn1TeamName always shows on the left. When it is not FirstTeamName, the
                    // pictures swap sides and the right name becomes FirstTeamName. Example:
                    // FirstTeamName A, SecondTeamName B and Inn1TeamName B give B on the left with
                    // Team2Picture, and A on the right with Team1Picture.
                    if (team1Name.equalsIgnoreCase(fp1Name)) {
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, matchObject.getString("Team1Picture"), t1Image);
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, matchObject.getString("Team2Picture"), t2Image);
                    } else {
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, matchObject.getString("Team1Picture"), t2Image);
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, matchObject.getString("Team2Picture"), t1Image);
                        fp2Name = fp1Name;
                    }
                    
                    t1Name.setText(team1Name);
                    t2Name.setText(fp2Name);
                    // Formats runs/wickets (overs): Inn1Score 145, Inn1Wickets 6 and Inn1OVERS
                    // 18.2 give 145/6 (18.2).
                    t1Score.setText(new StringBuilder(String.valueOf(matchObject.getString("Inn1Score"))).append("/").append(matchObject.getString("Inn1Wickets").trim()).append(" (").append(matchObject.getString("Inn1OVERS")).append(")").toString());
                    // An Inn2Score that is empty or the text null shows a dash instead of a score
                    // line.
                    if (!matchObject.getString("Inn2Score").equalsIgnoreCase("null") && !matchObject.getString("Inn2Score").equalsIgnoreCase("")) {
                        t2Score.setText(new StringBuilder(String.valueOf(matchObject.getString("Inn2Score"))).append("/").append(matchObject.getString("Inn2Wickets").trim()).append(" (").append(matchObject.getString("Inn2OVERS")).append(")").toString());
                    } else {
                        t2Score.setText("-");
                    }
                    
                    matchscheduletxt.setText(matchObject.getString("Fixturedesc"));
                    livetxt.setText(matchObject.getString("CommentaryDetails"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                // The inner header layout goes in first, so it sits above every item of the card.
                linearLayoutM.addView(scoreLayoutInner);
                // One item per matching row, in rows order, so the header JSON J3 from the example
                // above also appears as the last item.
                for (int k = 0; k < rowItems.size(); k++) {
                    View view2 = new View(OngoingChallengesActivity.activity);
                    if (view2 != null) {
                        parent = (ViewGroup) view2.getParent();
                        if (parent != null) {
                            parent.removeView(view2);
                        }
                    }
                    // A fresh item view is inflated for each row from the list-item layout; its
                    // inner ongoing_challenge_list_item_layout is what gets added to the card.
                    View layoutItem = inflater.inflate(R.layout.ongoing_challenge_funtasyscore_board_list_view_item, null, false);
                    RoundedImageView team1Img = (RoundedImageView) layoutItem.findViewById(R.id.team1_img);
                    RoundedImageView team2Img = (RoundedImageView) layoutItem.findViewById(R.id.team2_img);
                    TextView team1NameTxt = (TextView) layoutItem.findViewById(R.id.team1_name);
                    TextView team2NameTxt = (TextView) layoutItem.findViewById(R.id.team2_name);
                    TextView team1FunScore = (TextView) layoutItem.findViewById(R.id.team1_funtasy_score);
                    TextView team2FunScore = (TextView) layoutItem.findViewById(R.id.team2_funtasy_score);
                    TextView player1Name = (TextView) layoutItem.findViewById(R.id.player_1_name_txt);
                    TextView player2Name = (TextView) layoutItem.findViewById(R.id.player_2_name_txt);
                    TextView player1Batting = (TextView) layoutItem.findViewById(R.id.player_1_bat_fs);
                    TextView player1Bowling = (TextView) layoutItem.findViewById(R.id.player_1_bowl_fs);
                    TextView player1Fielding = (TextView) layoutItem.findViewById(R.id.player_1_field_fs);
                    TextView player1TotalScore = (TextView) layoutItem.findViewById(R.id.player_1_total_funtasy_score);
                    TextView player2Batting = (TextView) layoutItem.findViewById(R.id.player_2_bat_fs);
                    TextView player2Bowling = (TextView) layoutItem.findViewById(R.id.player_2_bowl_fs);
                    TextView player2Fielding = (TextView) layoutItem.findViewById(R.id.player_2_field_fs);
                    TextView player2TotalScore = (TextView) layoutItem.findViewById(R.id.player_2_total_funtasy_score);
                    LinearLayout teamOneBack = (LinearLayout) layoutItem.findViewById(R.id.team1_back_player_slider_layout);
                    LinearLayout teamOneNext = (LinearLayout) layoutItem.findViewById(R.id.team1_next_player_slider_layout);
                    LinearLayout teamTwoBack = (LinearLayout) layoutItem.findViewById(R.id.team2_back_player_slider_layout);
                    LinearLayout teamTwoNext = (LinearLayout) layoutItem.findViewById(R.id.team2_next_player_slider_layout);
                    LinearLayout innerLayout = (LinearLayout) layoutItem.findViewById(R.id.ongoing_challenge_list_item_layout);
                    // Divider appended after every item, including the last one in the card.
                    LinearLayout viewLayout = new LinearLayout(OngoingChallengesActivity.activity);
                    viewLayout.setBackgroundResource(R.drawable.divider_challenge);
                    teamOneBack.setTag(Integer.valueOf(k));
                    teamOneBack.setClickable(true);
                    team1NameTxt.setTypeface(typeFace);
                    team2NameTxt.setTypeface(typeFace);
                    team1FunScore.setTypeface(typeFace);
                    team2FunScore.setTypeface(typeFace);
                    player1Name.setTypeface(typeFace);
                    player2Name.setTypeface(typeFace);
                    // Eight per-item lists, one per score kind and side. Each is filled with three
                    // entries in player order and handed to that side's listeners, which read
                    // positions 0 to 2.
                    ArrayList p1BatList = new ArrayList();
                    ArrayList p1BowlList = new ArrayList();
                    ArrayList p1FieldList = new ArrayList();
                    ArrayList p1TotalList = new ArrayList();
                    ArrayList p2BatList = new ArrayList();
                    ArrayList p2BowlList = new ArrayList();
                    ArrayList p2FieldList = new ArrayList();
                    ArrayList p2TotalList = new ArrayList();
                    
                    try {
                        // Each item parses its own row JSON, not the header JSON, so the
                        // challenger and recipient data differ per row.
                        JSONObject playerJson = new JSONObject((String) rowItems.get(k));
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, playerJson.getString("ChallengerPicture"), team1Img);
                        CommonUtilities.displayImage(OngoingChallengesActivity.activity, playerJson.getString("RecipientPicture"), team2Img);
                        team1NameTxt.setText(playerJson.getString("ChallengerUserName").trim());
                        team2NameTxt.setText(playerJson.getString("RecipientUserName").trim());
                        team1FunScore.setText(playerJson.getString("ChallengerFunScore"));
                        team2FunScore.setText(playerJson.getString("RecipientFunScore"));
                        // Splits on a literal bar, which the regex must escape. Position 0 is
                        // skipped, so "|A|B|C" gives ["", A, B, C] and the players A, B, C.
                        String[] challengeText = playerJson.getString("challengerPlayerNames").split("\\|");
                        String[] challengeScore;
                        String[] recipientScore;
                        String[] playerScore1;
                        String[] playerScore2;
                        String[] playerScore3;
                        String[] recScore1;
                        String[] recScore2;
                        String[] recScore3;
                        // Scores are filled only when challengerPlayersScore exists and is
                        // non-empty. Otherwise the score views keep the layout's own text and the
                        // lists stay empty, while names and listeners are still set.
                        if (playerJson.has("challengerPlayersScore")) {
                            challengeScore = playerJson.getString("challengerPlayersScore").split("\\|");
                            recipientScore = playerJson.getString("recipientPlayersScore").split("\\|");
                            if (!playerJson.getString("challengerPlayersScore").equalsIgnoreCase("")) {
                                // each player entry reads total$bowl$bat$field
                                playerScore1 = challengeScore[1].split("\\$");
                                playerScore2 = challengeScore[2].split("\\$");
                                playerScore3 = challengeScore[3].split("\\$");
                                recScore1 = recipientScore[1].split("\\$");
                                recScore2 = recipientScore[2].split("\\$");
                                recScore3 = recipientScore[3].split("\\$");
                                
                                // Like names, scores skip split position 0. For a challenger
                                // string |12$4$6$2|..., the first player's 12 goes to
                                // p1TotalList[0], 4 to p1BowlList[0], 6 to p1BatList[0] and 2 to
                                // p1FieldList[0].
                                p1TotalList.add(playerScore1[0]);
                                p1TotalList.add(playerScore2[0]);
                                p1TotalList.add(playerScore3[0]);
                                p1BowlList.add(playerScore1[1]);
                                p1BowlList.add(playerScore2[1]);
                                p1BowlList.add(playerScore3[1]);
                                p1BatList.add(playerScore1[2]);
                                p1BatList.add(playerScore2[2]);
                                p1BatList.add(playerScore3[2]);
                                p1FieldList.add(playerScore1[3]);
                                p1FieldList.add(playerScore2[3]);
                                p1FieldList.add(playerScore3[3]);
                                // The recipient's entries fill the p2 lists by the same positions,
                                // for the team-two side of the item.
                                p2TotalList.add(recScore1[0]);
                                p2TotalList.add(recScore2[0]);
                                p2TotalList.add(recScore3[0]);
                                p2BowlList.add(recScore1[1]);
                                p2BowlList.add(recScore2[1]);
                                p2BowlList.add(recScore3[1]);
                                p2BatList.add(recScore1[2]);
                                p2BatList.add(recScore2[2]);
                                p2BatList.add(recScore3[2]);
                                p2FieldList.add(recScore1[3]);
                                p2FieldList.add(recScore2[3]);
                                p2FieldList.add(recScore3[3]);
                                
                                // The scores start on player index 1, as the name does.
                                player1Batting.setText((CharSequence) p1BatList.get(1));
                                player1Bowling.setText((CharSequence) p1BowlList.get(1));
                                player1Fielding.setText((CharSequence) p1FieldList.get(1));
                                player1TotalScore.setText((CharSequence) p1TotalList.get(1));
                                player2Batting.setText((CharSequence) p2BatList.get(1));
                                player2Bowling.setText((CharSequence) p2BowlList.get(1));
                                player2Fielding.setText((CharSequence) p2FieldList.get(1));
                                player2TotalScore.setText((CharSequence) p2TotalList.get(1));
                            }
                        }
                        
                        // Names land in the same 0 to 2 positions as the score lists, so one list
                        // index selects one player across all five views.
                        ArrayList player1List = new ArrayList();
                        player1List.add(challengeText[1]);
                        player1List.add(challengeText[2]);
                        player1List.add(challengeText[3]);
                        String[] receptionText = playerJson.getString("recipientPlayerNames").split("\\|");
                        ArrayList player2List = new ArrayList();
                        player2List.add(receptionText[1]);
                        player2List.add(receptionText[2]);
                        player2List.add(receptionText[3]);
                        // Starts both sides on the middle player, matching the index 1 scores set
                        // above; the listeners step from there by one position.
                        player1Name.setText((CharSequence) player1List.get(1));
                        player2Name.setText((CharSequence) player2List.get(1));
                        // Each side gets a back and a next listener sharing that side's five views
                        // and lists, so paging one side never changes the other side's views.
                        teamOneBack.setOnClickListener(new TeamOneBackClickListener(this, player1Name, player1List, player1Batting, p1BatList, player1Bowling, p1BowlList, player1Fielding, p1FieldList, player1TotalScore, p1TotalList));
                        teamOneNext.setOnClickListener(new TeamOneNextClickListener(this, player1Name, player1List, player1Batting, p1BatList, player1Bowling, p1BowlList, player1Fielding, p1FieldList, player1TotalScore, p1TotalList));
                        teamTwoBack.setOnClickListener(new TeamTwoBackClickListener(this, player2Name, player2List, player2Batting, p2BatList, player2Bowling, p2BowlList, player2Fielding, p2FieldList, player2TotalScore, p2TotalList));
                        teamTwoNext.setOnClickListener(new TeamTwoNextClickListener(this, player2Name, player2List, player2Batting, p2BatList, player2Bowling, p2BowlList, player2Fielding, p2FieldList, player2TotalScore, p2TotalList));
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    linearLayoutM.addView(innerLayout);
                    linearLayoutM.addView(viewLayout);
                }
                
                // The card enters ongoingLayout only after all its items, and only for keys that
                // passed the JSON check.
                OngoingChallengesActivity.ongoingLayout.addView(linearLayoutM);
            }
        }
    }
}
