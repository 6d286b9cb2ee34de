/*
 * Fills OngoingChallengeFragment.challengeLayout from matches, a list of maps keyed by the ids in
 * dataStore.finishedChallenges with JSON text as values. For each id it gathers every matching
 * string and fills a header (teams, innings scores, venue, date) from the last one. It then adds
 * one row per string showing both players, their scores and the current user's result against
 * secondaryStore's user id. Each row's tag is its Challengeid, which ChallengeOpenListener turns
 * into a ChallengeDetails launch.
 */
package com.galvolor.views;

import android.content.Context;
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

/**
 * Builds the recent-challenges list into OngoingChallengeFragment.challengeLayout, one bordered
 * block per entry of dataStore.finishedChallenges. It reads shared static fragment state and touches
 * views, so it must run on the UI thread.
 */
class RecentMatchesLoader2 implements Runnable {
	/**
	 * Each element is a HashMap from a finishedChallenges id to one challenge's JSON text; several
	 * elements may share an id.
	 */
	private final List matches;
	
	RecentMatchesLoader2(final List matches) {
		this.matches = matches;
	}
	
	@Override
	public void run() {
		try {
			// Loads the fixture ids of the user's ended (status 2) challenges whether or not matches
			// is null. The later call repeats this for the non-null path.
			if (OngoingChallengeFragment.dataStore.isChallengeRejected
					(OngoingChallengeFragment.secondaryStore.getUserId(), "2")) {
				OngoingChallengeFragment.dataStore.loadFinishedChallenges
					(OngoingChallengeFragment.secondaryStore.getUserId(), "2");
			}
			
			// A null list leaves the existing cards untouched. An empty list goes on, clears the
			// layout, and every id is then skipped, so the screen ends empty.
			if (matches == null) {
				return;
			}
			
			OngoingChallengeFragment.dataStore.loadFinishedChallenges
				(OngoingChallengeFragment.secondaryStore.getUserId(), "2");
			// Clearing first makes a rerun replace the cards instead of appending to them.
			OngoingChallengeFragment.challengeLayout.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) OngoingChallengeFragment.activity.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// set the typefaces
			Typeface medium = Typeface.createFromAsset(
					OngoingChallengeFragment.activity.getAssets(), "Roboto-Medium.ttf");
			
			Typeface italic = Typeface.createFromAsset(
					OngoingChallengeFragment.activity.getAssets(), "Roboto-Italic.ttf");
			
			Typeface.createFromAsset(
					OngoingChallengeFragment.activity.getAssets(), "Roboto-Regular.ttf");
			
			for (int i = 0; i < OngoingChallengeFragment.dataStore.
					finishedChallenges.size(); i++) {
				LinearLayout headerDividerLayout = new LinearLayout
						(OngoingChallengeFragment.activity);
				headerDividerLayout.setBackgroundResource(R.drawable.divider_challenge);
				List arrayList = new ArrayList();
				LinearLayout matchInstanceLayout = new LinearLayout
						(OngoingChallengeFragment.activity);
				LinearLayout.LayoutParams params = new LinearLayout.
						LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(5, 5, 5, 5);
				matchInstanceLayout.setLayoutParams(params);
				matchInstanceLayout.setOrientation(LinearLayout.VERTICAL);
				matchInstanceLayout.setBackgroundResource(R.drawable.square_background);
				matchInstanceLayout.setPadding(5, 0, 5, 0);
				
				View oldView = new View(OngoingChallengeFragment.activity);
				if (oldView != null) {
					ViewGroup parent =
						(ViewGroup) oldView.getParent();
					
					if (parent != null) {
						parent.removeView(oldView);
					}
				}
				
				// header
				View headerView = inflater.inflate(R.layout.recent_matches_list_item_header,
						null, false);
				LinearLayout headerLayout = (LinearLayout) headerView.
						findViewById(R.id.
								recent_matches_list_header_layout);
				TextView team1_name = (TextView) headerView.findViewById(R.id.team1_name_txt);
				TextView team1_score = (TextView) headerView.findViewById(R.id.team1_score_txt);
				TextView team2_name = (TextView) headerView.findViewById(R.id.team2_name_txt);
				TextView team2_score = (TextView) headerView.findViewById(R.id.team2_score_txt);
				TextView fixture_location = (TextView) headerView.findViewById(R.id.fixture_location_txt);
				TextView match_date = (TextView) headerView.findViewById(R.id.fixturestarttime_txt);
				fixture_location.setTypeface(medium);
				match_date.setTypeface(italic);
				String teamTeamLeagueInfo = "";
				team1_name.setTypeface(medium);
				team2_name.setTypeface(medium);
				team1_score.setTypeface(medium);
				team2_score.setTypeface(medium);
				// For example, if the second and fourth maps hold the current id, arrayList gets
				// both strings and the header uses the fourth.
				for (int j = 0; j < matches.size(); j++) {
					if (((HashMap) matches.get(j)).get(OngoingChallengeFragment.dataStore.
							finishedChallenges.get(i)) != null) {
						teamTeamLeagueInfo = String.valueOf(((HashMap) matches.get(j)).
								get(OngoingChallengeFragment.dataStore.finishedChallenges.get(i)));
						arrayList.add(teamTeamLeagueInfo);
					}
				}
				
				// An id with no entry, or whose text is "null" or empty, adds no card.
				if ((teamTeamLeagueInfo.equalsIgnoreCase("null")) ||
						(teamTeamLeagueInfo.equalsIgnoreCase(""))) {
					continue;
				}
				
				JSONObject teamteamLeagueInfoInstance = null;
				
				// A JSONException here is only logged. The card is still built, with just the
				// header fields set before the failing key, and its rows follow.
				try {
					teamteamLeagueInfoInstance = new JSONObject(teamTeamLeagueInfo);
					String team1Name = teamteamLeagueInfoInstance.getString("Inn1TeamName").trim();
					String team2Name = teamteamLeagueInfoInstance.getString("Inn2TeamName").trim();
					String team1Code = teamteamLeagueInfoInstance.getString("FirstTeamName").trim();
					String team2Code = teamteamLeagueInfoInstance.getString("SecondTeamName").trim();
					fixture_location.setText(teamteamLeagueInfoInstance.getString
							("FixtureLocation").trim());
					// Only the date is shown here: the combined date and start time is parsed as
					// "yyyy-MM-dd HH:mm" and output as "dd MMM yyyy".
					match_date.setText
							(CommonUtilities.getConvertedDateFormatByCurrentLocality(
									teamteamLeagueInfoInstance.getString("FixtureDate") + " "
											+ teamteamLeagueInfoInstance.
											getString("fixturestarttime")
									, "yyyy-MM-dd HH:mm",
									"dd MMM yyyy"));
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
					
					// A second-innings score whose text is "null" or empty shows "-".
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
				}
				
				matchInstanceLayout.addView(headerLayout);
				// The header is followed by a divider before the rows.
				matchInstanceLayout.addView(headerDividerLayout);
				
				// One row per collected string, including the one the header came from.
				for (int k = 0; k < arrayList.size(); k++) {
					View oldV = new View(OngoingChallengeFragment.activity);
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
					LinearLayout dividerLayout = new LinearLayout
							(OngoingChallengeFragment.activity);
					dividerLayout.setBackgroundResource(R.drawable.divider_challenge);
					JSONObject instance = null;
					try {
						instance =
								new JSONObject(((String) arrayList.get(k)));
						// The plain Challengeid string that ChallengeOpenListener passes on as
						// challengeID.
						itemLayout.setTag(instance.getString("Challengeid"));
						itemLayout.setClickable(true);
						CommonUtilities.displayImage(OngoingChallengeFragment.activity, instance.
										getString("ChallengerPicture"),
								challenger_image);
						CommonUtilities.displayImage(OngoingChallengeFragment.activity,
								instance.getString("RecipientPicture"), recipient_image);
						challenger_name_txt.setText(instance.getString("ChallengerUserName").trim());
						recipient_name_txt.setText(instance.getString("RecipientUserName").trim());
						challenger_score_txt.setText(instance.
								getString("ChallengerFunScore"));
						recipient_score_txt.setText(instance.getString("RecipientFunScore"));
						
						String challenge_win_id = "";
						
						// A non-numeric score throws NumberFormatException, which the
						// JSONException catch below does not handle. The whole build then ends in
						// the outer catch, and the current card is not added.
						if (Integer.parseInt(instance.
								getString("ChallengerFunScore")) == Integer.
								parseInt(instance.getString("RecipientFunScore"))) {
							challenge_win_id = "Challenge drawn";
						} else if (Integer.parseInt
								(instance.getString("ChallengerFunScore")) > Integer.
								parseInt(instance.getString("RecipientFunScore"))) {
							challenge_win_id = instance.
									getString("ChallengerUserID").trim();
							
						} else {
							challenge_win_id = instance.
									getString("RecipientUserID").trim();
							
						}
						
						// The winner id is compared with secondaryStore's user id, ignoring case.
						// With TotalBetPoints "30", a winning user sees "Won 30 Funtasy Point",
						// and anyone else who is not in a draw sees "Lose".
						if (challenge_win_id.equalsIgnoreCase("Challenge drawn")) {
							points_value_txt.setText
									("Drawn " + instance.
											getString("TotalBetPoints") + " Funtasy Point");
							
							win_lose_icon.setImageResource(R.drawable.icn_draw);
						} else if (challenge_win_id.equalsIgnoreCase
								(OngoingChallengeFragment.secondaryStore.getUserId())) {
							points_value_txt.setText
									("Won " + instance.
											getString("TotalBetPoints") + " Funtasy Point");
							win_lose_icon.setImageResource(R.drawable.icn_win);
						} else {
							points_value_txt.setText
									("Lose " + instance.
											getString("TotalBetPoints") + " Funtasy Point");
							win_lose_icon.setImageResource(R.drawable.icn_lose);
						}
						
						itemLayout.setOnClickListener
								(new ChallengeOpenListener
										(RecentMatchesLoader2.
												this));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Added even when the row's JSON failed, in which case it has no tag and no
					// click listener.
					matchInstanceLayout.addView(itemLayout);
					matchInstanceLayout.addView(dividerLayout);
				}
				
				OngoingChallengeFragment.challengeLayout.addView(matchInstanceLayout);
			}
			
		} catch (Exception exception) {
			// Cards added before the failure stay in challengeLayout.
			exception.printStackTrace();
		}
	}
	
}
