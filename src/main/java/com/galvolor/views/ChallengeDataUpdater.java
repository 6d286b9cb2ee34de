/*
 * Renders one challenge's live score onto the static views held by ChallengeDetails. run may first
 * replace ChallengeDetails.eventList with the list given at construction, then takes the JSON
 * string stored under ChallengeDetails.challengeId in that list. It fills in names, pictures,
 * points and innings scores from that JSON. It then reads the first scorecard row for
 * ChallengeDetails.fixtureId: a notification under 50 seconds old swaps the batting and bowling
 * rows for an event icon and text, otherwise the pipe-separated Bat1Det, Bat2Det, Bow1Det and
 * Bow2Det fields fill those rows. All state comes from ChallengeDetails statics, which must be
 * populated before run, and run sets views directly, so it must execute on the thread that owns
 * them.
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
 * Class to update the User Interface of the challenge , This class
 * will update the liveData Score
 */
class ChallengeDataUpdater implements Runnable {
	/**
	 * Entries are treated as HashMaps keyed by challenge id. The list only becomes
	 * ChallengeDetails.eventList when the store check in run passes.
	 */
	private final List items;

	/**
	 * Keeps the caller's list by reference, so later changes to it are seen when run executes.
	 */
	ChallengeDataUpdater(final List list) {
		items = list;
	}

