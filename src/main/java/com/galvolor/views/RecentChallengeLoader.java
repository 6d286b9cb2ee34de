/*
 * Fills the recent challenge detail screen. It calls dataStore.loadFinishedChallenges for the
 * stored user, reads challenge file 2, parses it into RecentChallengeDetails.scoreList and picks
 * the entry keyed by the challenge id. From that entry's JSON it sets the names, pictures, fixture
 * text, team order, scores and the win, draw or loss result, and it saves the fixture date and
 * team names in sessionManager. All state is read from and written to static fields of
 * RecentChallengeDetails, and any failure is printed and stops the filling at that point.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RecentChallengeLoader implements Runnable {

	@Override
	public void run() {
		try {
			RecentChallengeDetails.dataStore.loadFinishedChallenges(RecentChallengeDetails.preferenceStore.getUserId(), "2");
			String jresult = RecentChallengeDetails.dataStore.readChallengeFile(2);

			// Blank file text leaves scoreList unchanged, so the search below runs over the list
			// from an earlier load.
			if (!jresult.trim().equalsIgnoreCase("")) {
				RecentChallengeDetails.scoreList = RecentChallengeDetails.dataStore.parseScorecardJson(jresult, 0);
			}

			String challengeDetails = "";

			// When several entries hold the challenge id, the last one wins.
			for (int i = 0; i < RecentChallengeDetails.scoreList.size(); i++) {

				if (((HashMap) RecentChallengeDetails.scoreList.get(i)).get(RecentChallengeDetails.challengeId) != null) {
					challengeDetails = String.valueOf(((HashMap) RecentChallengeDetails.scoreList.get(i)).get(
							RecentChallengeDetails.challengeId));
				}

			}

			if (!challengeDetails.equalsIgnoreCase("null") && !challengeDetails.equalsIgnoreCase("")) {

				try {
					final JSONObject jresultArray = new JSONObject(challengeDetails);

					String isActive = "";

					isActive = jresultArray.getString("Status");

					// A "Dummy" status hides the head-to-head, points and result views, but the
					// remaining fields are still filled.
					if (isActive.equalsIgnoreCase("Dummy")) {
						RecentChallengeDetails.challengerRecipientLayout.setVisibility(View.GONE);
						RecentChallengeDetails.challengePointsText.setVisibility(View.GONE);
						RecentChallengeDetails.challengeSeparateLayout.setVisibility(View.GONE);
						RecentChallengeDetails.winLoseImage.setVisibility(View.GONE);
						RecentChallengeDetails.pointsValueText.setVisibility(View.GONE);
					}

					RecentChallengeDetails.challengerNameText.setText(jresultArray.getString("ChallengerUserName"));
					RecentChallengeDetails.recipientNameText.setText(jresultArray.getString("RecipientUserName"));
					RecentChallengeDetails.fixtureDescText.setText(jresultArray.getString("Fixturedesc"));

					// Load Image
					CommonUtilities
							.displayImage(RecentChallengeDetails.activity, jresultArray.getString("ChallengerPicture"),
									RecentChallengeDetails.challengerImage);
					CommonUtilities.displayImage(RecentChallengeDetails.activity, jresultArray.getString("RecipientPicture"),
							RecentChallengeDetails.recipientImage);

					RecentChallengeDetails.challengePointsText.setText(jresultArray.getString("TotalBetPoints")
							+ " F$ Challenge");

					final String inn1teamName = jresultArray.getString("Inn1TeamName").trim();
					final String inn2teamName = jresultArray.getString("Inn2TeamName").trim();
					final String firstTeam = jresultArray.getString("FirstTeamName").trim();
					final String secondTeam = jresultArray.getString("SecondTeamName").trim();
					String otherTeamName = "";

					// Team pictures follow the batting order. If the first-innings team matches
					// FirstTeamName, Team1Picture goes to team1Image; otherwise the two pictures
					// swap. otherTeamName becomes the opposite side and is shown in team2NameText.
					if (inn1teamName.equalsIgnoreCase(firstTeam)) {
						// Load Team1 image
						CommonUtilities.displayImage(RecentChallengeDetails.activity, jresultArray.getString("Team1Picture"),
								RecentChallengeDetails.team1Image);
						// Load Team2 image
						CommonUtilities.displayImage(RecentChallengeDetails.activity, jresultArray.getString("Team2Picture"),
								RecentChallengeDetails.team2Image);

						otherTeamName = secondTeam;
					} else {
						// Load Team2 image
						CommonUtilities.displayImage(RecentChallengeDetails.activity, jresultArray.getString("Team1Picture"),
								RecentChallengeDetails.team2Image);
						// Load Team1 image
						CommonUtilities.displayImage(RecentChallengeDetails.activity, jresultArray.getString("Team2Picture"),
								RecentChallengeDetails.team1Image);
						otherTeamName = firstTeam;
					}

					String fixtureDate = "";
					fixtureDate = jresultArray.getString("FixtureDate");
					RecentChallengeDetails.sessionManager.setFixtureDate(fixtureDate);

					RecentChallengeDetails.sessionManager.setTeam1Name(firstTeam);
					RecentChallengeDetails.sessionManager.setTeam2Name(secondTeam);

					RecentChallengeDetails.team1NameText.setText(inn1teamName);
					RecentChallengeDetails.team2NameText.setText(otherTeamName);

					RecentChallengeDetails.challengerBetPointsText.setText(jresultArray.getString("ChallengerFunScore"));
					RecentChallengeDetails.recipientBetPointsText.setText(jresultArray.getString("RecipientFunScore"));

					// The score reads as score/wickets (overs). For example, 145, 6 and 18.4 give
					// "145/6 (18.4)".
					RecentChallengeDetails.team1ScoreText.setText(jresultArray.getString("Inn1Score") + "/"
							+ jresultArray.getString("Inn1Wickets").trim() + " ("
							+ jresultArray.getString("Inn1OVERS") + ")");
					// A second-innings score of "null" or an empty score shows "-" instead.
					if (!jresultArray.getString("Inn2Score").equalsIgnoreCase("null")
							&& !jresultArray.getString("Inn2Score").equalsIgnoreCase("")) {
						RecentChallengeDetails.team2ScoreText.setText(jresultArray.getString("Inn2Score") + "/"
								+ jresultArray.getString("Inn2Wickets").trim() + " ("
								+ jresultArray.getString("Inn2OVERS") + ")");
					} else {
						RecentChallengeDetails.team2ScoreText.setText("-");
					}

					String winnerId = "";
					// Fun scores decide the result. Equal scores are a draw; otherwise the higher
					// scorer's user id becomes winnerId, and fixtureKey is set to a line of the
					// form "X defeated Y in A vs B Match". Both scores must parse as integers, or
					// the outer catch ends the run, because the inner catch only handles
					// JSONException.
					if (Integer.parseInt(jresultArray.getString("ChallengerFunScore")) == Integer
							.parseInt(jresultArray.getString("RecipientFunScore"))) {
						winnerId = "Challenge drawn";
					} else if (Integer.parseInt(jresultArray.getString("ChallengerFunScore")) > Integer
							.parseInt(jresultArray.getString("RecipientFunScore"))) {
						winnerId = jresultArray.getString("ChallengerUserID").trim();
						RecentChallengeDetails.fixtureKey = jresultArray.getString("ChallengerUserName").trim()
								+ " defeated " + jresultArray.getString("RecipientUserName").trim() + " in "
								+ jresultArray.getString("FirstTeamName") + " vs "
								+ jresultArray.getString("SecondTeamName") + " Match";
					} else {
						winnerId = jresultArray.getString("RecipientUserID").trim();
						RecentChallengeDetails.fixtureKey = jresultArray.getString("RecipientUserName").trim()
								+ " defeated " + jresultArray.getString("ChallengerUserName").trim() + " in "
								+ jresultArray.getString("FirstTeamName") + " vs "
								+ jresultArray.getString("SecondTeamName") + " Match";
					}

					if (winnerId.equalsIgnoreCase("Challenge drawn")) {
						// Show draw image
						RecentChallengeDetails.pointsValueText.setText("Drawn "
								+ jresultArray.getString("TotalBetPoints") + " F$");
						RecentChallengeDetails.winLoseImage.setImageResource(R.drawable.icn_draw);
					} else {
						// The result is shown from the stored user's side: a matching winner id
						// shows Won and any other id shows Lose, both followed by TotalBetPoints.
						if (winnerId.equalsIgnoreCase(RecentChallengeDetails.preferenceStore.getUserId())) {
							RecentChallengeDetails.pointsValueText.setText("Won " + jresultArray.getString("TotalBetPoints")
									+ " F$");
							RecentChallengeDetails.winLoseImage.setImageResource(R.drawable.icn_win);
						} else {
							RecentChallengeDetails.pointsValueText.setText("Lose "
									+ jresultArray.getString("TotalBetPoints") + " F$");
							RecentChallengeDetails.winLoseImage.setImageResource(R.drawable.icn_lose);
						}
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
