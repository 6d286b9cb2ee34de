/*
 * Rebuilds the recent-games screen held in RecentGames' static fields. It clears
 * ongoingChallengeLayout and adds one card per id in dataStore.finishedChallenges, built from the
 * JSON strings that the matches maps hold under that id. Each card gets a fixture header from the
 * last matching string. Unless that fixture's Status is Dummy, the card also gets one row per
 * matching string, showing both players, their scores and whether the current user won, drew or
 * lost. Row tags are read back by RecentGamesShareClickListener and RecentChallengeTapListener. It
 * touches views, so it must run on the UI thread, and every exit path hides the progress image.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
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

class RecentGamesLoader implements Runnable {
	/**
	 * Each element is a HashMap from a finishedChallenges id to JSON text. Several elements may
	 * hold the same id, and each of them becomes its own row.
	 */
	private final List matches;
	
	RecentGamesLoader(final List matches) {
		this.matches = matches;
	}
	
	@Override
	public void run() {
		try {
			// If no ended (status 2) challenge of this user is stored, the method shows "no recent
			// fixture" and stops without rendering. Otherwise the ended challenges' fixture ids are
			// loaded into finishedChallenges, one card each.
			if (RecentGames.dataStore.isChallengeRejected(RecentGames.preferenceStore.
					getUserId(), "2")) {
				RecentGames.dataStore.loadFinishedChallenges(RecentGames.preferenceStore.
						getUserId(), "2");
			} else {
				RecentGames.noChallengesText.setText
						(RecentGames.activity.getResources().
								getString(R.string.no_recent_fixture_available));
				RecentGames.noChallengesText.setVisibility(View.VISIBLE);
				RecentGames.progressImage.setVisibility(View.GONE);
				RecentGames.progressDrawable.setVisible(false, false);
				return;
			}
			
			// Even when ended challenges are stored, a null or empty list shows the same message,
			// replaced by a login prompt when the saved token equals "4". Cards from an earlier
			// run are not removed on this path or on the one above.
			if (matches == null || matches.size() == 0) {
				RecentGames.noChallengesText.setText
						(RecentGames.activity.getResources().
								getString(R.string.no_recent_fixture_available));
				RecentGames.noChallengesText.setVisibility(View.VISIBLE);
				
				if (RecentGames.preferenceStore.getSavedToken().
						equalsIgnoreCase("4")) {
					RecentGames.noChallengesText.setText("Please Login to Play Funtasy");
				}
				
				RecentGames.progressImage.setVisibility(View.GONE);
				RecentGames.progressDrawable.setVisible(false, false);
				return;
			} else {
				// There is data to show, so any message from a previous run is hidden.
				RecentGames.noChallengesText.setVisibility(View.GONE);
			}
			
			// The loop below reads finishedChallenges as this call leaves it.
			RecentGames.dataStore.loadFinishedChallenges
					(RecentGames.preferenceStore.getUserId(), "2");
			Log.d("funtasy Cricket", "current time 4:" + System.currentTimeMillis());
			// Clearing first makes each run rebuild the list instead of appending to the cards
			// already shown.
			RecentGames.ongoingChallengeLayout.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) RecentGames.activity.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// set the typefaces
			Typeface medium = Typeface.createFromAsset(
					RecentGames.activity.getAssets(), "Roboto-Medium.ttf");
			// Both typefaces are created once per run and shared by every card. A missing asset
			// makes createFromAsset throw, which ends the run in the outer catch.
			Typeface italic = Typeface.createFromAsset(
					RecentGames.activity.getAssets(), "Roboto-Italic.ttf");
			Typeface.createFromAsset(
					RecentGames.activity.getAssets(), "Roboto-Regular.ttf");
			
			// One card per id; ids with no usable data are skipped without adding anything.
			for (int i = 0; i < RecentGames.dataStore.
					finishedChallenges.size(); i++) {
				LinearLayout headerDividerLayout = new LinearLayout
						(RecentGames.activity);
				headerDividerLayout.setBackgroundResource(R.drawable.divider_challenge);
				List arrayList = new ArrayList();
				// The card itself: vertical, with 5px margins and the square background, holding
				// the header and then the rows.
				LinearLayout matchInstanceLayout = new LinearLayout
						(RecentGames.activity);
				LinearLayout.LayoutParams params = new LinearLayout.
						LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(5, 5, 5, 5);
				matchInstanceLayout.setLayoutParams(params);
				matchInstanceLayout.setOrientation(LinearLayout.VERTICAL);
				matchInstanceLayout.setBackgroundResource(R.drawable.square_background);
				matchInstanceLayout.setPadding(5, 0, 5, 0);
				
				View oldView = new View(RecentGames.activity);
				if (oldView != null) {
					ViewGroup parent =
							(ViewGroup) oldView.getParent();
					
					if (parent != null) {
						parent.removeView(oldView);
					}
				}
				
				// header
				View headerView = inflater.inflate
						(R.layout.recent_games_list_header,
								null, false);
				LinearLayout headerLayout = (LinearLayout) headerView.
						findViewById(R.id.
								recent_games_list_header_layout);
				RoundedImageView team1_image = (RoundedImageView) headerView.
						findViewById(R.id.team1_image);
				RoundedImageView team2_image = (RoundedImageView) headerView.
						findViewById(R.id.team2_image);
				TextView team1_name = (TextView) headerView.findViewById(R.id.team1_name);
				TextView team1_score = (TextView) headerView.findViewById(R.id.team1_score);
				TextView team2_name = (TextView) headerView.findViewById(R.id.team2_name);
				TextView team2_score = (TextView) headerView.findViewById(R.id.team2_score);
				TextView match_date = (TextView) headerView.findViewById(R.id.match_date);
				TextView match_note = (TextView) headerView.findViewById(R.id.match_note);
				TextView fixture_location = (TextView) headerView.findViewById(R.id.fixture_location);
				match_date.setTypeface(italic);
				
				TextView league_name_txt = (TextView) headerView.findViewById(R.id.league_name_txt);
				TextView fixture_type_txt = (TextView) headerView.findViewById(R.id.fixture_type);
				league_name_txt.setTypeface(medium);
				fixture_location.setTypeface(medium);
				fixture_type_txt.setTypeface(medium);
				
				// Stays empty when no map holds the current id, which makes the check below skip
				// the card.
				String teamTeamLeagueInfo = "";
				team1_name.setTypeface(medium);
				team2_name.setTypeface(medium);
				team1_score.setTypeface(medium);
				team2_score.setTypeface(medium);
				
				// For example, if matches holds three maps and the first and third contain the
				// current id, arrayList gets both strings in that order and teamTeamLeagueInfo
				// ends as the third map's string, which feeds the header.
				for (int j = 0; j < matches.size(); j++) {
					if (((HashMap) matches.get(j)).get(RecentGames.dataStore.
							finishedChallenges.get(i)) != null) {
						teamTeamLeagueInfo = String.valueOf(((HashMap) matches.get(j)).
								get(RecentGames.dataStore.finishedChallenges.get(i)));
						arrayList.add(teamTeamLeagueInfo);
					}
				}
				
				// An id with no entry, or whose text is "null" or empty, adds no card.
				if ((teamTeamLeagueInfo.equalsIgnoreCase("null")) ||
						(teamTeamLeagueInfo.equalsIgnoreCase(""))) {
					continue;
				}
				
				JSONObject teamteamLeagueInfoInstance = null;
				
				// A JSONException in the header drops the whole card, including whatever header
				// fields were already filled.
				try {
					teamteamLeagueInfoInstance = new JSONObject(teamTeamLeagueInfo);
					String team1Name = teamteamLeagueInfoInstance.getString("Inn1TeamName").trim();
					String team2Name = teamteamLeagueInfoInstance.getString("Inn2TeamName").trim();
					
					match_note.setText(teamteamLeagueInfoInstance.getString("note"));
					league_name_txt.setText(teamteamLeagueInfoInstance.getString("LeagueName"));
					fixture_location.setText(teamteamLeagueInfoInstance.getString("FixtureLocation"));
					
					// Only ids 1, 2 and 3 are mapped; any other value leaves the layout's default
					// text.
					if (teamteamLeagueInfoInstance.getString("fixturetypeid").
							equalsIgnoreCase("1")) {
						fixture_type_txt.setText("T20");
					} else if (teamteamLeagueInfoInstance.getString("fixturetypeid")
							.equalsIgnoreCase("2")) {
						fixture_type_txt.setText("TEST");
					} else if (teamteamLeagueInfoInstance.getString("fixturetypeid")
							.equalsIgnoreCase("3")) {
						fixture_type_txt.setText("ODI");
					}
					
					// Pictures follow batting order. If the first-innings team is FirstTeamName,
					// Team1Picture goes on the left; otherwise the pictures swap. With
					// FirstTeamName "A" and Inn1TeamName "B", Team2Picture is shown first.
					if (team1Name.trim().
							equalsIgnoreCase(teamteamLeagueInfoInstance.
									getString("FirstTeamName"))) {
						CommonUtilities.displayImage(RecentGames.activity,
								teamteamLeagueInfoInstance.getString("Team1Picture"), team1_image);
						CommonUtilities.displayImage(RecentGames.activity,
								teamteamLeagueInfoInstance.getString("Team2Picture"), team2_image);
						
					} else {
						CommonUtilities.displayImage(RecentGames.activity,
								teamteamLeagueInfoInstance.
									getString("Team2Picture"), team1_image);
						CommonUtilities.displayImage(RecentGames.activity,
								teamteamLeagueInfoInstance.getString("Team1Picture"), team2_image);
						
					}
					
					// The same date plus start-time string is parsed twice with "yyyy-MM-dd
					// HH:mm": once to a day-month-year date, and below to a 12-hour time. The two
					// are joined with two spaces.
					String fixtureDate = (CommonUtilities.getConvertedDateFormatByCurrentLocality
							(teamteamLeagueInfoInstance.getString("FixtureDate") + " "
											+ teamteamLeagueInfoInstance.
											getString("fixturestarttime")
									, "yyyy-MM-dd HH:mm",
									"dd MMM yyyy"));
					
					String fixtureTime = (CommonUtilities.getConvertedDateFormatByCurrentLocality
							(teamteamLeagueInfoInstance.getString("FixtureDate") + " "
											+ teamteamLeagueInfoInstance.
											getString("fixturestarttime")
									, "yyyy-MM-dd HH:mm",
									"hh:mm a"));
					match_date.setText(fixtureDate + "  " + fixtureTime);
					team1_name.setText(team1Name);
					team2_name.setText(team2Name);
					// Scores read runs/wickets (overs); for example, 150, 6 and 20 give "150/6
					// (20)".
					team1_score.setText(teamteamLeagueInfoInstance.
							getString("Inn1Score") + "/" +
							teamteamLeagueInfoInstance.
							getString("Inn1Wickets").trim() + " " +
							"(" + teamteamLeagueInfoInstance.
							getString("Inn1OVERS") + ")");
					
					// A second-innings score whose text is "null" or empty shows "-" rather than a
					// malformed score string.
					if (teamteamLeagueInfoInstance.getString("Inn2Score").
							equalsIgnoreCase("null") || teamteamLeagueInfoInstance.
							getString("Inn2Score").equalsIgnoreCase("")) {
						team2_score.setText("-");
					} else {
						team2_score.setText(teamteamLeagueInfoInstance.
								getString("Inn2Score") + "/" +
								teamteamLeagueInfoInstance.
								getString("Inn2Wickets").trim() + " " +
								"(" + teamteamLeagueInfoInstance.
								getString("Inn2OVERS") + ")");
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
					continue;
				}
				
				// Added before any row, so the header sits at the top of the card.
				matchInstanceLayout.addView(headerLayout);
				
				// Status is read outside the inner try. A missing key throws to the outer catch
				// and ends the whole run, so later cards are not drawn.
				if (!teamteamLeagueInfoInstance.getString("Status").equalsIgnoreCase("Dummy")) {
					// One row per collected string, including the one the header was built from.
					for (int k = 0; k < arrayList.size(); k++) {
						View oldV = new View(RecentGames.activity);
						if (oldV != null) {
							ViewGroup parent =
									(ViewGroup) oldV.getParent();
							
							if (parent != null) {
								parent.removeView(oldV);
							}
						}
						
						View itemView = inflater.
								inflate(R.layout.recent_challenge_list_item, null, false);
						RoundedImageView challenger_image = (RoundedImageView) itemView.
								findViewById(R.id.challenger_image);
						RoundedImageView recipient_image = (RoundedImageView) itemView.
								findViewById(R.id.recipient_image);
						TextView challenger_name_txt = (TextView) itemView.
								findViewById(R.id.challenger_name_txt);
						TextView recipient_name_txt = (TextView) itemView.
								findViewById(R.id.recipient_name_txt);
						TextView challenger_score_txt = (TextView) itemView.
								findViewById(R.id.challenger_score_txt);
						TextView recipient_score_txt = (TextView) itemView.
								findViewById(R.id.recipient_score_txt);
						TextView points_value_txt = (TextView) itemView.
								findViewById(R.id.points_value_text);
						ImageView win_lose_icon = (ImageView) itemView.
								findViewById(R.id.win_lose_image_view);
						LinearLayout itemLayout = (LinearLayout) itemView.
								findViewById(R.id.
										recent_challenges_list_item_layout);
						
						points_value_txt.setTypeface(medium);
						LinearLayout shareFBImgLayout = (LinearLayout) itemView.
								findViewById(R.id.fb_share_img_layout);
						LinearLayout dividerLayout = new LinearLayout
								(RecentGames.activity);
						dividerLayout.setBackgroundResource(R.drawable.divider_challenge);
						JSONObject instance = null;
						
						try {
							// If parsing fails here, the row is still added below with only the
							// fields set before the failure, and possibly without listeners.
							instance = new JSONObject(((String) arrayList.get(k)));
							List tagList = new ArrayList();
							tagList.add(instance.getString("Challengeid"));
							tagList.add(instance.getString("FixtureID"));
							// The tag holds [Challengeid, FixtureID] in that order for
							// RecentChallengeTapListener.
							itemLayout.setTag(tagList);
							itemLayout.setClickable(true);
							CommonUtilities.displayImage(RecentGames.activity, instance.
											getString("ChallengerPicture"),
									challenger_image);
							CommonUtilities.displayImage(RecentGames.activity, instance.
									getString("RecipientPicture"), recipient_image);
							challenger_name_txt.setText
									(instance.getString("ChallengerUserName").trim());
							recipient_name_txt.setText(instance.getString("RecipientUserName").trim());
							challenger_score_txt.setText(instance.
									getString("ChallengerFunScore"));
							recipient_score_txt.setText(instance.getString("RecipientFunScore"));
							
							String challenge_win_id = "";
							String shareText = "";
							
							// Integer.parseInt throws NumberFormatException on non-numeric scores.
							// The inner catch handles only JSONException, so such a row ends the
							// whole run in the outer catch, and the current card is not added.
							if (Integer.parseInt(instance.
									getString("ChallengerFunScore")) == Integer.
									parseInt(instance.getString("RecipientFunScore"))) {
								// Marker for a tie; shareText stays empty, so the share button
								// carries an empty message.
								challenge_win_id = "Challenge drawn";
							} else if (Integer.parseInt
									(instance.getString("ChallengerFunScore")) > Integer.
									parseInt(instance.getString("RecipientFunScore"))) {
								challenge_win_id = instance.
										getString("ChallengerUserID").trim();
								// For example, challenger 120 against recipient 95 gives
								// "<challenger> defeated <recipient> in <FirstTeamName> vs
								// <SecondTeamName> Match".
								shareText = instance.getString("ChallengerUserName").trim() +
										" defeated " + instance.getString("RecipientUserName").trim() +
										" in " + instance.getString("FirstTeamName") + " vs " +
										instance.getString("SecondTeamName") + " Match";
							} else {
								challenge_win_id = instance.
										getString("RecipientUserID").trim();
								shareText = instance.getString("RecipientUserName").trim() +
										" defeated " + instance.getString("ChallengerUserName").trim() +
										" in " + instance.getString("FirstTeamName") + " vs " +
										instance.getString("SecondTeamName") + " Match";
							}
							
							// The result is shown from the logged-in user's side. The winner id is
							// compared with preferenceStore's user id, ignoring case, so a user
							// who lost, or who is neither player, sees "Lose". With TotalBetPoints
							// "50" and the user winning, the text is "Won 50 F$".
							if (challenge_win_id.equalsIgnoreCase("Challenge drawn")) {
								points_value_txt.setText
										("Drawn " + instance.
												getString("TotalBetPoints") + " F$");
								win_lose_icon.setImageResource(R.drawable.icn_draw);
							} else if (challenge_win_id.equalsIgnoreCase
									(RecentGames.preferenceStore.getUserId())) {
								points_value_txt.setText
										("Won " + instance.
												getString("TotalBetPoints") + " F$");
								win_lose_icon.setImageResource(R.drawable.icn_win);
							} else {
								points_value_txt.setText
										("Lose " + instance.
												getString("TotalBetPoints") + " F$");
								win_lose_icon.setImageResource(R.drawable.icn_lose);
							}
							
							// The share message rides on the view tag, which RecentGamesShareClickListener
							// reads back.
							shareFBImgLayout.setTag(shareText);
							shareFBImgLayout.setOnClickListener(
									new RecentGamesShareClickListener(RecentGamesLoader.this));
							itemLayout.setOnClickListener
									(new RecentChallengeTapListener
											(RecentGamesLoader.this));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Row and divider are added even when the row's JSON failed, so each
						// collected string always takes a slot.
						matchInstanceLayout.addView(itemLayout);
						matchInstanceLayout.addView(dividerLayout);
					}
					
					// The card is appended only after all its rows, so it appears complete.
					RecentGames.ongoingChallengeLayout.addView(matchInstanceLayout);
				} else {
					// A Dummy fixture gets a single tappable message in place of rows.
					TextView noChallengeText = new TextView(RecentGames.activity);
					noChallengeText.setText("You missed out..! No challenges for this match");
					noChallengeText.setTextColor(Color.WHITE);
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					params2.setMargins(0, 50, 0, 50);
					params2.gravity = Gravity.CENTER_HORIZONTAL;
					noChallengeText.setLayoutParams(params2);
					noChallengeText.setGravity(Gravity.CENTER);
					noChallengeText.setTypeface(medium);
					// Same [Challengeid, FixtureID] tag shape as the rows, but taken from the
					// fixture JSON. If either key is missing, the run ends in the outer catch.
					List tagList = new ArrayList();
					tagList.add(teamteamLeagueInfoInstance.getString("Challengeid"));
					tagList.add(teamteamLeagueInfoInstance.getString("FixtureID"));
					noChallengeText.setTag(tagList);
					noChallengeText.setTextSize(18);
					noChallengeText.setTypeface(medium);
					noChallengeText.setOnClickListener(new RecentGamesChallengeClickListener(this));
					matchInstanceLayout.addView(noChallengeText);
					RecentGames.ongoingChallengeLayout.addView(matchInstanceLayout);
				}
			}
			
			Log.d("funtasy Cricket", "current time 5:" + System.currentTimeMillis());
			
			
		} catch (Exception exception) {
			// Any failure not handled inside the loop stops rendering; cards added before it stay
			// on screen.
			exception.printStackTrace();
		}
		
		// Reached after both success and a caught exception, so the progress image is always
		// hidden.
		RecentGames.progressImage.setVisibility(View.GONE);
		RecentGames.progressDrawable.setVisible(false, false);
	}
}