	@Override
	public void run() {
		try {
			// The list is swapped in only while the user has started (status "5") challenges
			// stored; otherwise the previous eventList is rendered.
			if (ChallengeDetails.challengeStore.isChallengeRejected(
					ChallengeDetails.userSession.getUserId(),
					"5")) {
				ChallengeDetails.challengeStore.loadOngoingChallenges(
						ChallengeDetails.userSession.getUserId(),
						"5");
				ChallengeDetails.eventList = items;
			}

			// Resets to score mode on every run. The recent-notification path below flips these
			// same views back, so each run starts from the same visible state.
			ChallengeDetails.playerNameWithEventText.setVisibility(View.INVISIBLE);
			ChallengeDetails.battingBowlingScoreLayout.setVisibility(View.VISIBLE);
			ChallengeDetails.battingBowlScore1Layout.setVisibility(View.VISIBLE);
			ChallengeDetails.battingBowlScore2Layout.setVisibility(View.VISIBLE);
			ChallengeDetails.playerModeImage.setVisibility(View.GONE);
			String result = "";
			// Every entry is scanned and the last one holding a value for challengeId wins, so
			// with duplicates the higher index is used. With no match, result stays empty and
			// nothing below runs.
			for (int i = 0; i < ChallengeDetails.eventList.size(); i++) {
				if (((HashMap) ChallengeDetails.eventList.get(i)).get(ChallengeDetails.challengeId) != null) {
					result = String.valueOf(((HashMap) ChallengeDetails.eventList.get(i)).get(
							ChallengeDetails.challengeId));
				}
			}
			// String.valueOf turns the stored value into text, so a value whose text is "null"
			// counts as absent.
			if (!(result.equalsIgnoreCase("null"))
					&& !(result.equalsIgnoreCase(""))) {
				// A missing key makes getString throw JSONException, which ends this block and
				// leaves the views already set in place.
				try {
					JSONObject jObject = null;
					jObject = new JSONObject(result);
					// These views are only hidden here and nothing in run shows them again, so
					// they stay hidden on later runs.
					if (jObject.getString("Status").equalsIgnoreCase(
							"Dummy")) {
						ChallengeDetails.challengerRecipientLayout.setVisibility(View.GONE);
						ChallengeDetails.challengePointsText.setVisibility(View.GONE);
						ChallengeDetails.challengeSeparateLayout.setVisibility(View.GONE);
					}

					ChallengeDetails.challengerNameText.setText(jObject
							.getString("ChallengerUserName"));
					ChallengeDetails.recipientNameText.setText(jObject
							.getString("RecipientUserName"));
					ChallengeDetails.fixtureDescText.setText(jObject.getString("Fixturedesc"));
					ChallengeDetails.commentaryText.setText(jObject
							.getString("CommentaryDetails"));
					CommonUtilities.displayImage(
							ChallengeDetails.activity,
							jObject.getString("ChallengerPicture"),
							ChallengeDetails.challengerImage);
					CommonUtilities.displayImage(
							ChallengeDetails.activity,
							jObject.getString("RecipientPicture"),
							ChallengeDetails.recipientImage);
					// For example, TotalBetPoints "200" is shown as "200 F$ Challenge".
					ChallengeDetails.challengePointsText.setText(jObject
							.getString("TotalBetPoints") + " F$ Challenge");

					String team1Score;
					String team2Score;
					String teamDescrption1;
					String teamDescrption2;
					// team1Score and team2Score hold team names, not scores. Inn1TeamName decides
					// which side fills the team one slot.
					teamDescrption1 = jObject.getString("Inn1TeamName").trim();
					jObject.getString("Inn2TeamName").trim();
					team1Score = jObject.getString("FirstTeamName").trim();
					team2Score = jObject.getString("SecondTeamName").trim();
					// The comparison ignores case. Example: Inn1TeamName "B", FirstTeamName "A"
					// and SecondTeamName "B" take the else branch, so Team1Picture goes to
					// teamTwoImage and team two is labelled "A". The team one slot therefore
					// always shows the side batting in the first innings.
					if (teamDescrption1.equalsIgnoreCase(team1Score)) {
						// Team one is First Team
						CommonUtilities.displayImage(
								ChallengeDetails.activity,
								jObject.getString("Team1Picture"),
								ChallengeDetails.teamOneImage);
						CommonUtilities.displayImage(
								ChallengeDetails.activity,
								jObject.getString("Team2Picture"),
								ChallengeDetails.teamTwoImage);
						teamDescrption2 = team2Score;

					} else {
						// Team two is First Team
						CommonUtilities.displayImage(
								ChallengeDetails.activity,
								jObject.getString("Team1Picture"),
								ChallengeDetails.teamTwoImage);
						CommonUtilities.displayImage(
								ChallengeDetails.activity,
								jObject.getString("Team2Picture"),
								ChallengeDetails.teamOneImage);
						teamDescrption2 = team1Score;
					}
					ChallengeDetails.teamOneNameText.setText(teamDescrption1);
					ChallengeDetails.teamTwoNameText.setText(teamDescrption2);
					// appConfig keeps the FirstTeamName/SecondTeamName order whichever side batted
					// first.
					ChallengeDetails.appConfig.setFixtureDate(jObject
							.getString("FixtureDate"));
					ChallengeDetails.appConfig.setTeam1Name(team1Score);
					ChallengeDetails.appConfig.setTeam2Name(team2Score);
					ChallengeDetails.challengerBetPointsText.setText(jObject
							.getString("ChallengerFunScore"));
					ChallengeDetails.recipientBetPointsText.setText(jObject
							.getString("RecipientFunScore"));
					// Example: Inn1Score "145", Inn1Wickets "3", Inn1OVERS "18.2" gives "145/3
					// (18.2)". Only the wickets are trimmed.
					ChallengeDetails.teamOneScoreText.setText(jObject
							.getString("Inn1Score")
							+ "/"
							+ jObject.getString("Inn1Wickets").trim()
							+ " ("
							+ jObject.getString("Inn1OVERS") + ")");

					// Until the second innings has a score, its row shows a dash.
					if (jObject.getString("Inn2Score").equalsIgnoreCase(
							"null")
							|| jObject.getString("Inn2Score")
									.equalsIgnoreCase("")) {
						ChallengeDetails.teamTwoScoreText.setText("-");
					} else {
						ChallengeDetails.teamTwoScoreText.setText(jObject
								.getString("Inn2Score")
								+ "/"
								+ jObject.getString("Inn2Wickets").trim()
								+ " ("
								+ jObject.getString("Inn2OVERS") + ")");
					}

					// Each value stays empty when its Det field is absent, so the rows are blanked
					// rather than keeping older text.
					String teamName1 = "";
					String teamName2 = "";
					String teamname3 = "";
					String teamName4 = "";
					String teamName1Score = "";
					String teamName2Score = "";
					String teamName3Score = "";
					String teamName4Score = "";
					// The cursor is only read when it has a row, and it is closed after both
					// branches below.
					Cursor notificationTable = ChallengeDetails.accountStore
							.queryScorecard(ChallengeDetails.fixtureId);
					if (notificationTable != null
							&& notificationTable.moveToFirst()) {
						if (notificationTable.moveToFirst()) {
							String time = notificationTable
									.getString(notificationTable
											.getColumnIndex("NotificationTime"));
							// NotificationTime must be epoch milliseconds written as text. A
							// non-numeric value makes parseLong throw; the outer catch then ends
							// the run with the remaining views untouched.
							Long notificationTimeinLong = Long
									.parseLong(time);
							// Example: a notification stamped 1000000 is shown until the clock
							// passes 1050000, which is 50 seconds. A stamp ahead of the clock also
							// passes.
							Long systemTime = System.currentTimeMillis();
							// Show the notification only if it is recent
							if ((notificationTimeinLong + 50000) >= systemTime) {
								String notificationType = notificationTable
										.getString(notificationTable
												.getColumnIndex("NotificationType"));
								String playerNameWithImage = notificationTable
										.getString(notificationTable
												.getColumnIndex("NotificationText"));
								ChallengeDetails.playerNameWithEventText
										.setVisibility(View.VISIBLE);
								// replaceAll takes a regex, but these plain words match literally.
								// "Your player S Lee hit a six" becomes " S Lee hit a six",
								// keeping its leading space.
								ChallengeDetails.playerNameWithEventText
										.setText(playerNameWithImage
												.replaceAll("Your player", ""));
								ChallengeDetails.battingBowlingScoreLayout.setVisibility(View.GONE);
								ChallengeDetails.battingBowlScore1Layout
										.setVisibility(View.GONE);
								ChallengeDetails.battingBowlScore2Layout
										.setVisibility(View.GONE);
								ChallengeDetails.playerModeImage.setVisibility(View.VISIBLE);
								// H reuses the fifty icon. A type not listed here still makes the
								// image visible, but with whatever resource it last showed.
								if (notificationType.equalsIgnoreCase("O")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_out); // Out
								} else if (notificationType
										.equalsIgnoreCase("F")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_4); // four
								} else if (notificationType
										.equalsIgnoreCase("S")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_six); // six
								} else if (notificationType
										.equalsIgnoreCase("FF")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_50); // Fifty
								} else if (notificationType
										.equalsIgnoreCase("H")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_50);
								} else if (notificationType
										.equalsIgnoreCase("PA")) {
									ChallengeDetails.playerModeImage
											.setImageResource(R.drawable.icn_new_batsman); // New batsman
									// This replaces the text set above, so a PA entry reads "New
									// ..." instead of having "Your player" removed.
									ChallengeDetails.playerNameWithEventText
											.setText(playerNameWithImage
													.replaceAll("Your", "New"));
								}
							} else {

								// Stale notification: falls back to the same batting and bowling
								// parsing as the branch used when no row exists. The two copies
								// must be changed together.
								if (jObject.getString("Bat1Det") != null
										&& (!jObject.getString("Bat1Det")
												.equalsIgnoreCase(""))) {
									// Fields are pipe-separated with the name at index 1. "x|Sam
									// Lee|45|30" gives "S Lee" and "45(30)*". A three-word name
									// keeps only its first two words, and fewer than four fields
									// throws an index error that the outer catch handles.
									String[] batting1 = jObject
											.getString("Bat1Det")
											.split("\\|");
									if (batting1[1].contains(" ")) {
										String[] split1 = batting1[1]
												.split("\\s+");
										teamName1 = String
												.valueOf(split1[0]
														.substring(0)
														.charAt(
																0))
												+ " "
												+ split1[1];
									} else {
										teamName1 = batting1[1];
									}
									teamName1Score = batting1[2] + "("
											+ batting1[3] + ")*";

									// Bat2Det, Bow1Det and Bow2Det sit inside the Bat1Det block,
									// so they are only parsed when Bat1Det is present. The second
									// batter gets no asterisk.
									if (jObject.getString("Bat2Det") != null
											&& (!jObject.getString("Bat2Det")
													.equalsIgnoreCase(""))) {
										String[] batting2 = jObject
												.getString("Bat2Det")
												.split("\\|");
										if (batting2[1].contains(" ")) {
											String[] split2 = batting2[1]
													.split("\\s+");
											teamName2 = String
													.valueOf(split2[0]
															.substring(
																	0)
															.charAt(
																	0))
													+ " "
													+ split2[1];
										} else {
											teamName2 = batting2[1];
										}
										teamName2Score = batting2[2] + "("
												+ batting2[3] + ")";
									}
									if (jObject.getString("Bow1Det") != null
											&& (!jObject.getString("Bow1Det")
													.equalsIgnoreCase(""))) {
										String[] bowling1 = jObject
												.getString("Bow1Det")
												.split("\\|");
										if (bowling1[1].contains(" ")) {
											String[] split3 = bowling1[1]
													.split("\\s+");
											teamname3 = String
													.valueOf(split3[0]
															.substring(
																	0)
															.charAt(
																	0))
													+ " "
													+ split3[1];
										} else {
											teamname3 = bowling1[1];
										}
										// Bowler fields 2 to 5 are joined with dashes, so "x|Sam
										// Lee|4|0|28|2" gives "4-0-28-2". Six fields are required.
										teamName3Score = bowling1[2]
												+ "-"
												+ bowling1[3]
												+ "-"
												+ bowling1[4]
												+ "-"
												+ bowling1[5];
									}
									if (jObject.getString("Bow2Det") != null
											&& (!jObject.getString("Bow2Det")
													.equalsIgnoreCase(""))) {
										String[] bowling2 = jObject
												.getString("Bow2Det")
												.split("\\|");
										if (bowling2[1].contains(" ")) {
											String[] split4 = bowling2[1]
													.split("\\s+");
											teamName4 = String
													.valueOf(split4[0]
															.substring(
																	0)
															.charAt(
																	0))
													+ " "
													+ split4[1];
										} else {
											teamName4 = bowling2[1];
										}
										teamName4Score = bowling2[2]
												+ "-"
												+ bowling2[3]
												+ "-"
												+ bowling2[4]
												+ "-"
												+ bowling2[5];
									}
								}

								if (jObject.getString("Inn2TeamName")
										.equalsIgnoreCase("")
										|| jObject.getString("Inn2TeamName") == null) {
									// No second innings yet
									ChallengeDetails.bat1NameText.setText(teamName1);
									ChallengeDetails.bat1ScoreText.setText(teamName1Score);
									ChallengeDetails.bowl1NameText.setText(teamname3);
									ChallengeDetails.bowl1ScoreText.setText(teamName3Score);

									ChallengeDetails.bat2NameText.setText(teamName2);
									ChallengeDetails.bat2ScoreText.setText(teamName2Score);
									ChallengeDetails.bowl2NameText.setText(teamName4);
									ChallengeDetails.bowl2ScoreText.setText(teamName4Score);
								} else {
									// Second innings: the display rows are swapped
									ChallengeDetails.bowl1NameText.setText(teamName1);
									ChallengeDetails.bowl1ScoreText.setText(teamName1Score);

									ChallengeDetails.bat1NameText.setText(teamname3);
									ChallengeDetails.bat1ScoreText.setText(teamName3Score);

									ChallengeDetails.bowl2NameText.setText(teamName2);
									ChallengeDetails.bowl2ScoreText.setText(teamName2Score);

									ChallengeDetails.bat2NameText.setText(teamName4);
									ChallengeDetails.bat2ScoreText.setText(teamName4Score);
								}

							}
						}

					} else {
						// No scorecard row: the rows are filled by the same parsing as the
						// stale-notification branch, with no notification check.
						if (jObject.getString("Bat1Det") != null
								&& (!jObject.getString("Bat1Det")
										.equalsIgnoreCase(""))) {
							String[] batting1 = jObject.getString("Bat1Det")
									.split("\\|");
							if (batting1[1].contains(" ")) {
								String[] split1 = batting1[1].split("\\s+");
								teamName1 = String.valueOf(split1[0]
										.substring(0).charAt(0))
										+ " " + split1[1];
							} else {
								teamName1 = batting1[1];
							}
							teamName1Score = batting1[2] + "(" + batting1[3]
									+ ")*";

							if (jObject.getString("Bat2Det") != null
									&& (!jObject.getString("Bat2Det")
											.equalsIgnoreCase(""))) {
								String[] batting2 = jObject.getString("Bat2Det")
										.split("\\|");
								if (batting2[1].contains(" ")) {
									String[] split2 = batting2[1]
											.split("\\s+");
									teamName2 = String
											.valueOf(split2[0].substring(0).charAt(
													0))
											+ " "
											+ split2[1];
								} else {
									teamName2 = batting2[1];
								}
								teamName2Score = batting2[2] + "("
										+ batting2[3] + ")";
							}
							if (jObject.getString("Bow1Det") != null
									&& (!jObject.getString("Bow1Det")
											.equalsIgnoreCase(""))) {
								String[] bowling1 = jObject.getString("Bow1Det")
										.split("\\|");
								if (bowling1[1].contains(" ")) {
									String[] split3 = bowling1[1]
											.split("\\s+");
									teamname3 = String
											.valueOf(split3[0].substring(0).charAt(
													0))
											+ " "
											+ split3[1];
								} else {
									teamname3 = bowling1[1];
								}
								teamName3Score = bowling1[2] + "-"
										+ bowling1[3] + "-" + bowling1[4]
										+ "-" + bowling1[5];
							}
							if (jObject.getString("Bow2Det") != null
									&& (!jObject.getString("Bow2Det")
											.equalsIgnoreCase(""))) {
								String[] bowling2 = jObject.getString("Bow2Det")
										.split("\\|");
								if (bowling2[1].contains(" ")) {
									String[] split4 = bowling2[1]
											.split("\\s+");
									teamName4 = String
											.valueOf(split4[0].substring(0).charAt(
													0))
											+ " "
											+ split4[1];
								} else {
									teamName4 = bowling2[1];
								}
								teamName4Score = bowling2[2] + "-"
										+ bowling2[3] + "-" + bowling2[4]
										+ "-" + bowling2[5];
							}
						}

						if (jObject.getString("Inn2TeamName").equalsIgnoreCase(
								"")
								|| jObject.getString("Inn2TeamName") == null) {
							// No second innings yet
							ChallengeDetails.bat1NameText.setText(teamName1);
							ChallengeDetails.bat1ScoreText.setText(teamName1Score);
							ChallengeDetails.bowl1NameText.setText(teamname3);
							ChallengeDetails.bowl1ScoreText.setText(teamName3Score);

							ChallengeDetails.bat2NameText.setText(teamName2);
							ChallengeDetails.bat2ScoreText.setText(teamName2Score);
							ChallengeDetails.bowl2NameText.setText(teamName4);
							ChallengeDetails.bowl2ScoreText.setText(teamName4Score);
						} else {
							// Second innings: the display rows are swapped
							ChallengeDetails.bowl1NameText.setText(teamName1);
							ChallengeDetails.bowl1ScoreText.setText(teamName1Score);

							ChallengeDetails.bat1NameText.setText(teamname3);
							ChallengeDetails.bat1ScoreText.setText(teamName3Score);

							ChallengeDetails.bowl2NameText.setText(teamName2);
							ChallengeDetails.bowl2ScoreText.setText(teamName2Score);

							ChallengeDetails.bat2NameText.setText(teamName4);
							ChallengeDetails.bat2ScoreText.setText(teamName4Score);
						}
					}
					// The cursor is closed here once either branch completes.
					if (notificationTable != null) {
						notificationTable.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
