/*
 * Rebuilds the full scorecard for the current fixture from a cached text file and shows it in the
 * shared LiveScoreCardDetails layout. run reads the file and passes its text to the fixture
 * loader's parser. For each innings whose batting team name is set, it refills the static lists on
 * LiveScoreCardDetails and builds a new vertical LinearLayout holding a team header, batting rows,
 * a totals line, a did-not-bat line, a fall-of-wicket line and bowling rows. Every input and
 * output goes through static fields of LiveScoreCardDetails, so those must be set before run is
 * called, and the second innings overwrites the lists the first innings filled. Because run adds
 * and removes views, it has to run on the UI thread.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own. Each row click listener it creates is handed this instance.
 */
class FullScoreCardLoader implements Runnable {

	/**
	 * Any exception thrown while building is caught at the end and logged. This includes a failed
	 * cast, a missing list, a short list or bad number text. Views attached before the failure
	 * stay on screen.
	 */
	@Override
	public void run() {
		try {
			// The cache path is the app cache directory, then FixtureScoreFile, then the fixture
			// ID with a .txt suffix. For fixture 123 that ends in FixtureScoreFile/123.txt.
			File fileResp = new File(
					CommonUtilities.getAppCacheDir(LiveScoreCardDetails.activity).getAbsolutePath()
							+ File.separator + "FixtureScoreFile"
							+ File.separator + LiveScoreCardDetails.fixtureId + ".txt");
			// When the file is absent, the parser still runs on an empty string, and the
			// missing-entry check below decides what is shown.
			String headerScoreString = "";
			if (fileResp.exists()) {
				headerScoreString = LiveScoreCardDetails.fixtureLoader.readFile(fileResp
						.getAbsolutePath());
			}
			// The outer map is keyed by fixture ID. Each inner map holds scalar values (team
			// names, scores, overs, wickets) and list values under the string keys read below.
			HashMap<String, HashMap<String, Object>> fullCardDetailsMap = LiveScoreCardDetails.fixtureLoader
					.parseLiveScorecard(headerScoreString);
			// If the parsed data has no entry for this fixture, the method returns before the old
			// views are cleared, so the previous scorecard stays on screen. The loading indicator
			// is hidden before returning.
			if (!fullCardDetailsMap
					.containsKey(LiveScoreCardDetails.fixtureId)) {
				LiveScoreCardDetails.loadingDrawable.setVisible(false, false);
				LiveScoreCardDetails.loadingImage.setVisibility(View.GONE);
				return;
			}
			// The old views are cleared only after the fixture entry is confirmed. From here on, a
			// failure can leave the layout empty or holding only the first innings.
			LiveScoreCardDetails.scoreCardDetailsLayout.removeAllViews();

			// One inflater serves every section of both innings.
			LayoutInflater inflator = (LayoutInflater) LiveScoreCardDetails.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// String.valueOf turns a missing key or null value into "null". So an absent team
			// name, a null one and the literal text "null" (any case, spaces trimmed) all skip the
			// whole first-innings block.
			if (!String.valueOf(
					fullCardDetailsMap.get(LiveScoreCardDetails.fixtureId).get(
							"Inning_1_batting_team_name")).trim()
					.equalsIgnoreCase("null")) {
				// This container holds one innings and is attached to scoreCardDetailsLayout only
				// after all of its sections are built.
				LinearLayout mainLayout = new LinearLayout(
						LiveScoreCardDetails.activity);
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// setMargins takes pixels, so these margins are not scaled by screen density.
				params.setMargins(10, 10, 10, 10);
				mainLayout.setLayoutParams(params);
				mainLayout.setOrientation(LinearLayout.VERTICAL);

				// New list objects replace the static ones rather than being cleared, so anything
				// still holding the previous lists keeps the old contents. Entry i of every
				// batting list describes the same batter, and entry i of every bowling list the
				// same bowler.
				LiveScoreCardDetails.inningsListA = new ArrayList<String>();
				LiveScoreCardDetails.inningsListB = new ArrayList<String>();
				LiveScoreCardDetails.overListA = new ArrayList<String>();
				LiveScoreCardDetails.overListB = new ArrayList<String>();
				LiveScoreCardDetails.extrasList = new ArrayList<String>();
				LiveScoreCardDetails.wicketList = new ArrayList<String>();
				LiveScoreCardDetails.partnershipList = new ArrayList<String>();
				LiveScoreCardDetails.squadListB = new ArrayList<String>();
				LiveScoreCardDetails.benchListA = new ArrayList<String>();
				LiveScoreCardDetails.substituteList = new ArrayList<String>();
				LiveScoreCardDetails.benchListB = new ArrayList<String>();
				LiveScoreCardDetails.fallOfWicketList = new ArrayList<String>();
				LiveScoreCardDetails.commentaryList = new ArrayList<String>();
				LiveScoreCardDetails.ballByBallList = new ArrayList<String>();
				LiveScoreCardDetails.matchSummaryList = new ArrayList<String>();
				LiveScoreCardDetails.teamListA = new ArrayList<String>();
				LiveScoreCardDetails.teamListB = new ArrayList<String>();
				LiveScoreCardDetails.playerListA = new ArrayList<String>();
				LiveScoreCardDetails.playerListB = new ArrayList<String>();
				LiveScoreCardDetails.squadListA = new ArrayList<String>();

				// Parsed keys feed the lists as follows: inningsListA gets player IDs,
				// inningsListB batter names, overListA 4s, overListB 6s, extrasList runs,
				// wicketList balls, squadListB wicket type IDs and substituteList catcher names. A
				// missing key hands null to addAll, which throws. The outer catch then logs it
				// before anything from this innings is attached.
				LiveScoreCardDetails.inningsListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingPlayerIDList"));
				LiveScoreCardDetails.inningsListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingPlayerNameList"));
				LiveScoreCardDetails.overListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1Batting4sList"));
				LiveScoreCardDetails.overListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1Batting6sList"));
				LiveScoreCardDetails.extrasList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingRunsList"));
				LiveScoreCardDetails.wicketList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingBallsList"));
				LiveScoreCardDetails.squadListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingWicketTypeIDList"));
				LiveScoreCardDetails.benchListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingWicketTypeNameList"));
				LiveScoreCardDetails.substituteList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingWicketCatchNameList"));
				LiveScoreCardDetails.benchListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BattingWicketBowlerNameList"));
				// Bowling data goes to these lists: fallOfWicketList gets bowler IDs,
				// commentaryList bowler names, ballByBallList overs, matchSummaryList maidens,
				// teamListA runs and teamListB wickets. In this innings the Team1Bowling keys are
				// read with no null test, so a missing one throws.
				LiveScoreCardDetails.fallOfWicketList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingPlayerIDList"));
				LiveScoreCardDetails.commentaryList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingPlayerNameList"));
				LiveScoreCardDetails.ballByBallList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingOversList"));
				LiveScoreCardDetails.matchSummaryList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingMaidenList"));
				LiveScoreCardDetails.teamListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingRunsList"));
				LiveScoreCardDetails.teamListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingWktList"));
				LiveScoreCardDetails.playerListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingWideList"));
				LiveScoreCardDetails.playerListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1BowlingNoBallList"));

				// For each batter, the fantasy score is taken from whichever team's fantasy list
				// contains the player name, checking team 1 first. Matching is by exact name, and
				// indexOf picks the first equal name. A name found in neither list gets an empty
				// score, so partnershipList stays aligned with the batter list.
				for (int i = 0; i < LiveScoreCardDetails.inningsListB.size(); i++) {

					// Example: inningsListB is [A, B] and only A appears, at index 4, in
					// Team1FuntasyPlayerNameList. Then partnershipList becomes
					// [Team1FuntasyPlayerScoreList entry 4, ""]. The score list must reach that
					// index, or get throws.
					if (((ArrayList<String>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team1FuntasyPlayerNameList")).contains(LiveScoreCardDetails.inningsListB
							.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team1FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.inningsListB.get(i));
						LiveScoreCardDetails.partnershipList
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FuntasyPlayerScoreList"))
										.get(index));
					} else if (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team2FuntasyPlayerNameList"))
							.contains(LiveScoreCardDetails.inningsListB
									.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team2FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.inningsListB.get(i));
						LiveScoreCardDetails.partnershipList
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FuntasyPlayerScoreList"))
										.get(index));
					} else {
						LiveScoreCardDetails.partnershipList.add("");
					}
				}

				// The same name-to-fantasy-score lookup is done for bowlers and stored in
				// squadListA. A bowler name in neither fantasy list gets an empty score, so the
				// bowling rows do not run out of scores.
				for (int i = 0; i < LiveScoreCardDetails.commentaryList.size(); i++) {
					// Team 1's fantasy list is searched first here as well. The order changes the
					// result only when a name appears in both teams' lists.
					if (((ArrayList<String>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team1FuntasyPlayerNameList")).contains(LiveScoreCardDetails.commentaryList
							.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team1FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.commentaryList
										.get(i));
						LiveScoreCardDetails.squadListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FuntasyPlayerScoreList"))
										.get(index));
					} else if (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team2FuntasyPlayerNameList"))
							.contains(LiveScoreCardDetails.commentaryList
									.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team2FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.commentaryList
										.get(i));
						LiveScoreCardDetails.squadListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FuntasyPlayerScoreList"))
										.get(index));
					} else {
						LiveScoreCardDetails.squadListA.add("");
					}
				}

				View layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				// Inflating with a null root and attachToRoot false returns a tree with no parent.
				// Only the LinearLayout found by ID is added to mainLayout.
				layoutView = inflator.inflate(
						R.layout.score_card_team_name_header_layout, null,
						false);
				LinearLayout headerLayout = (LinearLayout) layoutView
						.findViewById(R.id.team_name_header_layout);
				TextView teamNameTxt = (TextView) layoutView
						.findViewById(R.id.team_name_txt);

				// Prefixing "" turns the stored object into text. By this point the name is known
				// not to be the text "null".
				teamNameTxt
						.setText(""
								+ fullCardDetailsMap.get(
										LiveScoreCardDetails.fixtureId).get(
										"Inning_1_batting_team_name"));
				mainLayout.addView(headerLayout);

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.batting_score_card_list_item_section, null,
						false);
				LinearLayout headerLine = (LinearLayout) layoutView
						.findViewById(R.id.batting_header_layout);
				// The column header row goes in before any batter rows, so the header sits above
				// them.
				mainLayout.addView(headerLine);

