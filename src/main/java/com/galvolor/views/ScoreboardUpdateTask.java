/*
 * Posted by ScoreboardFragment.showScores to fill the fragment's static TextViews from one
 * challenge's JSON. It takes the JSON string from the score maps, sets both user names, then
 * splits the pipe-separated player names and scores. Each score entry holds total, bowl, bat and
 * field separated by dollar signs. Scores are written only when the challenger score string is
 * non-empty and the recipient string has more than three parts. A JSONException is printed and
 * ends the update.
 */
package com.galvolor.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreboardUpdateTask
        implements Runnable
{
    /**
     * The list passed to showScores. Each element is cast to HashMap, so any other element type
     * throws ClassCastException out of run.
     */
    private final List scoreItems;

    ScoreboardUpdateTask(List items) {
        scoreItems = items;
    }

    public void run()
    {
        // Starts empty, so a list with no value under dataKey leaves the views untouched.
        String json = "";
        // Scans every item and keeps the last non-null value; for example, maps {k:A}, {}, {k:B}
        // give "B".
        for (int i = 0; i < scoreItems.size(); i++) {
            if (((HashMap) scoreItems.get(i)).get(ScoreboardFragment.dataKey) != null) {
                json = "" + ((HashMap) scoreItems.get(i)).get(ScoreboardFragment.dataKey);
            }
        }
        // Also skips a value whose text is "null", compared case-insensitively.
        if ((!json.equalsIgnoreCase("null")) && (!json.equalsIgnoreCase(""))) {
            try {

                JSONObject jsonObject = new JSONObject(json);
                // getString throws JSONException when a key is missing; if RecipientUserName is
                // absent, the challenger name has already been set.
                ScoreboardFragment.challengerNameText.setText(jsonObject.getString("ChallengerUserName"));
                ScoreboardFragment.recipientNameText.setText(jsonObject.getString("RecipientUserName"));
                // Split on a literal pipe, so the regex needs the escape. Index 0 is never shown:
                // "|A|B|C" becomes ["", A, B, C], and names are read from indices 1 to 3.
                String challengerPlayerNames[] = jsonObject.getString("challengerPlayerNames").split("\\|");
                ArrayList<String> challengerBatScores = new ArrayList();
                ArrayList<String> challengerBowlScores = new ArrayList();
                ArrayList<String> challengerFieldScores = new ArrayList();
                ArrayList<String> challengerTotalScores = new ArrayList();
                ArrayList<String> recipientBatScores = new ArrayList();
                ArrayList<String> recipientBowlScores = new ArrayList();
                ArrayList<String> recipientFieldScores = new ArrayList();
                ArrayList<String> recipientTotalScores = new ArrayList();
                // Without challengerPlayersScore, only the two user names are set; no player names
                // or scores are written.
                if (jsonObject.has("challengerPlayersScore")) {
                    String challengerScores[] = jsonObject.getString("challengerPlayersScore").split("\\|");
                    // Throws JSONException if this key is absent, even when the challenger key
                    // exists.
                    String recipientScores[] = jsonObject.getString("recipientPlayersScore").split("\\|");

                    // With an empty score string, or a recipient who has not picked players, the
                    // scores are skipped, but names are still set.
                    if (!jsonObject.getString("challengerPlayersScore").equalsIgnoreCase("") && recipientScores.length > 3) {
                        // Each entry splits on a literal dollar sign into total, bowl, bat and
                        // field; for example, "12$4$6$2" gives total 12, bowl 4, bat 6, field 2.
                        // Only recipientScores is length-checked, so challengerScores must also
                        // have at least four parts, and every entry must have four fields.
                        String challenger1TotalScore[] = challengerScores[1].split("\\$");
                        String challenger2TotalScore[] = challengerScores[2].split("\\$");
                        String challenger3TotalScore[] = challengerScores[3].split("\\$");
                        String recipient1TotalScore[] = recipientScores[1].split("\\$");
                        String recipient2TotalScore[] = recipientScores[2].split("\\$");
                        String recipient3TotalScore[] = recipientScores[3].split("\\$");
                        challengerTotalScores.add(challenger1TotalScore[0]);
                        challengerTotalScores.add(challenger2TotalScore[0]);
                        challengerTotalScores.add(challenger3TotalScore[0]);
                        challengerBowlScores.add(challenger1TotalScore[1]);
                        challengerBowlScores.add(challenger2TotalScore[1]);
                        challengerBowlScores.add(challenger3TotalScore[1]);
                        challengerBatScores.add(challenger1TotalScore[2]);
                        challengerBatScores.add(challenger2TotalScore[2]);
                        challengerBatScores.add(challenger3TotalScore[2]);
                        challengerFieldScores.add(challenger1TotalScore[3]);
                        challengerFieldScores.add(challenger2TotalScore[3]);
                        challengerFieldScores.add(challenger3TotalScore[3]);
                        recipientTotalScores.add(recipient1TotalScore[0]);
                        recipientTotalScores.add(recipient2TotalScore[0]);
                        recipientTotalScores.add(recipient3TotalScore[0]);
                        recipientBowlScores.add(recipient1TotalScore[1]);
                        recipientBowlScores.add(recipient2TotalScore[1]);
                        recipientBowlScores.add(recipient3TotalScore[1]);
                        recipientBatScores.add(recipient1TotalScore[2]);
                        recipientBatScores.add(recipient2TotalScore[2]);
                        recipientBatScores.add(recipient3TotalScore[2]);
                        recipientFieldScores.add(recipient1TotalScore[3]);
                        recipientFieldScores.add(recipient2TotalScore[3]);
                        recipientFieldScores.add(recipient3TotalScore[3]);
                        // Each list is read back in insertion order, so list indices 0 to 2 map to
                        // players 1 to 3 on each side.
                        ScoreboardFragment.challengerPlayer1BatScore.setText(challengerBatScores.get(0));
                        ScoreboardFragment.challengerPlayer1BowlScore.setText(challengerBowlScores.get(0));
                        ScoreboardFragment.challengerPlayer1FieldScore.setText(challengerFieldScores.get(0));
                        ScoreboardFragment.challengerPlayer1TotalScore.setText(challengerTotalScores.get(0));
                        ScoreboardFragment.challengerPlayer2BatScore.setText(challengerBatScores.get(1));
                        ScoreboardFragment.challengerPlayer2BowlScore.setText(challengerBowlScores.get(1));
                        ScoreboardFragment.challengerPlayer2FieldScore.setText(challengerFieldScores.get(1));
                        ScoreboardFragment.challengerPlayer2TotalScore.setText(challengerTotalScores.get(1));
                        ScoreboardFragment.challengerPlayer3BatScore.setText(challengerBatScores.get(2));
                        ScoreboardFragment.challengerPlayer3BowlScore.setText(challengerBowlScores.get(2));
                        ScoreboardFragment.challengerPlayer3FieldScore.setText(challengerFieldScores.get(2));
                        ScoreboardFragment.challengerPlayer3TotalScore.setText(challengerTotalScores.get(2));
                        ScoreboardFragment.recipientPlayer1BatScore.setText(recipientBatScores.get(0));
                        ScoreboardFragment.recipientPlayer1BowlScore.setText(recipientBowlScores.get(0));
                        ScoreboardFragment.recipientPlayer1FieldScore.setText(recipientFieldScores.get(0));
                        ScoreboardFragment.recipientPlayer1TotalScore.setText(recipientTotalScores.get(0));
                        ScoreboardFragment.recipientPlayer2BatScore.setText(recipientBatScores.get(1));
                        ScoreboardFragment.recipientPlayer2BowlScore.setText(recipientBowlScores.get(1));
                        ScoreboardFragment.recipientPlayer2FieldScore.setText(recipientFieldScores.get(1));
                        ScoreboardFragment.recipientPlayer2TotalScore.setText(recipientTotalScores.get(1));
                        ScoreboardFragment.recipientPlayer3BatScore.setText(recipientBatScores.get(2));
                        ScoreboardFragment.recipientPlayer3BowlScore.setText(recipientBowlScores.get(2));
                        ScoreboardFragment.recipientPlayer3FieldScore.setText(recipientFieldScores.get(2));
                        ScoreboardFragment.recipientPlayer3TotalScore.setText(recipientTotalScores.get(2));
                    }
                    // Names are set even when scores were skipped. challengerPlayerNames is not
                    // length-checked here and must have at least four parts.
                    ScoreboardFragment.challengerPlayer1Text.setText(challengerPlayerNames[1]);
                    ScoreboardFragment.challengerPlayer2Text.setText(challengerPlayerNames[2]);
                    ScoreboardFragment.challengerPlayer3Text.setText(challengerPlayerNames[3]);
                    String[] recipientPlayerNames = jsonObject.getString("recipientPlayerNames").split("\\|");
                    // A recipient with fewer names keeps the previous text; for example, "|A"
                    // splits into only two parts.
                    if (recipientPlayerNames.length > 3) {
                        ScoreboardFragment.recipientPlayer1Text.setText(recipientPlayerNames[1]);
                        ScoreboardFragment.recipientPlayer2Text.setText(recipientPlayerNames[2]);
                        ScoreboardFragment.recipientPlayer3Text.setText(recipientPlayerNames[3]);
                    }
                }
            } catch (JSONException e) {
                // Views set before the failing key keep their new text; nothing is rolled back.
                e.printStackTrace();
                return;
            }
        }
    }
}
