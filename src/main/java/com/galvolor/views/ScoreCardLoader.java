/*
 * Builds the full scorecard of one fixture from a cached text file and places it in
 * RecentChallengeDetails.scoreCardDetailsLayout, one vertical block per innings whose batting team
 * name is set. run() reads the fixture's file from the app cache and has
 * RecentChallengeDetails.profileStore parse it into a map keyed by fixture id. For each innings it
 * copies that fixture's parallel lists into static lists on RecentChallengeDetails, then inflates
 * header, row, total, did-not-bat, fall-of-wicket and bowling views from them. Each innings
 * reassigns the same static lists, so after a run they hold the last innings drawn. Because it
 * changes views, it has to run on the Android main thread; any exception is logged and ends the
 * build, and the progress indicator is hidden on each exit path.
 */
package com.galvolor.views;

import android.content.Context;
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
 * Has no fields of its own: every input (activity, fixtureId, profileStore) and every output (the
 * layout and the item lists) is a static member of RecentChallengeDetails, so each run overwrites
 * what the previous run left there.
 */
class ScoreCardLoader implements Runnable {
	
  
	/**
	 * Work happens in a fixed order: read and parse the cache file, bail out if the fixture is
	 * absent, clear the container, build innings one, build innings two, then hide the progress
	 * views. Each innings block is added to the screen only once it is complete.
	 */
	@Override
	public void run() {
		
		try {
			// The path is the app cache dir, then a FixtureScoreFile folder, then the fixture id
			// with a .txt suffix; for fixture id 1234 that is <cache>/FixtureScoreFile/1234.txt.
			File scoreCardFile = new File(CommonUtilities.getAppCacheDir(RecentChallengeDetails.activity).getAbsolutePath()+File.separator+"FixtureScoreFile"+File.separator+RecentChallengeDetails.fixtureId+".txt");
			String oldDataString ="";
			// When no cached file exists yet, the parser is handed the empty initial string
			// instead of file contents, and the containsKey check below decides whether anything
			// is drawn.
			if(scoreCardFile.exists()){
				oldDataString = RecentChallengeDetails.profileStore.readFile(scoreCardFile.getAbsolutePath());
			}
			
			// The outer key is the fixture id; the inner map holds plain values (team names,
			// score, wickets, overs) and lists under fixed key names. The casts below are
			// unchecked, so a value of an unexpected type shows up as a ClassCastException, which
			// the outer catch handles.
			HashMap<String, HashMap<String, Object>> fixtureMapInner = RecentChallengeDetails.profileStore.parseLiveScorecard(oldDataString);
	    
			// Returning here leaves any scorecard already on screen in place; the progress
			// indicator is hidden first.
			if(!fixtureMapInner.containsKey(RecentChallengeDetails.fixtureId)){
				RecentChallengeDetails.progressImage.setVisibility(View.GONE);
				RecentChallengeDetails.progressDrawable.setVisible(false,false);
				return;
			}
			
			// Clearing only after the fixture check means a successful run replaces the whole
			// card. If an exception is thrown later, the container keeps only what was added
			// before it: nothing, or just the innings-one block.
			RecentChallengeDetails.scoreCardDetailsLayout.removeAllViews();
			
			// One inflater serves every inflate call in both innings.
			LayoutInflater inflater = (LayoutInflater)RecentChallengeDetails.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// String.valueOf turns a missing key or a null value into "null", so this one test
			// skips innings one both when the name is absent and when it is the text "null" in any
			// case, with surrounding spaces ignored.
			if (!String.valueOf(fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_1_batting_team_name")).trim().equalsIgnoreCase("null")) {

				// Margins passed to setMargins are in pixels, so the 10 on each side is not scaled
				// by screen density.
				LinearLayout scoreCardLayout = new LinearLayout(RecentChallengeDetails.activity);
				LayoutParams scoreCardLayoutParams = new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				scoreCardLayoutParams.setMargins(10, 10, 10, 10);
				scoreCardLayout.setLayoutParams(scoreCardLayoutParams);
				scoreCardLayout.setOrientation(LinearLayout.VERTICAL);
				// Fresh lists are created rather than cleared, so any object still holding a
				// reference to an older list keeps its old contents. All twenty are reset before
				// any are filled.
				RecentChallengeDetails.challengerPoints = new ArrayList<String>();
				RecentChallengeDetails.recipientPoints = new ArrayList<String>();
				RecentChallengeDetails.teamOneItems = new ArrayList<String>();
				RecentChallengeDetails.teamTwoItems = new ArrayList<String>();
				RecentChallengeDetails.scoreItems = new ArrayList<String>();
				RecentChallengeDetails.playerItems = new ArrayList<String>();
				RecentChallengeDetails.bettingItems = new ArrayList<String>();
				RecentChallengeDetails.historyItems = new ArrayList<String>();
				RecentChallengeDetails.archivedItems = new ArrayList<String>();
				RecentChallengeDetails.removedItems = new ArrayList<String>();
				RecentChallengeDetails.shareItems = new ArrayList<String>();
				RecentChallengeDetails.bowlerIdItems = new ArrayList<String>();
				RecentChallengeDetails.summaryItems = new ArrayList<String>();
				RecentChallengeDetails.detailItems = new ArrayList<String>();
				RecentChallengeDetails.pointItems = new ArrayList<String>();
				RecentChallengeDetails.winnerItems = new ArrayList<String>();
				RecentChallengeDetails.loserItems = new ArrayList<String>();
				RecentChallengeDetails.drawItems = new ArrayList<String>();
				RecentChallengeDetails.cancelItems = new ArrayList<String>();
				RecentChallengeDetails.pendingItems = new ArrayList<String>();

				// These lists are parallel by index: position i of the ID, name, 4s, 6s, runs,
				// balls and wicket lists all describe the same batter. The row loop below indexes
				// every list by the size of recipientPoints, so each must be at least that long or
				// get(i) throws.
				RecentChallengeDetails.challengerPoints.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingPlayerIDList"));
				RecentChallengeDetails.recipientPoints.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingPlayerNameList"));
				RecentChallengeDetails.teamOneItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1Batting4sList"));
				RecentChallengeDetails.teamTwoItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1Batting6sList"));
				RecentChallengeDetails.scoreItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingRunsList"));
				RecentChallengeDetails.playerItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingBallsList"));
				RecentChallengeDetails.historyItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingWicketTypeIDList"));
				RecentChallengeDetails.archivedItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingWicketTypeNameList"));
				RecentChallengeDetails.removedItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingWicketCatchNameList"));
				RecentChallengeDetails.shareItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BattingWicketBowlerNameList"));
				// The same index rule holds for the bowling lists, which are driven by the size of
				// summaryItems. Innings one has no null guard here, unlike innings two:
				// addAll(null) throws a NullPointerException and ends the run through the outer
				// catch.
				RecentChallengeDetails.bowlerIdItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingPlayerIDList"));
				RecentChallengeDetails.summaryItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingPlayerNameList"));
				RecentChallengeDetails.detailItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingOversList"));
				RecentChallengeDetails.pointItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingMaidenList"));
				RecentChallengeDetails.winnerItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingRunsList"));
				RecentChallengeDetails.loserItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingWktList"));
				RecentChallengeDetails.drawItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingWideList"));
				RecentChallengeDetails.cancelItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1BowlingNoBallList"));

				// Finds each batter's funtasy score by name, looking in this innings' team first
				// and then the other team. indexOf returns the first match, so two players with
				// the same name get the same score. A batter found in neither list adds an empty
				// score, so bettingItems stays in step with recipientPoints.
				for(int i=0;i<RecentChallengeDetails.recipientPoints.size();i++){

					if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(RecentChallengeDetails.recipientPoints.get(i))){
						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.recipientPoints.get(i));
						RecentChallengeDetails.bettingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));

					}else if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(RecentChallengeDetails.recipientPoints.get(i))){

						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.recipientPoints.get(i));
						RecentChallengeDetails.bettingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
					}else{
						RecentChallengeDetails.bettingItems.add("");
					}
				}

				// This is the same name-to-score lookup for bowlers, filling pendingItems in step
				// with summaryItems under the same first-match rule. A bowler found in neither list
				// adds an empty score.
				for(int i=0;i<RecentChallengeDetails.summaryItems.size();i++){

					if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(RecentChallengeDetails.summaryItems.get(i))){
						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.summaryItems.get(i));
						RecentChallengeDetails.pendingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));

					}else if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(RecentChallengeDetails.summaryItems.get(i))){

						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.summaryItems.get(i));
						RecentChallengeDetails.pendingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));
					}else{
						RecentChallengeDetails.pendingItems.add("");
					}
				}
				View view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				// Inflating with a null root and attachToRoot false returns the layout's root
				// unattached. The named LinearLayout is then taken out of it by id and added to
				// this innings' container.
				view = inflater.inflate(
						R.layout.score_card_team_name_header_layout, null, false);
				LinearLayout teamNameHeaderLayout = (LinearLayout)view.findViewById(R.id.team_name_header_layout);
				TextView teamNameTxt =(TextView)view.findViewById(R.id.team_name_txt);
				// Appending "" turns the stored Object into text; the check above has already
				// ruled out the value "null".
				teamNameTxt.setText(fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_1_batting_team_name")+"");
				scoreCardLayout.addView(teamNameHeaderLayout);
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.batting_score_card_list_item_section, null, false);
				LinearLayout battingHeaderLayout = (LinearLayout)view.findViewById(R.id.batting_header_layout);
				scoreCardLayout.addView(battingHeaderLayout);
				// One row is inflated per batter, in the order of the name list from the parsed
				// data.
				for (int i = 0; i < RecentChallengeDetails.recipientPoints.size(); i++) {
					view = new View(RecentChallengeDetails.activity);
					if (view != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}
					view = inflater.inflate(
							R.layout.score_card_batting_list_item, null, false);
					LinearLayout battingScoreCardLayout = (LinearLayout)view.findViewById(R.id.batting_score_card_layout);
					TextView funtasyRunsOverTxt =(TextView)view.findViewById(R.id.funtasy_run_over_txt);
					TextView funtasyBallsMaidenTxt =(TextView)view.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView funtasy4sRunsTxt =(TextView)view.findViewById(R.id.funtasy_4s_runs_txt);
					TextView funtasy6sWktsTxt =(TextView)view.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView funtasyPlayerNameTxt =(TextView)view.findViewById(R.id.funtasy_player_name_txt);
					TextView outDetailsTxt =(TextView)view.findViewById(R.id.out_details_txt);
					TextView funtasyScoreTxt =(TextView)view.findViewById(R.id.funtasy_score_txt);

					// Field mapping for a batting row: score text gets the looked-up funtasy
					// score, ball_maiden gets balls faced, 4s_runs gets fours, run_over gets runs
					// and 6s_wkts gets sixes.
					funtasyScoreTxt.setText(RecentChallengeDetails.bettingItems.get(i));
					funtasyPlayerNameTxt.setText(RecentChallengeDetails.recipientPoints.get(i));
					funtasyBallsMaidenTxt.setText(RecentChallengeDetails.playerItems.get(i));
					funtasy4sRunsTxt.setText(RecentChallengeDetails.teamOneItems.get(i));
					funtasyRunsOverTxt.setText(RecentChallengeDetails.scoreItems.get(i));
					funtasy6sWktsTxt.setText(RecentChallengeDetails.teamTwoItems.get(i));
					// The wicket-type code picks the dismissal text, using the catcher/fielder
					// list (removedItems) and the bowler list (shareItems). For code "3" with
					// fielder F and bowler B the text is "c F b B"; code "1" gives "b B". The
					// comparisons are on strings, so " 3" or "3.0" match nothing.
					if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("1")) {
						outDetailsTxt.setText("b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("2")) {
						outDetailsTxt.setText("lbw b "
								+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("3")) {
						outDetailsTxt.setText("c "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("4")) {
						outDetailsTxt.setText("st "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("5")) {
						outDetailsTxt.setText("run out ("+ RecentChallengeDetails.removedItems.get(i)+ "/"+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("6")
							|| RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("13")
							|| RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("20")) {
						outDetailsTxt.setText("hit wkt b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("8")) {
						outDetailsTxt.setText("not out");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("10")) {
						outDetailsTxt.setText("Retired");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("19")) {
						outDetailsTxt.setText("Hit the Ball twice");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("14")) {
						// Codes 14, 12, 15 and 18 are the substitute and bat-and-pad forms and
						// take the fielder name, as codes 3, 4 and 5 do.
						outDetailsTxt.setText("c (sub) "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("12")) {
						outDetailsTxt.setText("Bat & Pad " + RecentChallengeDetails.removedItems.get(i) + " b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("15")) {
						outDetailsTxt.setText("run out (sub) ("+ RecentChallengeDetails.removedItems.get(i)+ "/"+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("18")) {
						outDetailsTxt.setText("st (sub)"+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("7")) {
						outDetailsTxt.setText("Handled the Ball");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("11")) {
						outDetailsTxt.setText("Absent");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("16") || RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("17")) {
						outDetailsTxt.setText("Obstructing the field");
					}
					// The tag is a two-item list, [player name, player id], in that order. The
					// click listener reads it from the clicked row.
					List<String> values = new ArrayList<String>();
					values.add(RecentChallengeDetails.recipientPoints.get(i));
					values.add(RecentChallengeDetails.challengerPoints.get(i));
					battingScoreCardLayout.setTag(values);
					// Each section has its own listener class, named by its innings and by batting
					// or bowling.
					battingScoreCardLayout.setOnClickListener(new Innings1BattingTagClickListener(this));
					// Rows are added directly under the batting header, so their order on screen
					// is the order of the batting lists.
					scoreCardLayout.addView(battingScoreCardLayout);
				}
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}

				view = inflater.inflate(
						R.layout.scorecard_total_scrore_list_item_layout, null, false);
				// The total row shows score/wickets (overs) plus a run rate.
				LinearLayout totalScoreCardLayout = (LinearLayout)view.findViewById(R.id.total_score_card_layout);
				TextView totalScoreTxt =(TextView)view.findViewById(R.id.total_score_txt);
				TextView runRateTxt =(TextView)view.findViewById(R.id.run_rate_txt);

				// Run rate is score divided by overs, both parsed from their string form; 156 in
				// 20 overs gives 7.8. Non-numeric text or a missing value (parsed as "null")
				// throws NumberFormatException and aborts the run before this block is added. Zero
				// overs gives Infinity or NaN in double arithmetic, not an exception.
				double runRate = Double.parseDouble(String.valueOf(fixtureMapInner.get(
						RecentChallengeDetails.fixtureId).get("Inning_1_score")))/ Double.parseDouble(String.valueOf(fixtureMapInner.get(
						RecentChallengeDetails.fixtureId).get("Inning_1_over")));

				// Only the call through roundTo and the text set are guarded; a failure here
				// leaves the run-rate text as inflated and the build continues.
				try{
					runRateTxt.setText(
							""+RecentChallengeDetails.roundTo(runRate, 2) +" Runs per over");
				}catch(Exception e){
					e.printStackTrace();
				}
				// With score 156, wickets 4 and overs 20 this reads "156/4 (20)"; the over value
				// is shown exactly as stored, not parsed.
				totalScoreTxt.setText(
						""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_1_score") +"/"
								+""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_1_wicket")+" ("+""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_1_over")+")");
				scoreCardLayout.addView(totalScoreCardLayout);
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.player_yet_to_bat, null, false);
				LinearLayout yetToBatLayout = (LinearLayout)view.findViewById(R.id.yet_to_bet_layout);
				TextView yetToBatTxt =(TextView)view.findViewById(R.id.yet_to_bat_txt);
				// Names are joined with ", " and no leading separator, so ["A", "B"] becomes "A,
				// B". A null list makes size() throw and ends the run through the outer catch.
				String yetToBatNames = "";
				for(int i=0;i<((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).size();i++)
				{
					if(i==0){
						yetToBatNames = yetToBatNames+((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).get(i);
					}else{
						yetToBatNames = yetToBatNames+", "+((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1YetToBatPlayerNameList")).get(i);
					}
				}
				// The did-not-bat section is added only when at least one name exists; otherwise
				// it is inflated and dropped.
				if(yetToBatNames.length()!=0){
					yetToBatTxt.setText("Did not bat: "+yetToBatNames);
					scoreCardLayout.addView(yetToBatLayout);
				}
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.fall_of_wicket_layout, null, false);
				LinearLayout falloFWicketLayout = (LinearLayout)view.findViewById(R.id.fall_of_wicket_layout);
				TextView fallOfWicketTxt =(TextView)view.findViewById(R.id.fall_of_wicket_txt);
				// The overs list holds Doubles, not strings, so sorting orders them numerically:
				// 4.1 comes before 12.3.
				RecentChallengeDetails.pendingChallenges = new ArrayList<Double>();
				RecentChallengeDetails.acceptedChallenges = new ArrayList<String>();
				RecentChallengeDetails.cancelledChallenges = new ArrayList<Double>();
				RecentChallengeDetails.completedChallenges = new ArrayList<String>();
				// A sorted copy is made so the unsorted original can still be used to find each
				// wicket's index in the matching score and player-name lists.
				RecentChallengeDetails.pendingChallenges.addAll((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfWicketOverList"));
				//sort the list by ascending
				Collections.sort(RecentChallengeDetails.pendingChallenges);
				Log.d("funtasy", "wicket ovr list aftr sort"+RecentChallengeDetails.pendingChallenges);
				// Each sorted over is mapped back to its original position through indexOf. With
				// overs [12.3, 4.1, 8.0] and scores ["85", "20", "50"], the sorted first item 4.1
				// sits at index 1, giving score "20". indexOf returns the first match, so two
				// wickets at the same over both show the first one's score and name.
				for(int i = 0 ; i < RecentChallengeDetails.pendingChallenges.size() ; i++){
					if(((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).contains(RecentChallengeDetails.pendingChallenges.get(i))){
						int index = ((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).indexOf(RecentChallengeDetails.pendingChallenges.get(i));
						// The three output lists are filled together so that position i of each
						// always describes the same wicket in sorted order.
						RecentChallengeDetails.completedChallenges.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfWicketScoreList")).get(index));
						RecentChallengeDetails.cancelledChallenges.add(((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfWicketOverList")).get(index));
						RecentChallengeDetails.acceptedChallenges.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FallOfPlayerNameList")).get(index));

					}
				}
				String wicketOverList = "";
				// Each entry reads wicket number, score, then player and over in brackets, e.g.
				// "1-20(P, 4.1), 2-50(Q, 8.0)". The over prints through Double.toString, so a
				// whole over shows as "8.0".
				for(int i=0;i<RecentChallengeDetails.completedChallenges.size();i++){
					if(i==0){
						wicketOverList = wicketOverList+(i+1)+"-"+RecentChallengeDetails.completedChallenges.get(i)+"("+RecentChallengeDetails.acceptedChallenges.get(i)+", "+RecentChallengeDetails.cancelledChallenges.get(i)+")";
					}else{
						wicketOverList = wicketOverList+", "+(i+1)+"-"+RecentChallengeDetails.completedChallenges.get(i)+"("+RecentChallengeDetails.acceptedChallenges.get(i)+", "+RecentChallengeDetails.cancelledChallenges.get(i)+")";
					}
				}
				// As with did-not-bat, the section is shown only when there was at least one
				// wicket.
				if(wicketOverList.length()!=0){
					fallOfWicketTxt.setText("Fall of wicket: "+wicketOverList);
					scoreCardLayout.addView(falloFWicketLayout);
				}

				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.bowling_score_card_list_item_section, null, false);
				LinearLayout bowlingHeaderLayout = (LinearLayout)view.findViewById(R.id.bowling_header_layout);
				scoreCardLayout.addView(bowlingHeaderLayout);
				// One bowling row is inflated per bowler in summaryItems; an empty bowling list
				// leaves just the header.
				for (int i = 0; i < RecentChallengeDetails.summaryItems.size(); i++) {
					view = new View(RecentChallengeDetails.activity);
					if (battingHeaderLayout != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}

					view = inflater.inflate(R.layout.score_card_list_item, null, false);
					LinearLayout bowlingScoreCardLayout = (LinearLayout)view.findViewById(R.id.bowling_score_card_layout);
					// The bowling row reuses the batting row's view ids with different meanings:
					// run_over shows overs, ball_maiden shows maidens, 4s_runs shows runs conceded
					// and 6s_wkts shows wickets.
					TextView funtasyRunsOverTxt =(TextView)view.findViewById(R.id.funtasy_run_over_txt);
					TextView funtasyBallsMaidenTxt =(TextView)view.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView funtasy4sRunsTxt =(TextView)view.findViewById(R.id.funtasy_4s_runs_txt);
					TextView funtasy6sWktsTxt =(TextView)view.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView funtasyPlayerNameTxt =(TextView)view.findViewById(R.id.funtasy_player_name_txt);
					TextView funtasyScoreTxt =(TextView)view.findViewById(R.id.funtasy_score_txt);

					funtasyRunsOverTxt.setText(RecentChallengeDetails.detailItems.get(i));
					funtasyPlayerNameTxt.setText(RecentChallengeDetails.summaryItems.get(i));
					funtasy6sWktsTxt.setText(RecentChallengeDetails.loserItems.get(i));
					funtasy4sRunsTxt.setText(RecentChallengeDetails.winnerItems.get(i));
					// Only the funtasy score set is wrapped, so a failure there skips that one
					// field while the row is still built.
					try{
						funtasyScoreTxt.setText(RecentChallengeDetails.pendingItems.get(i));
					}
					catch(Exception e){
						e.printStackTrace();
					}

					funtasyBallsMaidenTxt.setText(RecentChallengeDetails.pointItems.get(i));
					// Same two-item tag as the batting rows, [bowler name, bowler id], read by the
					// bowling listener.
					List<String> values = new ArrayList<String>();
					values.add(RecentChallengeDetails.summaryItems.get(i));
					values.add(RecentChallengeDetails.bowlerIdItems.get(i));
					bowlingScoreCardLayout.setTag(values);
					bowlingScoreCardLayout.setOnClickListener(new Innings1BowlingTagClickListener(this));
					scoreCardLayout.addView(bowlingScoreCardLayout);
				}

				// The finished innings-one block goes on screen before innings two starts, so an
				// exception during innings two still leaves innings one visible.
				RecentChallengeDetails.scoreCardDetailsLayout.addView(scoreCardLayout);
			}

			// This check is independent of the innings-one check, so innings two can be drawn even
			// when innings one was skipped, and it then becomes the only block.
			if(!String.valueOf(fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_2_batting_team_name")).trim().equalsIgnoreCase("null")){

				LinearLayout scoreCardLayout = new LinearLayout(RecentChallengeDetails.activity);
				LayoutParams scoreCardLayoutParams = new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				scoreCardLayoutParams.setMargins(10, 10, 10, 10);
				scoreCardLayout.setLayoutParams(scoreCardLayoutParams);
				scoreCardLayout.setOrientation(LinearLayout.VERTICAL);
				// Reassigning the shared static lists discards innings one's data; the views
				// already built keep their own text, but after this point RecentChallengeDetails
				// holds only innings two's lists.
				RecentChallengeDetails.challengerPoints = new ArrayList<String>();
				RecentChallengeDetails.recipientPoints = new ArrayList<String>();
				RecentChallengeDetails.teamOneItems = new ArrayList<String>();
				RecentChallengeDetails.teamTwoItems = new ArrayList<String>();
				RecentChallengeDetails.scoreItems = new ArrayList<String>();
				RecentChallengeDetails.playerItems = new ArrayList<String>();
				RecentChallengeDetails.bettingItems = new ArrayList<String>();
				RecentChallengeDetails.historyItems = new ArrayList<String>();
				RecentChallengeDetails.archivedItems = new ArrayList<String>();
				RecentChallengeDetails.removedItems = new ArrayList<String>();
				RecentChallengeDetails.shareItems = new ArrayList<String>();
				RecentChallengeDetails.bowlerIdItems = new ArrayList<String>();
				RecentChallengeDetails.summaryItems = new ArrayList<String>();
				RecentChallengeDetails.detailItems = new ArrayList<String>();
				RecentChallengeDetails.pointItems = new ArrayList<String>();
				RecentChallengeDetails.winnerItems = new ArrayList<String>();
				RecentChallengeDetails.loserItems = new ArrayList<String>();
				RecentChallengeDetails.drawItems = new ArrayList<String>();
				RecentChallengeDetails.cancelItems = new ArrayList<String>();
				RecentChallengeDetails.pendingItems = new ArrayList<String>();

				// Innings two reads the Team2 keys with the same parallel-by-index rule as innings
				// one.
				RecentChallengeDetails.challengerPoints.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingPlayerIDList"));
				RecentChallengeDetails.recipientPoints.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingPlayerNameList"));
				RecentChallengeDetails.teamOneItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2Batting4sList"));
				RecentChallengeDetails.teamTwoItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2Batting6sList"));
				RecentChallengeDetails.scoreItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingRunsList"));
				RecentChallengeDetails.playerItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingBallsList"));
				RecentChallengeDetails.historyItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingWicketTypeIDList"));
				RecentChallengeDetails.archivedItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingWicketTypeNameList"));
				RecentChallengeDetails.removedItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingWicketCatchNameList"));
				RecentChallengeDetails.shareItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BattingWicketBowlerNameList"));
				// When the bowling ID list is missing, every bowling list stays empty, so the
				// bowling header is drawn with no rows instead of the run failing.
				if((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingPlayerIDList")!=null){

					RecentChallengeDetails.bowlerIdItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingPlayerIDList"));
					RecentChallengeDetails.summaryItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingPlayerNameList"));
					RecentChallengeDetails.detailItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingOversList"));
					RecentChallengeDetails.pointItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingMaidenList"));
					RecentChallengeDetails.winnerItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingRunsList"));
					RecentChallengeDetails.loserItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingWktList"));
					RecentChallengeDetails.drawItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingWideList"));
					RecentChallengeDetails.cancelItems.addAll((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2BowlingNoBallList"));

				}
				// The funtasy lookup is the same as for innings one but searches the Team2 list
				// first, since this innings' batters come from Team2; first-match and empty-score
				// rules are unchanged.
				for(int i=0;i<RecentChallengeDetails.recipientPoints.size();i++){

					if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(RecentChallengeDetails.recipientPoints.get(i))){
						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.recipientPoints.get(i));
						RecentChallengeDetails.bettingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));

					}else if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(RecentChallengeDetails.recipientPoints.get(i))){

						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.recipientPoints.get(i));
						RecentChallengeDetails.bettingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
					}else{
						RecentChallengeDetails.bettingItems.add("");
					}
				}

				// Bowler scores are looked up in Team2's list first as well, keeping pendingItems
				// the same length as summaryItems.
				for(int i=0;i<RecentChallengeDetails.summaryItems.size();i++){

					if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).contains(RecentChallengeDetails.summaryItems.get(i))){
						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.summaryItems.get(i));
						RecentChallengeDetails.pendingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FuntasyPlayerScoreList")).get(index));

					}else if(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).contains(RecentChallengeDetails.summaryItems.get(i))){

						int index = ((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerNameList")).indexOf(RecentChallengeDetails.summaryItems.get(i));
						RecentChallengeDetails.pendingItems.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team1FuntasyPlayerScoreList")).get(index));
					}else{
						RecentChallengeDetails.pendingItems.add("");
					}
				}
				View	view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.score_card_team_name_header_layout, null, false);
				LinearLayout teamNameHeaderLayout = (LinearLayout)view.findViewById(R.id.team_name_header_layout);
				TextView teamNameTxt =(TextView)view.findViewById(R.id.team_name_txt);
				// Innings two's heading comes from the innings-two team name, the value already
				// checked against "null" above.
				teamNameTxt.setText(fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_2_batting_team_name")+"");
				scoreCardLayout.addView(teamNameHeaderLayout);
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.batting_score_card_list_item_section, null, false);
				LinearLayout battingHeaderLayout = (LinearLayout)view.findViewById(R.id.batting_header_layout);
				scoreCardLayout.addView(battingHeaderLayout);
				// Batting rows for innings two follow the same field mapping and wicket-code texts
				// as innings one.
				for (int i = 0; i < RecentChallengeDetails.recipientPoints.size(); i++) {
					view = new View(RecentChallengeDetails.activity);
					if (view != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}
					view = inflater.inflate(
							R.layout.score_card_batting_list_item, null, false);
					LinearLayout battingScoreCardLayout = (LinearLayout)view.findViewById(R.id.batting_score_card_layout);
					TextView funtasyRunsOverTxt =(TextView)view.findViewById(R.id.funtasy_run_over_txt);
					TextView funtasyBallsMaidenTxt =(TextView)view.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView funtasy4sRunsTxt =(TextView)view.findViewById(R.id.funtasy_4s_runs_txt);
					TextView funtasy6sWktsTxt =(TextView)view.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView funtasyPlayerNameTxt =(TextView)view.findViewById(R.id.funtasy_player_name_txt);
					TextView outDetailsTxt =(TextView)view.findViewById(R.id.out_details_txt);
					TextView funtasyScoreTxt =(TextView)view.findViewById(R.id.funtasy_score_txt);

					funtasyScoreTxt.setText(RecentChallengeDetails.bettingItems.get(i));
					funtasyPlayerNameTxt.setText(RecentChallengeDetails.recipientPoints.get(i));
					funtasyBallsMaidenTxt.setText(RecentChallengeDetails.playerItems.get(i));
					funtasy4sRunsTxt.setText(RecentChallengeDetails.teamOneItems.get(i));
					funtasyRunsOverTxt.setText(RecentChallengeDetails.scoreItems.get(i));
					funtasy6sWktsTxt.setText(RecentChallengeDetails.teamTwoItems.get(i));
					// The dismissal texts match innings one's branch for branch; a change to one
					// chain needs the same change in the other to keep both innings consistent.
					if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("1")) {
						outDetailsTxt.setText("b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("2")) {
						outDetailsTxt.setText("lbw b "
								+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("3")) {
						outDetailsTxt.setText("c "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("4")) {
						outDetailsTxt.setText("st "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("5")) {
						outDetailsTxt.setText("run out ("+ RecentChallengeDetails.removedItems.get(i)+ "/"+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("6")
							|| RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("13")
							|| RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("20")) {
						outDetailsTxt.setText("hit wkt b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("8")) {
						outDetailsTxt.setText("not out");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("10")) {
						outDetailsTxt.setText("Retired");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("19")) {
						outDetailsTxt.setText("Hit the Ball twice");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("14")) {
						outDetailsTxt.setText("c (sub) "+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("12")) {
						outDetailsTxt.setText("Bat & Pad " + RecentChallengeDetails.removedItems.get(i) + " b " + RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("15")) {
						outDetailsTxt.setText("run out (sub) ("+ RecentChallengeDetails.removedItems.get(i)+ "/"+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("18")) {
						outDetailsTxt.setText("st (sub)"+ RecentChallengeDetails.removedItems.get(i)+ " b "+ RecentChallengeDetails.shareItems.get(i));
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("7")) {
						outDetailsTxt.setText("Handled the Ball");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("11")) {
						outDetailsTxt.setText("Absent");
					} else if (RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("16") || RecentChallengeDetails.historyItems.get(i).equalsIgnoreCase("17")) {
						outDetailsTxt.setText("Obstructing the field");
					}
					List<String> values = new ArrayList<String>();
					values.add(RecentChallengeDetails.recipientPoints.get(i));
					values.add(RecentChallengeDetails.challengerPoints.get(i));
					battingScoreCardLayout.setTag(values);
					// This row gets the innings-two batting listener, handed this runnable.
					battingScoreCardLayout.setOnClickListener(new Innings2BattingTagClickListener(this));
					scoreCardLayout.addView(battingScoreCardLayout);
				}
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}

				view = inflater.inflate(
						R.layout.scorecard_total_scrore_list_item_layout, null, false);
				LinearLayout totalScoreCardLayout = (LinearLayout)view.findViewById(R.id.total_score_card_layout);
				TextView totalScoreTxt =(TextView)view.findViewById(R.id.total_score_txt);
				TextView runRateTxt =(TextView)view.findViewById(R.id.run_rate_txt);

				// Same score-over-overs division as innings one, with the same parse and zero-over
				// outcomes; 240 in 50 overs gives 4.8.
				double runRate = Double.parseDouble(String.valueOf(fixtureMapInner.get(
						RecentChallengeDetails.fixtureId).get("Inning_2_score")))/ Double.parseDouble(String.valueOf(fixtureMapInner.get(
						RecentChallengeDetails.fixtureId).get("Inning_2_over")));

				try{
					runRateTxt.setText(
							""+RecentChallengeDetails.roundTo(runRate, 2) +" Runs per over");
				}catch(Exception e){
					e.printStackTrace();
				}

				// Builds the innings-two total as score/wickets (overs), e.g. "240/10 (50)".
				totalScoreTxt.setText(
						""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_2_score") +"/"
								+""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_2_wicket")+" ("+""+fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Inning_2_over")+")");
				scoreCardLayout.addView(totalScoreCardLayout);
				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.player_yet_to_bat, null, false);
				LinearLayout yetToBatLayout = (LinearLayout)view.findViewById(R.id.yet_to_bet_layout);
				TextView yetToBatTxt =(TextView)view.findViewById(R.id.yet_to_bat_txt);
				String yetToBatNames = "";
				// Did-not-bat names for innings two come from the Team2 list, joined with ", " as
				// before.
				for(int i=0;i<((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).size();i++)
				{
					if(i==0){
						yetToBatNames = yetToBatNames+((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).get(i);
					}else{
						yetToBatNames = yetToBatNames+", "+((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2YetToBatPlayerNameList")).get(i);
					}
				}
				if(yetToBatNames.length()!=0){
					yetToBatTxt.setText("Did not bat: "+yetToBatNames);
					scoreCardLayout.addView(yetToBatLayout);
				}

				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.fall_of_wicket_layout, null, false);
				LinearLayout falloFWicketLayout = (LinearLayout)view.findViewById(R.id.fall_of_wicket_layout);
				TextView fallOfWicketTxt =(TextView)view.findViewById(R.id.fall_of_wicket_txt);
				RecentChallengeDetails.pendingChallenges = new ArrayList<Double>();
				RecentChallengeDetails.acceptedChallenges = new ArrayList<String>();
				RecentChallengeDetails.cancelledChallenges = new ArrayList<Double>();
				RecentChallengeDetails.completedChallenges = new ArrayList<String>();
				// Innings two's fall-of-wicket overs are sorted the same way and mapped back
				// through indexOf into the Team2 score and name lists.
				RecentChallengeDetails.pendingChallenges.addAll((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfWicketOverList"));
				//sort the list by ascending
				Collections.sort(RecentChallengeDetails.pendingChallenges);
				Log.d("funtasy", "wicket ovr list aftr sort"+RecentChallengeDetails.pendingChallenges);
				for(int i = 0 ; i < RecentChallengeDetails.pendingChallenges.size() ; i++){
					if(((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).contains(RecentChallengeDetails.pendingChallenges.get(i))){
						int index = ((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).indexOf(RecentChallengeDetails.pendingChallenges.get(i));
						RecentChallengeDetails.completedChallenges.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfWicketScoreList")).get(index));
						RecentChallengeDetails.cancelledChallenges.add(((ArrayList<Double>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfWicketOverList")).get(index));
						RecentChallengeDetails.acceptedChallenges.add(((ArrayList<String>)fixtureMapInner.get(RecentChallengeDetails.fixtureId).get("Team2FallOfPlayerNameList")).get(index));

					}
				}
				String wicketOverList = "";
				// Numbering restarts at 1 for this innings, since the output lists were recreated
				// above.
				for(int i=0;i<RecentChallengeDetails.completedChallenges.size();i++){
					if(i==0){
						wicketOverList = wicketOverList+(i+1)+"-"+RecentChallengeDetails.completedChallenges.get(i)+"("+RecentChallengeDetails.acceptedChallenges.get(i)+", "+RecentChallengeDetails.cancelledChallenges.get(i)+")";
					}else{
						wicketOverList = wicketOverList+", "+(i+1)+"-"+RecentChallengeDetails.completedChallenges.get(i)+"("+RecentChallengeDetails.acceptedChallenges.get(i)+", "+RecentChallengeDetails.cancelledChallenges.get(i)+")";
					}
				}
				if(wicketOverList.length()!=0){
					fallOfWicketTxt.setText("Fall of wicket: "+wicketOverList);
					scoreCardLayout.addView(falloFWicketLayout);
				}

				view = new View(RecentChallengeDetails.activity);
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					if (parent != null)
						parent.removeView(view);
				}
				view = inflater.inflate(
						R.layout.bowling_score_card_list_item_section, null, false);
				LinearLayout bowlingHeaderLayout = (LinearLayout)view.findViewById(R.id.bowling_header_layout);
				scoreCardLayout.addView(bowlingHeaderLayout);
				// Bowling rows for innings two, with the same reused view ids as in innings one.
				for (int i = 0; i < RecentChallengeDetails.summaryItems.size(); i++) {
					view = new View(RecentChallengeDetails.activity);
					if (battingHeaderLayout != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
							parent.removeView(view);
					}

					view = inflater.inflate(R.layout.score_card_list_item, null, false);
					LinearLayout bowlingScoreCardLayout = (LinearLayout)view.findViewById(R.id.bowling_score_card_layout);
					TextView funtasyRunsOverTxt =(TextView)view.findViewById(R.id.funtasy_run_over_txt);
					TextView funtasyBallsMaidenTxt =(TextView)view.findViewById(R.id.funtasy_ball_maiden_txt);
					TextView funtasy4sRunsTxt =(TextView)view.findViewById(R.id.funtasy_4s_runs_txt);
					TextView funtasy6sWktsTxt =(TextView)view.findViewById(R.id.funtasy_6s_wkts_txt);
					TextView funtasyPlayerNameTxt =(TextView)view.findViewById(R.id.funtasy_player_name_txt);
					TextView funtasyScoreTxt =(TextView)view.findViewById(R.id.funtasy_score_txt);

					funtasyRunsOverTxt.setText(RecentChallengeDetails.detailItems.get(i));
					funtasyPlayerNameTxt.setText(RecentChallengeDetails.summaryItems.get(i));
					funtasy6sWktsTxt.setText(RecentChallengeDetails.loserItems.get(i));
					funtasy4sRunsTxt.setText(RecentChallengeDetails.winnerItems.get(i));
					// Unlike innings one, this set is not wrapped in its own try, so a failure
					// here goes straight to the outer catch.
					funtasyScoreTxt.setText(RecentChallengeDetails.pendingItems.get(i));
					funtasyBallsMaidenTxt.setText(RecentChallengeDetails.pointItems.get(i));
					List<String> values = new ArrayList<String>();
					values.add(RecentChallengeDetails.summaryItems.get(i));
					values.add(RecentChallengeDetails.bowlerIdItems.get(i));
					bowlingScoreCardLayout.setTag(values);
					// The innings-two bowling listener gets the same [name, id] tag shape as the
					// other three sections.
					bowlingScoreCardLayout.setOnClickListener(new Innings2BowlingTagClickListener(this));
					scoreCardLayout.addView(bowlingScoreCardLayout);
				}

				// Added after the innings-one block, so innings two appears below it in the
				// container.
				RecentChallengeDetails.scoreCardDetailsLayout.addView(scoreCardLayout);
			}
			RecentChallengeDetails.progressImage.setVisibility(View.GONE);
			RecentChallengeDetails.progressDrawable.setVisible(false, false);


		} catch (Exception e) {
			// The exception is logged and not rethrown, so the views added so far stay on screen
			// and the lines after the catch still run.
			AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);

		}
		// This runs after both the normal path and the catch path; the early return hides the
		// indicator itself.
		RecentChallengeDetails.progressImage.setVisibility(View.GONE);
		RecentChallengeDetails.progressDrawable.setVisible(false,false);
	}
}