				// One row is built per batter name. The loop is bounded by inningsListB, so every
				// other batting list, partnershipList included, needs at least that many entries
				// or get throws.
				for (int i = 0; i < LiveScoreCardDetails.inningsListB.size(); i++) {
					layoutView = new View(LiveScoreCardDetails.activity);
					if (layoutView != null) {
						ViewGroup parent = (ViewGroup) layoutView.getParent();
						if (parent != null)
							parent.removeView(layoutView);
					}

					layoutView = inflator.inflate(
							R.layout.score_card_batting_list_item, null, false);
					LinearLayout layout = (LinearLayout) layoutView
							.findViewById(R.id.batting_score_card_layout);
					// The batting row reuses view IDs whose names differ from what they show.
					// funtasy_run_over_txt shows runs, funtasy_ball_maiden_txt balls,
					// funtasy_4s_runs_txt 4s and funtasy_6s_wkts_txt 6s.
					TextView overTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_run_over_txt);
					TextView wicketTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView extraTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_4s_runs_txt);
					TextView runnertTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView batterTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_player_name_txt);
					TextView detailTxt = (TextView) layoutView
							.findViewById(R.id.out_details_txt);
					TextView scoreTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_score_txt);

					scoreTxt.setText(LiveScoreCardDetails.partnershipList
							.get(i));
					batterTxt.setText(LiveScoreCardDetails.inningsListB.get(i));
					wicketTxt.setText(LiveScoreCardDetails.wicketList.get(i));
					extraTxt.setText(LiveScoreCardDetails.overListA.get(i));
					overTxt.setText(LiveScoreCardDetails.extrasList.get(i));
					runnertTxt.setText(LiveScoreCardDetails.overListB.get(i));

					// The wicket type ID picks the dismissal text. 1 gives "b bowler", 2 "lbw b
					// bowler", 3 "c catcher b bowler", 4 "st catcher b bowler" and 5 "run out
					// (catcher/bowler)". The catcher comes from substituteList and the bowler from
					// benchListB. For example, ID 3 with catcher A and bowler B shows "c A b B".
					// The comparison ignores case but not spaces.
					if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("1")) {
						detailTxt.setText("b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("2")) {
						detailTxt.setText("lbw b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("3")) {
						detailTxt.setText("c "
								+ LiveScoreCardDetails.substituteList.get(i)
								+ " b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("4")) {
						detailTxt.setText("st "
								+ LiveScoreCardDetails.substituteList.get(i)
								+ " b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("5")) {
						detailTxt.setText("run out ("
								+ LiveScoreCardDetails.substituteList.get(i)
								+ "/" + LiveScoreCardDetails.benchListB.get(i)
								+ ")");
					} else {

						// Any other ID, including an empty one, counts as not out. In the first
						// innings, a not-out batter's name is tinted only while no second-innings
						// batting team is set. Once one exists, the name keeps the layout's
						// default color.
						if (String.valueOf(
								fullCardDetailsMap.get(
										LiveScoreCardDetails.fixtureId).get(
										"Inning_2_batting_team_name")).trim()
								.equalsIgnoreCase("null")) {
							batterTxt.setTextColor(Color.parseColor("#4fb3f4"));
						}
						detailTxt.setText("not out");
					}
					// The row tag carries [player name, player ID] for the click listener, in that
					// order.
					List<String> tagList = new ArrayList<String>();
					tagList.add(LiveScoreCardDetails.inningsListB.get(i));
					tagList.add(LiveScoreCardDetails.inningsListA.get(i));
					layout.setTag(tagList);
					// Each batting row gets its own listener built with this runnable. The row's
					// name and ID travel in its tag rather than as a list index.
					layout.setOnClickListener(new ItemDetailClickListener(this));
					mainLayout.addView(layout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.scorecard_total_scrore_list_item_layout, null,
						false);
				LinearLayout totalLayout = (LinearLayout) layoutView
						.findViewById(R.id.total_score_card_layout);
				TextView runsTxt = (TextView) layoutView
						.findViewById(R.id.total_score_txt);
				TextView runRateTxt = (TextView) layoutView
						.findViewById(R.id.run_rate_txt);

				// The run rate is score divided by overs, both parsed as doubles. For example,
				// "150" and "20" give 7.5 before rounding. The over text is used as a plain
				// decimal, so "12.3" divides as 12.3. Both parses sit outside the inner try, so
				// non-numeric text such as "null" throws to the outer catch and this innings is
				// never attached. Zero overs gives Infinity or NaN instead of an exception.
				double d1 = Double.parseDouble(String.valueOf(fullCardDetailsMap
						.get(LiveScoreCardDetails.fixtureId).get(
								"Inning_1_score")))
						/ Double.parseDouble(String.valueOf(fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Inning_1_over")));

				// Only the rounding and setText are guarded. A failure here leaves the run-rate
				// text at its layout default while the rest of the innings still builds.
				try {
					runRateTxt.setText(String.valueOf(LiveScoreCardDetails
							.roundToDecimals(d1, 2)) + " Runs per over");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The total reads as score/wickets (overs). For example, 150, 3 and 20 become
				// "150/3 (20)". A missing value prints as "null" rather than throwing.
				runsTxt.setText(String.valueOf(fullCardDetailsMap.get(
						LiveScoreCardDetails.fixtureId)
						.get("Inning_1_score"))
						+ "/"
						+ String.valueOf(fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId)
								.get("Inning_1_wicket")) + " ("
						+ String.valueOf(fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId)
								.get("Inning_1_over")) + ")");

				mainLayout.addView(totalLayout);

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(R.layout.player_yet_to_bat, null,
						false);

				LinearLayout yetToBatLayout = (LinearLayout) layoutView
						.findViewById(R.id.yet_to_bet_layout);
				TextView yetToBatTxt = (TextView) layoutView
						.findViewById(R.id.yet_to_bat_txt);

				String playerListStr = "";
				// The did-not-bat names are joined with ", ", so [A, B, C] gives "A, B, C". The
				// list size and each name are read from the map again on every pass. A missing
				// list throws to the outer catch.
				for (int i = 0; i < ((ArrayList<String>) fullCardDetailsMap.get(
						LiveScoreCardDetails.fixtureId).get(
						"Team1YetToBatPlayerNameList")).size(); i++) {

					playerListStr += (i == 0) ? (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team1YetToBatPlayerNameList")).get(i))
							: (", " + ((ArrayList<String>) fullCardDetailsMap
									.get(LiveScoreCardDetails.fixtureId).get(
											"Team1YetToBatPlayerNameList"))
									.get(i));
				}

				// This section is added only when the joined text is non-empty. An empty list, or
				// one holding only a single empty name, leaves it out.
				if (playerListStr.length() != 0) {
					yetToBatTxt.setText("Did not bat: " + playerListStr);
					mainLayout.addView(yetToBatLayout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(R.layout.fall_of_wicket_layout,
						null, false);
				LinearLayout wicketLayout = (LinearLayout) layoutView
						.findViewById(R.id.fall_of_wicket_layout);
				TextView wickeTxt = (TextView) layoutView
						.findViewById(R.id.fall_of_wicket_txt);

				// The four fall-of-wicket lists are rebuilt for each innings. sortedOverList and
				// bowlerListB hold over values typed as Double, so the parser must store that
				// key's over values as Double.
				LiveScoreCardDetails.sortedOverList = new ArrayList<Double>();
				LiveScoreCardDetails.batterListB = new ArrayList<String>();
				LiveScoreCardDetails.bowlerListB = new ArrayList<Double>();
				LiveScoreCardDetails.bowlerListA = new ArrayList<String>();

				LiveScoreCardDetails.sortedOverList
						.addAll((ArrayList<Double>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team1FallOfWicketOverList"));
				// Sorting a copy puts the wickets in ascending over order while the parsed lists
				// keep their own order. Each sorted over is then mapped back to its first matching
				// index to pull the score and player name from the same position. Example: overs
				// [14.0, 10.2] sort to [10.2, 14.0]. 10.2 is found at index 1, so the first entry
				// uses the score and name at index 1.
				Collections.sort(LiveScoreCardDetails.sortedOverList);
				Log.d("funtasy",
						"wicket ovr list aftr sort"
								+ LiveScoreCardDetails.sortedOverList);

				for (int i = 0; i < LiveScoreCardDetails.sortedOverList.size(); i++) {
					if (((ArrayList<Double>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team1FallOfWicketOverList"))
							.contains(LiveScoreCardDetails.sortedOverList
									.get(i))) {
						// indexOf returns the first equal over. If two wickets share an over
						// value, both sorted positions resolve to the first one's score and name,
						// so that entry appears twice.
						int index = ((ArrayList<Double>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team1FallOfWicketOverList"))
								.indexOf(LiveScoreCardDetails.sortedOverList
										.get(i));
						LiveScoreCardDetails.bowlerListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FallOfWicketScoreList"))
										.get(index));
						LiveScoreCardDetails.bowlerListB
								.add(((ArrayList<Double>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FallOfWicketOverList"))
										.get(index));
						LiveScoreCardDetails.batterListB
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FallOfPlayerNameList"))
										.get(index));
					}
				}

				// Each entry reads number-score(name, over), joined with ", ". For example, scores
				// [45, 60], names [A, B] and overs [10.2, 14.0] give "1-45(A, 10.2), 2-60(B,
				// 14.0)". The running number is the position after sorting, and a Double over
				// prints with at least one decimal place.
				String wicketStr = "";
				for (int i = 0; i < LiveScoreCardDetails.bowlerListA.size(); i++) {

					wicketStr = (i == 0) ? (wicketStr + (i + 1)
							+ "-"
							+ (LiveScoreCardDetails.bowlerListA.get(i) + "("
									+ LiveScoreCardDetails.batterListB.get(i)
									+ ", " + LiveScoreCardDetails.bowlerListB
									.get(i)) + ")") : (wicketStr + ", "
							+ (i + 1)
							+ "-"
							+ (LiveScoreCardDetails.bowlerListA.get(i)
									+ "("
									+ LiveScoreCardDetails.batterListB.get(i)
									+ ", " + LiveScoreCardDetails.bowlerListB
									.get(i)) + ")");
				}

				// When no wickets are listed, the string stays empty and the fall-of-wicket
				// section is left out.
				if (wicketStr.length() != 0) {
					wickeTxt.setText("Fall of wicket: " + wicketStr);
					mainLayout.addView(wicketLayout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.bowling_score_card_list_item_section, null,
						false);
				LinearLayout bollingHeaderLine = (LinearLayout) layoutView
						.findViewById(R.id.bowling_header_layout);
				// The bowling header is always added, even when there are no bowler rows.
				mainLayout.addView(bollingHeaderLine);

				// One row is built per bowler name. The loop is bounded by commentaryList, so
				// squadListA and the other bowling lists need at least that many entries.
				for (int i = 0; i < LiveScoreCardDetails.commentaryList.size(); i++) {
					layoutView = new View(LiveScoreCardDetails.activity);
					if (layoutView != null) {
						ViewGroup parent = (ViewGroup) layoutView.getParent();
						if (parent != null)
							parent.removeView(layoutView);
					}

					layoutView = inflator.inflate(
							R.layout.score_card_list_item, null, false);
					LinearLayout layout = (LinearLayout) layoutView
							.findViewById(R.id.bowling_score_card_layout);
					// The bowling row uses the same view IDs with other meanings.
					// funtasy_run_over_txt shows overs, funtasy_ball_maiden_txt maidens,
					// funtasy_4s_runs_txt runs and funtasy_6s_wkts_txt wickets.
					TextView overTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_run_over_txt);
					TextView maidenTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView runTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_4s_runs_txt);
					TextView wTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView bowlerTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_player_name_txt);
					TextView scoreTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_score_txt);

					overTxt.setText(LiveScoreCardDetails.ballByBallList.get(i));
					bowlerTxt.setText(LiveScoreCardDetails.commentaryList
							.get(i));
					wTxt.setText(LiveScoreCardDetails.teamListB.get(i));
					runTxt.setText(LiveScoreCardDetails.teamListA.get(i));
					scoreTxt.setText(LiveScoreCardDetails.squadListA.get(i));
					maidenTxt
							.setText(LiveScoreCardDetails.matchSummaryList
									.get(i));

					// The bowler row tag carries [bowler name, bowler ID] for the click listener.
					List<String> tagList = new ArrayList<String>();
					tagList.add(LiveScoreCardDetails.commentaryList.get(i));
					// The bowler ID comes from fallOfWicketList, which was filled from the bowling
					// player ID key, not from fall-of-wicket data.
					tagList.add(LiveScoreCardDetails.fallOfWicketList.get(i));
					layout.setTag(tagList);
					// First-innings bowler rows use ItemClickListener, while first-innings batter
					// rows use ItemDetailClickListener. Each is handed this runnable.
					layout.setOnClickListener(new ItemClickListener(this));
					mainLayout.addView(layout);
				}
				// The innings is attached only after every section is built. An exception anywhere
				// above leaves none of it on screen.
				LiveScoreCardDetails.scoreCardDetailsLayout.addView(mainLayout);
			}

			// The second innings is handled on its own. It is reached even when the first was
			// skipped, and its team name goes through the same "null" test.
			if (!String.valueOf(
					fullCardDetailsMap.get(LiveScoreCardDetails.fixtureId).get(
							"Inning_2_batting_team_name")).trim()
					.equalsIgnoreCase("null")) {
				// A separate container is built for this innings and added after the first
				// innings' container, so it appears below it.
				LinearLayout mainLayout = new LinearLayout(
						LiveScoreCardDetails.activity);
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.setMargins(10, 10, 10, 10);
				mainLayout.setLayoutParams(params);
				mainLayout.setOrientation(LinearLayout.VERTICAL);

				// The static lists are replaced again. After a run that builds both innings, they
				// hold second-innings data.
				LiveScoreCardDetails.inningsListA = new ArrayList<String>();
				LiveScoreCardDetails.inningsListB = new ArrayList<String>();
				LiveScoreCardDetails.overListA = new ArrayList<String>();
				LiveScoreCardDetails.overListB = new ArrayList<String>();
				LiveScoreCardDetails.extrasList = new ArrayList<String>();
				LiveScoreCardDetails.wicketList = new ArrayList<String>();
				LiveScoreCardDetails.partnershipList = new ArrayList<String>();
				LiveScoreCardDetails.squadListB = new ArrayList<String>();
				LiveScoreCardDetails.benchListA = new ArrayList<String>();
				LiveScoreCardDetails.substituteList = new ArrayList<String>();
				LiveScoreCardDetails.benchListB = new ArrayList<String>();
				LiveScoreCardDetails.fallOfWicketList = new ArrayList<String>();
				LiveScoreCardDetails.commentaryList = new ArrayList<String>();
				LiveScoreCardDetails.ballByBallList = new ArrayList<String>();
				LiveScoreCardDetails.matchSummaryList = new ArrayList<String>();
				LiveScoreCardDetails.teamListA = new ArrayList<String>();
				LiveScoreCardDetails.teamListB = new ArrayList<String>();
				LiveScoreCardDetails.playerListA = new ArrayList<String>();
				LiveScoreCardDetails.playerListB = new ArrayList<String>();
				LiveScoreCardDetails.squadListA = new ArrayList<String>();

				// The same list-to-key mapping as in the first innings is used here, with Team2
				// keys. A missing batting key still throws to the outer catch. At that point the
				// first innings, if built, is already attached.
				LiveScoreCardDetails.inningsListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingPlayerIDList"));

				LiveScoreCardDetails.inningsListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingPlayerNameList"));
				LiveScoreCardDetails.overListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2Batting4sList"));
				LiveScoreCardDetails.overListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2Batting6sList"));
				LiveScoreCardDetails.extrasList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingRunsList"));
				LiveScoreCardDetails.wicketList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingBallsList"));
				LiveScoreCardDetails.squadListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingWicketTypeIDList"));
				LiveScoreCardDetails.benchListA
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingWicketTypeNameList"));
				LiveScoreCardDetails.substituteList
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingWicketCatchNameList"));
				LiveScoreCardDetails.benchListB
						.addAll((ArrayList<String>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2BattingWicketBowlerNameList"));
				// Only the bowler ID key is tested. When it is absent, none of the second-innings
				// bowling lists are filled and commentaryList stays empty. Both bowler loops below
				// then run zero times, leaving just the bowling header.
				if ((ArrayList<String>) fullCardDetailsMap.get(
						LiveScoreCardDetails.fixtureId).get(
						"Team2BowlingPlayerIDList") != null) {
					LiveScoreCardDetails.fallOfWicketList
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingPlayerIDList"));
					LiveScoreCardDetails.commentaryList
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingPlayerNameList"));
					LiveScoreCardDetails.ballByBallList
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingOversList"));
					LiveScoreCardDetails.matchSummaryList
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingMaidenList"));
					LiveScoreCardDetails.teamListA
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingRunsList"));
					LiveScoreCardDetails.teamListB
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingWktList"));
					LiveScoreCardDetails.playerListA
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingWideList"));
					LiveScoreCardDetails.playerListB
							.addAll((ArrayList<String>) fullCardDetailsMap.get(
									LiveScoreCardDetails.fixtureId).get(
									"Team2BowlingNoBallList"));
				}

				// Here team 2's fantasy list is searched first, then team 1's, the reverse of the
				// first innings. The result differs only for a name present in both lists. Names
				// found in neither get "", keeping partnershipList aligned with the batters.
				for (int i = 0; i < LiveScoreCardDetails.inningsListB.size(); i++) {

					if (((ArrayList<String>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team2FuntasyPlayerNameList")).contains(LiveScoreCardDetails.inningsListB
							.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team2FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.inningsListB.get(i));
						LiveScoreCardDetails.partnershipList
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FuntasyPlayerScoreList"))
										.get(index));
					} else if (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team1FuntasyPlayerNameList"))
							.contains(LiveScoreCardDetails.inningsListB
									.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team1FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.inningsListB
										.get(i));
						LiveScoreCardDetails.partnershipList
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FuntasyPlayerScoreList"))
										.get(index));
					} else {
						LiveScoreCardDetails.partnershipList.add("");
					}
				}

				// Bowler fantasy scores follow the same team-2-first order into squadListA. This
				// loop runs only when the bowling lists were filled above.
				for (int i = 0; i < LiveScoreCardDetails.commentaryList.size(); i++) {
					if (((ArrayList<String>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team2FuntasyPlayerNameList")).contains(LiveScoreCardDetails.commentaryList
							.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team2FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.commentaryList
										.get(i));
						LiveScoreCardDetails.squadListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FuntasyPlayerScoreList"))
										.get(index));
					} else if (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team1FuntasyPlayerNameList"))
							.contains(LiveScoreCardDetails.commentaryList
									.get(i))) {
						int index = ((ArrayList<String>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team1FuntasyPlayerNameList"))
								.indexOf(LiveScoreCardDetails.commentaryList
										.get(i));
						LiveScoreCardDetails.squadListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team1FuntasyPlayerScoreList"))
										.get(index));
					} else {
						LiveScoreCardDetails.squadListA.add("");
					}

				}

				View layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				// As in the first innings, the inflated tree has no parent, and only the looked-up
				// header layout is added.
				layoutView = inflator.inflate(
						R.layout.score_card_team_name_header_layout, null,
						false);
				LinearLayout headerLayout = (LinearLayout) layoutView
						.findViewById(R.id.team_name_header_layout);
				TextView teamNameTxt = (TextView) layoutView
						.findViewById(R.id.team_name_txt);

				teamNameTxt
						.setText(""
								+ fullCardDetailsMap.get(
										LiveScoreCardDetails.fixtureId).get(
										"Inning_2_batting_team_name"));
				mainLayout.addView(headerLayout);

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.batting_score_card_list_item_section, null,
						false);
				LinearLayout headerLine = (LinearLayout) layoutView
						.findViewById(R.id.batting_header_layout);
				mainLayout.addView(headerLine);

				// Batter rows follow the same rules as the first innings: all batting lists must
				// be at least as long as inningsListB, and the columns keep the same meanings.
				for (int i = 0; i < LiveScoreCardDetails.inningsListB.size(); i++) {
					layoutView = new View(LiveScoreCardDetails.activity);
					if (layoutView != null) {
						ViewGroup parent = (ViewGroup) layoutView.getParent();
						if (parent != null)
							parent.removeView(layoutView);
					}

					layoutView = inflator.inflate(
							R.layout.score_card_batting_list_item, null, false);
					LinearLayout layout = (LinearLayout) layoutView
							.findViewById(R.id.batting_score_card_layout);
					TextView overTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_run_over_txt);
					TextView wicketTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView extraTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_4s_runs_txt);
					TextView runnertTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView batterTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_player_name_txt);
					TextView detailTxt = (TextView) layoutView
							.findViewById(R.id.out_details_txt);
					TextView scoreTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_score_txt);

					scoreTxt.setText(LiveScoreCardDetails.partnershipList
							.get(i));
					batterTxt.setText(LiveScoreCardDetails.inningsListB.get(i));
					wicketTxt.setText(LiveScoreCardDetails.wicketList.get(i));
					extraTxt.setText(LiveScoreCardDetails.overListA.get(i));
					overTxt.setText(LiveScoreCardDetails.extrasList.get(i));
					runnertTxt.setText(LiveScoreCardDetails.overListB.get(i));

					// The dismissal IDs map exactly as in the first innings. For example, ID 5
					// with A and B gives "run out (A/B)".
					if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("1")) {
						detailTxt.setText("b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("2")) {
						detailTxt.setText("lbw b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("3")) {
						detailTxt.setText("c "
								+ LiveScoreCardDetails.substituteList.get(i)
								+ " b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("4")) {
						detailTxt.setText("st "
								+ LiveScoreCardDetails.substituteList.get(i)
								+ " b "
								+ LiveScoreCardDetails.benchListB.get(i));
					} else if (LiveScoreCardDetails.squadListB.get(i)
							.equalsIgnoreCase("5")) {
						detailTxt.setText("run out ("
								+ LiveScoreCardDetails.substituteList.get(i)
								+ "/" + LiveScoreCardDetails.benchListB.get(i)
								+ ")");
					} else {
						// Unlike the first innings, a not-out batter here is always tinted,
						// whatever other fields hold.
						batterTxt.setTextColor(Color.parseColor("#4fb3f4"));
						detailTxt.setText("not out");
					}
					List<String> tagList = new ArrayList<String>();
					tagList.add(LiveScoreCardDetails.inningsListB.get(i));
					tagList.add(LiveScoreCardDetails.inningsListA.get(i));
					layout.setTag(tagList);
					// Second-innings batter rows use ItemLoadClickListener. Their tag still holds
					// [player name, player ID].
					layout.setOnClickListener(new ItemLoadClickListener(this));
					mainLayout.addView(layout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.scorecard_total_scrore_list_item_layout, null,
						false);
				LinearLayout totalLayout = (LinearLayout) layoutView
						.findViewById(R.id.total_score_card_layout);
				TextView runsTxt = (TextView) layoutView
						.findViewById(R.id.total_score_txt);
				TextView runRateTxt = (TextView) layoutView
						.findViewById(R.id.run_rate_txt);

				// The run rate is computed as in the first innings from the Inning_2 score and
				// overs. Non-numeric text throws to the outer catch, and this innings is then not
				// attached.
				double d2 = Double.parseDouble(String.valueOf(fullCardDetailsMap
						.get(LiveScoreCardDetails.fixtureId).get(
								"Inning_2_score")))
						/ Double.parseDouble(String.valueOf(fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Inning_2_over")));

				// Only the rounding and display are guarded here too, so a failure just skips the
				// run-rate text.
				try {
					runRateTxt.setText(String.valueOf(LiveScoreCardDetails
							.roundToDecimals(d2, 2)) + " Runs per over");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The total shows the Inning_2 score, wickets and overs in the same "score/wickets
				// (overs)" form.
				runsTxt.setText(String.valueOf(fullCardDetailsMap.get(
						LiveScoreCardDetails.fixtureId)
						.get("Inning_2_score"))
						+ "/"
						+ String.valueOf(fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId)
								.get("Inning_2_wicket")) + " ("
						+ String.valueOf(fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId)
								.get("Inning_2_over")) + ")");

				mainLayout.addView(totalLayout);

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(R.layout.player_yet_to_bat, null,
						false);

				LinearLayout yetToBatLayout = (LinearLayout) layoutView
						.findViewById(R.id.yet_to_bet_layout);
				TextView yetToBatTxt = (TextView) layoutView
						.findViewById(R.id.yet_to_bat_txt);

				String playerListStr = "";
				// The Team2 did-not-bat names are joined with ", " in the same way. The section is
				// added only when the result is non-empty.
				for (int i = 0; i < ((ArrayList<String>) fullCardDetailsMap.get(
						LiveScoreCardDetails.fixtureId).get(
						"Team2YetToBatPlayerNameList")).size(); i++) {

					playerListStr += (i == 0) ? (((ArrayList<String>) fullCardDetailsMap
							.get(LiveScoreCardDetails.fixtureId).get(
									"Team2YetToBatPlayerNameList")).get(i))
							: (", " + ((ArrayList<String>) fullCardDetailsMap
									.get(LiveScoreCardDetails.fixtureId).get(
											"Team2YetToBatPlayerNameList"))
									.get(i));
				}

				if (playerListStr.length() != 0) {
					yetToBatTxt.setText("Did not bat: " + playerListStr);
					mainLayout.addView(yetToBatLayout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(R.layout.fall_of_wicket_layout,
						null, false);
				LinearLayout wicketLayout = (LinearLayout) layoutView
						.findViewById(R.id.fall_of_wicket_layout);
				TextView wickeTxt = (TextView) layoutView
						.findViewById(R.id.fall_of_wicket_txt);

				LiveScoreCardDetails.sortedOverList = new ArrayList<Double>();
				LiveScoreCardDetails.batterListB = new ArrayList<String>();
				LiveScoreCardDetails.bowlerListB = new ArrayList<Double>();
				LiveScoreCardDetails.bowlerListA = new ArrayList<String>();

				// The second-innings overs are sorted on a copy and mapped back by first matching
				// index, so duplicate overs again repeat the first match's score and name.
				LiveScoreCardDetails.sortedOverList
						.addAll((ArrayList<Double>) fullCardDetailsMap.get(
								LiveScoreCardDetails.fixtureId).get(
								"Team2FallOfWicketOverList"));
				Collections.sort(LiveScoreCardDetails.sortedOverList);
				Log.d("funtasy",
						"wicket ovr list aftr sort"
								+ LiveScoreCardDetails.sortedOverList);

				for (int i = 0; i < LiveScoreCardDetails.sortedOverList.size(); i++) {
					if (((ArrayList<Double>) fullCardDetailsMap.get(
							LiveScoreCardDetails.fixtureId).get(
							"Team2FallOfWicketOverList"))
							.contains(LiveScoreCardDetails.sortedOverList
									.get(i))) {
						int index = ((ArrayList<Double>) fullCardDetailsMap
								.get(LiveScoreCardDetails.fixtureId).get(
										"Team2FallOfWicketOverList"))
								.indexOf(LiveScoreCardDetails.sortedOverList
										.get(i));
						LiveScoreCardDetails.bowlerListA
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FallOfWicketScoreList"))
										.get(index));
						LiveScoreCardDetails.bowlerListB
								.add(((ArrayList<Double>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FallOfWicketOverList"))
										.get(index));
						LiveScoreCardDetails.batterListB
								.add(((ArrayList<String>) fullCardDetailsMap
										.get(LiveScoreCardDetails.fixtureId)
										.get("Team2FallOfPlayerNameList"))
										.get(index));
					}
				}

				String wicketStr = "";
				for (int i = 0; i < LiveScoreCardDetails.bowlerListA.size(); i++) {

					// The numbering restarts at 1 for this innings, since wicketStr and the lists
					// were rebuilt.
					wicketStr = (i == 0) ? (wicketStr + (i + 1)
							+ "-"
							+ (LiveScoreCardDetails.bowlerListA.get(i) + "("
									+ LiveScoreCardDetails.batterListB.get(i)
									+ ", " + LiveScoreCardDetails.bowlerListB
									.get(i)) + ")") : (wicketStr + ", "
							+ (i + 1)
							+ "-"
							+ (LiveScoreCardDetails.bowlerListA.get(i)
									+ "("
									+ LiveScoreCardDetails.batterListB.get(i)
									+ ", " + LiveScoreCardDetails.bowlerListB
									.get(i)) + ")");
				}

				if (wicketStr.length() != 0) {
					wickeTxt.setText("Fall of wicket: " + wicketStr);
					mainLayout.addView(wicketLayout);
				}

				layoutView = new View(LiveScoreCardDetails.activity);
				if (layoutView != null) {
					ViewGroup parent = (ViewGroup) layoutView.getParent();
					if (parent != null)
						parent.removeView(layoutView);
				}

				layoutView = inflator.inflate(
						R.layout.bowling_score_card_list_item_section, null,
						false);
				LinearLayout bollingHeaderLine = (LinearLayout) layoutView
						.findViewById(R.id.bowling_header_layout);
				// The bowling header is added even when the bowler ID key was absent and no bowler
				// rows follow.
				mainLayout.addView(bollingHeaderLine);

				// One row per second-innings bowler, bounded by commentaryList. The row's tag
				// holds the bowler name and the ID from fallOfWicketList.
				for (int i = 0; i < LiveScoreCardDetails.commentaryList.size(); i++) {
					layoutView = new View(LiveScoreCardDetails.activity);
					if (layoutView != null) {
						ViewGroup parent = (ViewGroup) layoutView.getParent();
						if (parent != null)
							parent.removeView(layoutView);
					}

					layoutView = inflator.inflate(
							R.layout.score_card_list_item, null, false);
					LinearLayout layout = (LinearLayout) layoutView
							.findViewById(R.id.bowling_score_card_layout);
					TextView overTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_run_over_txt);
					TextView maidenTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView runTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_4s_runs_txt);
					TextView wTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView bowlerTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_player_name_txt);
					TextView scoreTxt = (TextView) layoutView
							.findViewById(R.id.funtasy_score_txt);

					overTxt.setText(LiveScoreCardDetails.ballByBallList.get(i));
					bowlerTxt.setText(LiveScoreCardDetails.commentaryList
							.get(i));
					wTxt.setText(LiveScoreCardDetails.teamListB.get(i));
					runTxt.setText(LiveScoreCardDetails.teamListA.get(i));
					scoreTxt.setText(LiveScoreCardDetails.squadListA.get(i));
					maidenTxt
							.setText(LiveScoreCardDetails.matchSummaryList
									.get(i));

					List<String> tagList = new ArrayList<String>();
					tagList.add(LiveScoreCardDetails.commentaryList.get(i));
					tagList.add(LiveScoreCardDetails.fallOfWicketList.get(i));
					layout.setTag(tagList);
					// Second-innings bowler rows use ItemReloadClickListener, the fourth listener
					// class, each built with this runnable.
					layout.setOnClickListener(new ItemReloadClickListener(this));
					mainLayout.addView(layout);
				}

				// This attaches the second innings below any first innings added earlier in the
				// same run.
				LiveScoreCardDetails.scoreCardDetailsLayout.addView(mainLayout);
			}

		} catch (Exception e) {
			// The exception is logged through AppLogger under the labels given and then swallowed.
			// Execution falls through to hiding the loading indicator, and whatever was attached
			// before the failure stays visible.
			AppLogger.logError("FullScoreCard",
					"eventPerformed()", "", e);
		}
		// The loading indicator is hidden after both success and a caught failure; the early
		// return for a missing fixture hides it itself.
		LiveScoreCardDetails.loadingDrawable.setVisible(false, false);
		LiveScoreCardDetails.loadingImage.setVisibility(View.GONE);
	}
}
