/*
 * Rebuilds the dashboard's live-score section from a newly fetched fixture list. For each ongoing
 * challenge key it finds that key's fixture JSON in the list's maps and draws a header card with
 * both teams' scores. The card then shows either a recent player event or the current batting and
 * bowling rows. Below the header it adds one row per challenge stored under the key, or a "no
 * challenge" prompt when the fixture's Status is "Dummy". All state goes through static fields of
 * NewDashBoard: stores, containers and the defaultStatus, pendingKey and currentTab values that
 * each row overwrites. A null or empty list starts a new challenge request instead of drawing.
 */
package com.galvolor.views;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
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
 * Runnable that applies one fetched fixture list to the dashboard. Because run changes views,
 * Android requires it to execute on the thread that owns those views.
 */
class ScoreBoardRefreshTask implements Runnable {
		/**
		 * Each element is cast to HashMap and looked up by ongoing-challenge key. The value found
		 * is JSON text for one fixture challenge.
		 */
		private final List fixtures;
		/**
		 * Keeps the list by reference; nothing is read from it until run.
		 */
		ScoreBoardRefreshTask(final List fixtures){
			this.fixtures=fixtures;
		}
		/**
		 * The final catch prints any exception that no inner handler takes and stops the refresh.
		 * Cards already added stay on screen, and the loading indicators stay visible because
		 * hiding them comes after the loop.
		 */
		@Override
		public void run() {
			try{
				// Challenges are reloaded before the fixtures are read, so ongoingChallenges below
				// reflects this load and not an earlier one.
				NewDashBoard.challengeStore.loadOngoingChallenges(NewDashBoard.matchStore.getUserId(), "5");
				// fetchedList is replaced even when the new list is empty. The code below reads
				// the list back through NewDashBoard, not through the field.
				NewDashBoard.fetchedList=fixtures;
				// The flag is cleared just before it is tested, so an empty list always passes the
				// inner check and always asks for page pageNumber with 10 items.
				NewDashBoard.isRefreshPending=false;
				if(NewDashBoard.fetchedList==null || NewDashBoard.fetchedList.size()==0){
					if(!NewDashBoard.isRefreshPending){
						NewDashBoard.isRefreshPending = true;
						NewDashBoard.requestChallenges(NewDashBoard.pageNumber, 10, NewDashBoard.challengeStore.getUserId(),true,false,"");
					}
				}else{
					// Clearing the container first makes a repeated refresh replace the cards
					// rather than add a second set.
					NewDashBoard.ongoingLayout.setVisibility(View.VISIBLE);
					NewDashBoard.ongoingLayout.removeAllViews();
					LayoutInflater inflater = (LayoutInflater) NewDashBoard.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Both typefaces are loaded once per run, and every card below shares them.
					Typeface latoItalic = Typeface.createFromAsset(NewDashBoard.activity.getAssets(),"Roboto-Medium.ttf");
					Typeface nationalBookTf = Typeface.createFromAsset(NewDashBoard.activity.getAssets(),"Roboto-Regular.ttf");
					// One card per ongoing challenge key, in list order. mainLayout and sv are
					// built on every pass but are attached only when JSON is found for the key.
					for(int i=0;i<NewDashBoard.challengeStore.ongoingChallenges.size();i++){
						List values=new ArrayList();
						LinearLayout mainLayout=new LinearLayout(NewDashBoard.activity);
						LayoutParams param1=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						param1.setMargins(5, 5, 5, 5);
						mainLayout.setLayoutParams(param1);
						mainLayout.setOrientation(LinearLayout.VERTICAL);
						mainLayout.setBackgroundResource(R.drawable.square_background);
						mainLayout.setPadding(5, 0, 5, 0);
						ScrollView sv=new ScrollView(NewDashBoard.activity);
						LayoutParams param=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						param.setMargins(10, 10, 10, 10);
						sv.setLayoutParams(param);
						View HeaderView=new View(NewDashBoard.activity);
						NewDashBoard.header.titleText.setText("Funtasy Dashboard");
						if(HeaderView != null){
						  ViewGroup parent = (ViewGroup) HeaderView.getParent();
						  if(parent != null)
						    parent.removeView(HeaderView);
						}
						// Inflated with no parent, so the header card can be added to mainLayout
						// further down.
						View view=inflater.inflate(R.layout.team_score_layout,null,false);
						LinearLayout team_score_layout=(LinearLayout)view.findViewById(R.id.team_score_layout);
						RoundedImageView team1_image=(RoundedImageView)view.findViewById(R.id.team1_image);
						TextView team1_name=(TextView)view.findViewById(R.id.team1_name);
						TextView team1_score=(TextView)view.findViewById(R.id.team1_score);
						RoundedImageView team2_image=(RoundedImageView)view.findViewById(R.id.team2_image);
						TextView team2_name=(TextView)view.findViewById(R.id.team2_name);
						TextView team2_score=(TextView)view.findViewById(R.id.team2_score);
						TextView commentory_txt=(TextView)view.findViewById(R.id.commentory_txt);
						TextView player_name_with_event=(TextView)view.findViewById(R.id.player_name_with_event);
						ImageView player_mode_img=(ImageView)view.findViewById(R.id.player_mode_img);
						TextView match_schedule_text=(TextView)view.findViewById(R.id.match_schedule_text);
						TextView match_type_text=(TextView)view.findViewById(R.id.match_type_text);
						LinearLayout batting_bowl_score_1_layout=(LinearLayout)view.findViewById(R.id.batting_bowl_score_1_layout);
						LinearLayout batting_bowl_score_2_layout=(LinearLayout)view.findViewById(R.id.batting_bowl_score_2_layout);
						LinearLayout batting_bowling_score_layout=(LinearLayout)view.findViewById(R.id.batting_bowling_score_layout);
						TextView bat1Name=(TextView)view.findViewById(R.id.bat1Name);
						TextView bat2Name=(TextView)view.findViewById(R.id.bat2Name);
						TextView bat1score=(TextView)view.findViewById(R.id.bat1score);
						TextView bat2score=(TextView)view.findViewById(R.id.bat2score);
						TextView bowl1Name=(TextView)view.findViewById(R.id.bowl1Name);
						TextView bowl2Name=(TextView)view.findViewById(R.id.bowl2Name);
						TextView bowl2score=(TextView)view.findViewById(R.id.bowl2score);
						TextView bowl1score=(TextView)view.findViewById(R.id.bowl1score);
						
						// res stays "" when no fixture map holds the key, and the check below then
						// skips the whole card.
						String res="";
						team1_name.setTypeface(latoItalic);
						team2_name.setTypeface(latoItalic);
						team1_score.setTypeface(latoItalic);
						team2_score.setTypeface(latoItalic);
						commentory_txt.setTypeface(latoItalic);
						// The event line is made visible on every card, but it gets text only in
						// the recent-event branch.
						player_name_with_event.setVisibility(View.VISIBLE);
						player_name_with_event.setTypeface(latoItalic);
						match_schedule_text.setTypeface(latoItalic);
						match_type_text.setTypeface(latoItalic);
						JSONObject jObj = null;
						// values collects every JSON string stored under this key, one per
						// challenge row below, while res ends up as the last match and feeds the
						// header. Example: if maps 0 and 2 hold the key, values has two entries
						// and res is map 2's text.
						for(int j=0;j<NewDashBoard.fetchedList.size();j++){
				   			if(((HashMap)NewDashBoard.fetchedList.get(j)).get(NewDashBoard.challengeStore.ongoingChallenges.get(i))!=null){
				   				res=String.valueOf(((HashMap)NewDashBoard.fetchedList.get(j)).get(NewDashBoard.challengeStore.ongoingChallenges.get(i)));
				   				values.add(res);
				   			}
				   		}
						// Empty text or the text "null" means there is no fixture for the key, so
						// nothing is added to ongoingLayout for it.
						if(!res.equalsIgnoreCase("null") &&  !res.equalsIgnoreCase("")){
							try {
								jObj = new JSONObject(res);
								List cLidObj=new ArrayList();
								cLidObj.add(jObj.getString("FixtureID"));
								// The header's tag is a one-item list holding the fixture ID, set
								// for the live-score click listener that is built with this task.
								team_score_layout.setTag(cLidObj);
								team_score_layout.setOnClickListener(new LiveScoreOpenListener(this));
								String inn1TeamName=jObj.getString("Inn1TeamName").trim();
								String inn2TeamName=jObj.getString("Inn2TeamName").trim();
								String team1=jObj.getString("FirstTeamName").trim();
								String team2=jObj.getString("SecondTeamName").trim();
								// The top row always shows the side that batted first. If
								// Inn1TeamName equals FirstTeamName (ignoring case, after
								// trimming), the order stays as it is. Otherwise the pictures swap
								// and team2 becomes FirstTeamName. Example: first "A", second "B",
								// Inn1TeamName "B" gives top "B" with Team2Picture and bottom "A"
								// with Team1Picture.
								if(inn1TeamName.equalsIgnoreCase(team1)){
									CommonUtilities.displayImage(NewDashBoard.activity, jObj.getString("Team1Picture"), team1_image);
									CommonUtilities.displayImage(NewDashBoard.activity, jObj.getString("Team2Picture"), team2_image);
								}else{
									team2=team1;
									CommonUtilities.displayImage(NewDashBoard.activity, jObj.getString("Team1Picture"), team2_image);
									CommonUtilities.displayImage(NewDashBoard.activity, jObj.getString("Team2Picture"), team1_image);
									
								}
								team1_name.setText(inn1TeamName);
								team2_name.setText(team2);
								// Example: Inn1Score 145, Inn1Wickets 3 and Inn1OVERS 17.4 read
								// "145/3 (17.4)".
								team1_score.setText(jObj.getString("Inn1Score")+"/"+jObj.getString("Inn1Wickets").trim()+" ("+jObj.getString("Inn1OVERS")+")");
								// The second score shows "-" until Inn2Score holds text other than
								// empty or "null".
								if(!jObj.getString("Inn2Score").equalsIgnoreCase("null") && !jObj.getString("Inn2Score").equalsIgnoreCase("")){
									team2_score.setText(jObj.getString("Inn2Score")+"/"+jObj.getString("Inn2Wickets").trim()+" ("+jObj.getString("Inn2OVERS") +")");
								}else{
									team2_score.setText("-");
								}
								match_schedule_text.setText(jObj.getString("Fixturedesc"));
								commentory_txt.setText(jObj.getString("CommentaryDetails"));
								// The scorecard cursor is queried by the same challenge key. Its
								// first row decides between a recent player event and the batting
								// and bowling rows.
								Cursor inviteCursor=NewDashBoard.inviteStore.queryScorecard((String) NewDashBoard.challengeStore.ongoingChallenges.get(i));
								String bat1_name="";
								String bat2_name="";
								String bowl1_name="";
								String bowl2_name="";
								String bat1_score="";
								String bat2_score="";
								String bowl1_score="";
								String bowl2_score="";
								// A null cursor, or one with no rows, goes to the else branch,
								// which fills the rows straight from the fixture JSON.
								if(inviteCursor!=null && inviteCursor.moveToFirst()){
									if(inviteCursor.moveToFirst()){
										// NotificationTime is parsed as milliseconds and compared
										// with System.currentTimeMillis. Example: a notification
										// at T is still recent at T+40000, but at T+60000 the
										// batting rows are drawn instead. Non-numeric text throws,
										// and the catch below takes it.
										Long notificationTime=Long.parseLong(inviteCursor.getString(inviteCursor.getColumnIndex("NotificationTime")));
										Long currentTime= System.currentTimeMillis();
										// a player event from the last 50 seconds replaces the batting/bowling rows
										if((notificationTime+50000)>=currentTime){
											String notificationType=inviteCursor.getString(inviteCursor.getColumnIndex("NotificationType"));
											String notificationText=inviteCursor.getString(inviteCursor.getColumnIndex("NotificationText"));
											// All three score rows are hidden, leaving only the
											// icon and the event text. A type not listed below
											// keeps the layout's own icon and leaves the event
											// text unchanged.
											batting_bowling_score_layout.setVisibility(View.GONE);
											batting_bowl_score_1_layout.setVisibility(View.GONE);
											batting_bowl_score_2_layout.setVisibility(View.GONE);
											player_mode_img.setVisibility(View.VISIBLE);
											// Each type picks its icon, and the text loses "Your
											// player", so "Your player X out" becomes " X out"
											// with its leading space. FF and H share one icon, and
											// PA replaces "Your" with "New" instead.
											if(notificationType.equalsIgnoreCase("O")){
												player_mode_img.setImageResource(R.drawable.icn_out);
												player_name_with_event.setText(notificationText.replaceAll("Your player", ""));
											}else if(notificationType.equalsIgnoreCase("F")){
												player_mode_img.setImageResource(R.drawable.icn_4);
												player_name_with_event.setText(notificationText.replaceAll("Your player", ""));
											}else if(notificationType.equalsIgnoreCase("S")){
												player_mode_img.setImageResource(R.drawable.icn_six);
												player_name_with_event.setText(notificationText.replaceAll("Your player", ""));
											}else if(notificationType.equalsIgnoreCase("FF")){
												player_mode_img.setImageResource(R.drawable.icn_50);
												player_name_with_event.setText(notificationText.replaceAll("Your player", ""));
											}else if(notificationType.equalsIgnoreCase("H")){
												player_mode_img.setImageResource(R.drawable.icn_50);
												player_name_with_event.setText(notificationText.replaceAll("Your player", ""));
											}else if(notificationType.equalsIgnoreCase("PA")){
												player_mode_img.setImageResource(R.drawable.icn_new_batsman);
												player_name_with_event.setText(notificationText.replaceAll("Your", "New"));
											}
										}else{
											// Bat1Det is pipe-separated: part 1 is the name and
											// parts 2 and 3 make the score. Example: "0|Ann
											// Lee|45|30" gives "A Lee" and "45(30)*". The second
											// batsman and both bowlers are parsed only inside this
											// block, so an empty Bat1Det leaves all four rows
											// blank.
											if(jObj.getString("Bat1Det") !=null && !jObj.getString("Bat1Det").equalsIgnoreCase("")){
												String [] bat1  = jObj.getString("Bat1Det").split("\\|");
												// A name containing a space is cut to its first
												// initial plus the second word only, so "Ann Mary
												// Lee" gives "A Mary". A name that starts with a
												// space yields an empty first part, and charAt
												// throws.
												if(bat1[1].contains(" ")){
													String [] bat1NameParts = bat1[1].split("\\s+");  
													String bat1NameStart=bat1NameParts[0].substring(0); 
													String bat1NameEnd=bat1NameParts[1];
													bat1_name=String.valueOf(String.valueOf(bat1NameStart.charAt(0)))+" "+bat1NameEnd;
												}else{
													bat1_name=bat1[1];
												}
												// Only the first batsman's score carries the
												// trailing "*".
												bat1_score=bat1[2]+"("+bat1[3]+")*";
												if(jObj.getString("Bat2Det") !=null && !jObj.getString("Bat2Det").equalsIgnoreCase("")){
													String [] bat2  =jObj.getString("Bat2Det").split("\\|");
													if(bat2[1].contains(" ")){
														String [] bat2NameParts = bat2[1].split("\\s+");  
														String bat2NameStart=bat2NameParts[0].substring(0); 
														String bat2NameEnd=bat2NameParts[1];
														bat2_name=String.valueOf(String.valueOf(bat2NameStart.charAt(0)))+" "+bat2NameEnd;
													}else{
														bat2_name=bat2[1];
													}
													bat2_score=bat2[2]+"("+bat2[3]+")";
												}
												if(jObj.getString("Bow1Det") !=null && !jObj.getString("Bow1Det").equalsIgnoreCase("")){
													String [] bowl1  =jObj.getString("Bow1Det").split("\\|");
													if(bowl1[1].contains(" ")){
														String [] bowl1NameParts = bowl1[1].split("\\s+");  
														String bowl1NameStart=bowl1NameParts[0].substring(0); 
														String btbowl1NameEndat1NameEnd=bowl1NameParts[1];
														bowl1_name=String.valueOf(String.valueOf(bowl1NameStart.charAt(0)))+" "+btbowl1NameEndat1NameEnd;
													}else{
														bowl1_name=bowl1[1];
													}
													// Bowler figures join parts 2 to 5 with dashes, for
													// example "4-0-28-2". Fewer than six parts throws
													// ArrayIndexOutOfBoundsException, the catch below
													// takes it, and the rest of this header is left
													// unfilled.
													bowl1_score=bowl1[2]+"-"+bowl1[3]+"-"+bowl1[4]+"-"+bowl1[5];
												}
												if(jObj.getString("Bow2Det") !=null && !jObj.getString("Bow2Det").equalsIgnoreCase("")){
													String [] bowl2  =jObj.getString("Bow2Det").split("\\|");
													if(bowl2[1].contains(" ")){
														String [] bowl2NameParts = bowl2[1].split("\\s+");  
														String bowl2NameStart=bowl2NameParts[0].substring(0); 
														String bowl2NameEndat1NameEnd=bowl2NameParts[1];
														bowl2_name=String.valueOf(String.valueOf(bowl2NameStart.charAt(0)))+" "+bowl2NameEndat1NameEnd;
													}else{
														bowl2_name=bowl2[1];
													}
													bowl2_score=bowl2[2]+"-"+bowl2[3]+"-"+bowl2[4]+"-"+bowl2[5];
												}
											}
											// Once Inn2TeamName has text, the values cross over:
											// batsman names and scores go into the bowl views, and
											// bowler names and figures go into the bat views.
											// Before that, each value goes to its own row.
											if(!jObj.getString("Inn2TeamName").equalsIgnoreCase("") && jObj.getString("Inn2TeamName")!=null){
												bowl1Name.setText(bat1_name);bowl1score.setText(bat1_score);bat1Name.setText(bowl1_name);bat1score.setText(bowl1_score);
												bat2Name.setText(bowl2_name);bat2score.setText(bowl2_score);bowl2Name.setText(bat2_name);bowl2score.setText(bat2_score);
											}else{
												bat1Name.setText(bat1_name);bat1score.setText(bat1_score);bowl1Name.setText(bowl1_name);bowl1score.setText(bowl1_score);
												bat2Name.setText(bat2_name);bat2score.setText(bat2_score);bowl2Name.setText(bowl2_name);bowl2score.setText(bowl2_score);
											}
										}
									}
								}else{
									// Repeats the parsing above with its own locals, for a null or
									// empty cursor. A change to the Det format has to be made in
									// both places.
									String bat1_name2="";
									String bat2_name2="";
									String bowl1_name2="";
									String bowl2_name2="";
									String bat1_score1="";
									String bat2_score1="";
									String bowl1_score1="";
									String bowl2_score1="";
									if(jObj.getString("Bat1Det") !=null && !jObj.getString("Bat1Det").equalsIgnoreCase("")){
										String [] bat1  =jObj.getString("Bat1Det").split("\\|");
										if(bat1[1].contains(" ")){
											String [] bat1NameParts = bat1[1].split("\\s+");  
											String bat1NameStart=bat1NameParts[0].substring(0); 
											String bat1NameEnd=bat1NameParts[1];
											bat1_name2=String.valueOf(String.valueOf(bat1NameStart.charAt(0)))+" "+bat1NameEnd;
										}else{
											bat1_name2=bat1[1];
										}
										bat1_score1=bat1[2]+"("+bat1[3]+")*";
										if(jObj.getString("Bat2Det") !=null && !jObj.getString("Bat2Det").equalsIgnoreCase("")){
											String [] bat2  = jObj.getString("Bat2Det").split("\\|");
											if(bat2[1].contains(" ")){
												String [] bat2NameParts = bat2[1].split("\\s+");  
												String bat2NameStart=bat2NameParts[0].substring(0); 
												String bat2NameEnd=bat2NameParts[1];
												bat2_name2=String.valueOf(String.valueOf(bat2NameStart.charAt(0)))+" "+bat2NameEnd;
											}else{
												bat2_name2=bat2[1];
											}
											bat2_score1=bat2[2]+"("+bat2[3]+")";
										}
										if(jObj.getString("Bow1Det") !=null && !jObj.getString("Bow1Det").equalsIgnoreCase("")){
											String [] bowl1  = jObj.getString("Bow1Det").split("\\|");
											if(bowl1[1].contains(" ")){
												String [] bowl1NameParts = bowl1[1].split("\\s+");  
												String bowl1NameStart=bowl1NameParts[0].substring(0); 
												String btbowl1NameEndat1NameEnd=bowl1NameParts[1];
												bowl1_name2=String.valueOf(String.valueOf(bowl1NameStart.charAt(0)))+" "+btbowl1NameEndat1NameEnd;
											}else{
												bowl1_name2=bowl1[1];
											}
											bowl1_score1=bowl1[2]+"-"+bowl1[3]+"-"+bowl1[4]+"-"+bowl1[5];
										}
										if(jObj.getString("Bow2Det") !=null && !jObj.getString("Bow2Det").equalsIgnoreCase("")){
											String [] bowl2  = jObj.getString("Bow2Det").split("\\|");
											if(bowl2[1].contains(" ")){
												String [] bowl2NameParts = bowl2[1].split("\\s+");  
												String bowl2NameStart=bowl2NameParts[0].substring(0); 
												String bowl2NameEndat1NameEnd=bowl2NameParts[1];
												bowl2_name2=String.valueOf(String.valueOf(bowl2NameStart.charAt(0)))+" "+bowl2NameEndat1NameEnd;
											}else{
												bowl2_name2=bowl2[1];
											}
											bowl2_score1=bowl2[2]+"-"+bowl2[3]+"-"+bowl2[4]+"-"+bowl2[5];
										}
									}
									// Uses the same crossover rule on Inn2TeamName as the
									// stale-event branch.
									if(!jObj.getString("Inn2TeamName").equalsIgnoreCase("") && jObj.getString("Inn2TeamName")!=null){
										bowl1Name.setText(bat1_name2);bowl1score.setText(bat1_score1);bat1Name.setText(bowl1_name2);bat1score.setText(bowl1_score1);
										bat2Name.setText(bowl2_name2);bat2score.setText(bowl2_score1);bowl2Name.setText(bat2_name2);bowl2score.setText(bat2_score1);
									}else{
										bat1Name.setText(bat1_name2);bat1score.setText(bat1_score1);bowl1Name.setText(bowl1_name2);bowl1score.setText(bowl1_score1);
										bat2Name.setText(bat2_name2);bat2score.setText(bat2_score1);bowl2Name.setText(bowl2_name2);bowl2score.setText(bowl2_score1);
									}
								}
								inviteCursor.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The header card is added even if its JSON parse failed. In that case
							// jObj is null, and neither challenge rows nor the "no challenge"
							// prompt are added for this match.
							mainLayout.addView(team_score_layout);
							// Status is read outside the inner try, so a missing key throws
							// JSONException into the outer catch and ends the refresh. A fixture
							// whose Status is "Dummy" gets the "no challenge" prompt instead of
							// rows.
							if(jObj != null && !jObj.getString("Status").equalsIgnoreCase("Dummy")){
								// Each entry is parsed on its own. A JSONException loses only that
								// entry's data, and its row and divider are still added.
								for (int k=0; k<values.size();k++){
									View HeaderView1=new View(NewDashBoard.activity);
									if(HeaderView1 != null){
									  ViewGroup parent = (ViewGroup) HeaderView1.getParent();
									  if(parent != null)
									    parent.removeView(HeaderView1);
									}
									View view1=inflater.inflate(R.layout.ongoing_challenge_funtasyscore_board_list_view_item,null,false);
									RoundedImageView challenger_img=(RoundedImageView)view1.findViewById(R.id.team1_img);
									RoundedImageView recipient_img=(RoundedImageView)view1.findViewById(R.id.team2_img);
									TextView team1_name_txt=(TextView)view1.findViewById(R.id.team1_name);
									TextView team2_name_txt=(TextView)view1.findViewById(R.id.team2_name);
									TextView team1_funtasy_score=(TextView)view1.findViewById(R.id.team1_funtasy_score);
									TextView team2_funtasy_score=(TextView)view1.findViewById(R.id.team2_funtasy_score);
									TextView player_1_name_txt=(TextView)view1.findViewById(R.id.player_1_name_txt);
									TextView player_2_name_txt=(TextView)view1.findViewById(R.id.player_2_name_txt);
									TextView player_1_bat_fs=(TextView)view1.findViewById(R.id.player_1_bat_fs);
									TextView player_1_bowl_fs=(TextView)view1.findViewById(R.id.player_1_bowl_fs);
									TextView player_1_field_fs=(TextView)view1.findViewById(R.id.player_1_field_fs);
									TextView player_1_total_funtasy_score=(TextView)view1.findViewById(R.id.player_1_total_funtasy_score);
									TextView player_2_bat_fs=(TextView)view1.findViewById(R.id.player_2_bat_fs);
									TextView player_2_bowl_fs=(TextView)view1.findViewById(R.id.player_2_bowl_fs);
									TextView player_2_field_fs=(TextView)view1.findViewById(R.id.player_2_field_fs);
									TextView player_2_total_funtasy_score=(TextView)view1.findViewById(R.id.player_2_total_funtasy_score);
									TextView team2_power_play_txt=(TextView)view1.findViewById(R.id.team2_power_play_txt);
									TextView team1_power_play_txt=(TextView)view1.findViewById(R.id.team1_power_play_txt);
									LinearLayout team1_back_player_slider_layout=(LinearLayout)view1.findViewById(R.id.team1_back_player_slider_layout);
									LinearLayout team1_next_player_slider_layout=(LinearLayout)view1.findViewById(R.id.team1_next_player_slider_layout);
									LinearLayout team2_back_player_slider_layout=(LinearLayout)view1.findViewById(R.id.team2_back_player_slider_layout);
									LinearLayout team2_next_player_slider_layout=(LinearLayout)view1.findViewById(R.id.team2_next_player_slider_layout);
									LinearLayout ongoing_challenge_list_item_layout=(LinearLayout)view1.findViewById(R.id.ongoing_challenge_list_item_layout);
									LinearLayout divider=new LinearLayout (NewDashBoard.activity);
									divider.setBackgroundResource(R.drawable.divider_challenge);
									// The back slider's tag is the row's index k into values.
									team1_back_player_slider_layout.setTag(k);
									team1_back_player_slider_layout.setClickable(true);
									
									team1_power_play_txt.setTypeface(latoItalic);
									team2_power_play_txt.setTypeface(latoItalic);
									team1_name_txt.setTypeface(latoItalic);
									team2_name_txt.setTypeface(latoItalic);
									team1_funtasy_score.setTypeface(latoItalic);
									team2_funtasy_score.setTypeface(latoItalic);
									player_1_name_txt.setTypeface(latoItalic);
									player_2_name_txt.setTypeface(latoItalic);
									
									// Parallel lists per side: index n in every list belongs to
									// the same player. The slider listeners get these same list
									// objects.
									ArrayList challenger_bat_fs=new ArrayList();
									ArrayList challenger_bowl_fs=new ArrayList();
									ArrayList challenger_field_fs=new ArrayList();
									ArrayList challenger_total=new ArrayList();
									ArrayList recipient_bat_fs=new ArrayList();
									ArrayList recipient_bowl_fs=new ArrayList();
									ArrayList recipient_field_fs=new ArrayList();
									ArrayList recipient_total=new ArrayList();
		  							JSONObject jObj1= null;
		  							try {
		  								jObj1 = new JSONObject((String)values.get(k));
		  								// Order matters. These four entries come first, and nine
		  								// more are appended below, giving 13 in all. The same list
		  								// object is the tag of the row and of both powerplay
		  								// texts, so entries appended after this setTag also appear
		  								// in the row's tag.
		  								List challengeTag=new ArrayList();
		  								challengeTag.add(jObj1.getString("Challengeid"));
		  								challengeTag.add(jObj1.getString("FixtureID"));
		  								challengeTag.add(jObj1.getString("maxpowerplayover"));
		  								challengeTag.add(jObj1.getString("Powerplayduration"));
		  								ongoing_challenge_list_item_layout.setTag(challengeTag);
		  								ongoing_challenge_list_item_layout.setClickable(true);
		  								
		  								// These three NewDashBoard fields are shared by all rows.
		  								// Each row resets and recomputes them, so after the loop
		  								// they hold the last row's values. Per-row copies are kept
		  								// in challengeTag.
		  								NewDashBoard.defaultStatus="1";
		  								NewDashBoard.pendingKey = jObj1.getString("PowerplayAdjustmentOver");
		                                NewDashBoard.currentTab = 1;
		  								// The latest innings that has a team name wins, checked in
		  								// order 4, then 3, then 2. If none is set, the status
		  								// stays "1".
		  								if(jObj1.getString("Inn4TeamName") != null && !jObj1.getString("Inn4TeamName").equalsIgnoreCase("")){
		  									NewDashBoard.defaultStatus="4";
		  								}else if(jObj1.getString("Inn3TeamName") != null && !jObj1.getString("Inn3TeamName").equalsIgnoreCase("")){
		  									NewDashBoard.defaultStatus="3";
		  								}else if(jObj1.getString("Inn2TeamName") != null && !jObj1.getString("Inn2TeamName").equalsIgnoreCase("")){
		  									NewDashBoard.defaultStatus="2";
		  								}
		  	                            try{
		  	                            if (NewDashBoard.defaultStatus.equalsIgnoreCase("1")) {
		  	                            	// currentTab is the current innings' overs rounded up
		  	                            	// to a whole over. For example, "17.4" gives 18 and
		  	                            	// "17.0" gives 17. Text that is not numeric throws
		  	                            	// NumberFormatException, which is caught below and
		  	                            	// leaves currentTab at 1.
		  	                            	NewDashBoard.currentTab = (int)Math.ceil(Double.parseDouble(String.valueOf(jObj1.getString("Inn1OVERS"))));
		  	                            }else if (NewDashBoard.defaultStatus.equalsIgnoreCase("2")) {
		  	                            	NewDashBoard.currentTab = (int)Math.ceil(Double.parseDouble(String.valueOf(jObj1.getString("Inn2OVERS"))));
		  	                            }else if (NewDashBoard.defaultStatus.equalsIgnoreCase("3")) {
		  	                            	NewDashBoard.currentTab = (int)Math.ceil(Double.parseDouble(String.valueOf(jObj1.getString("Inn3OVERS"))));
		  	                            }else if (NewDashBoard.defaultStatus.equalsIgnoreCase("4")) {
		  	                            	NewDashBoard.currentTab = (int)Math.ceil(Double.parseDouble(String.valueOf(jObj1.getString("Inn4OVERS"))));
		  	                            }
		  	                            }catch(NumberFormatException e){
		  	                            	e.printStackTrace();
		  	                            }
												// Positions 4 to 12 of the tag, in this order:
												// status, rounded-up over, adjustment over,
												// recipient ID, challenger ID, both powerplay
												// starts, both innings values.
												challengeTag.add(NewDashBoard.defaultStatus);
												challengeTag.add(String.valueOf(NewDashBoard.currentTab));
												challengeTag.add(NewDashBoard.pendingKey);
												challengeTag.add(jObj1.getString("RecipientUserID"));
												challengeTag.add(jObj1.getString("ChallengerUserID"));
												challengeTag.add(jObj1.getString("ChallengerPowerplayStart"));
												challengeTag.add(jObj1.getString("RecipientPowerplayStart"));
												challengeTag.add(jObj1.getString("Challengerinnings"));
												challengeTag.add(jObj1.getString("Recipientinnings"));
												team1_power_play_txt.setTag(challengeTag);
												team2_power_play_txt.setTag(challengeTag);
												// Only the side whose ID matches
												// matchStore.getUserId (ignoring case) gets a
												// clickable powerplay text.
												if(jObj1.getString("ChallengerUserID").equalsIgnoreCase(NewDashBoard.matchStore.getUserId())){
													team1_power_play_txt.setClickable(true);
													team2_power_play_txt.setClickable(false);
												}else{
													team1_power_play_txt.setClickable(false);
													team2_power_play_txt.setClickable(true);
												}
												CommonUtilities.displayImage(NewDashBoard.activity, jObj1.getString("ChallengerPicture"), challenger_img);
												CommonUtilities.displayImage(NewDashBoard.activity, jObj1.getString("RecipientPicture"), recipient_img);
												team1_name_txt.setText(jObj1.getString("ChallengerUserName").trim());
												team2_name_txt.setText(jObj1.getString("RecipientUserName").trim());
												team1_funtasy_score.setText(jObj1.getString("ChallengerFunScore"));
												team2_funtasy_score.setText(jObj1.getString("RecipientFunScore"));
												// Names are pipe-separated, and parts 1 to 3 are the
												// three players shown; part 0 is not used.
												String [] challengerPlayerName=(jObj1.getString("challengerPlayerNames")).split("\\|");
												// Scores load only when challengerPlayersScore
												// exists and is non-empty. Parts 1 to 3 each split
												// on "$" into total, bowling, batting and fielding
												// at positions 0 to 3, so "12$4$6$2" gives total 12,
												// bowl 4, bat 6, field 2. If recipientPlayersScore
												// is missing, getString throws JSONException and the
												// row stops filling.
												if(jObj1.has("challengerPlayersScore")){
													String [] challengerPlayerScore=(jObj1.getString("challengerPlayersScore")).split("\\|");
													String [] recipientPlayerScore=(jObj1.getString("recipientPlayersScore")).split("\\|");
													if(!jObj1.getString("challengerPlayersScore").equalsIgnoreCase("")){
														try{
															String [] cpFs1=(challengerPlayerScore[1].split("\\$"));
															String [] cpFs2=(challengerPlayerScore[2].split("\\$"));
															String [] cpFs3=(challengerPlayerScore[3].split("\\$"));
															
															String [] rpFs1=(recipientPlayerScore[1].split("\\$"));
															String [] rpFs2=(recipientPlayerScore[2].split("\\$"));
															String [] rpFs3=(recipientPlayerScore[3].split("\\$"));
															
															challenger_total.add(cpFs1[0]);challenger_total.add(cpFs2[0]);challenger_total.add(cpFs3[0]);
															challenger_bowl_fs.add(cpFs1[1]);challenger_bowl_fs.add(cpFs2[1]);challenger_bowl_fs.add(cpFs3[1]);
															challenger_bat_fs.add(cpFs1[2]);challenger_bat_fs.add(cpFs2[2]);challenger_bat_fs.add(cpFs3[2]);
															challenger_field_fs.add(cpFs1[3]);challenger_field_fs.add(cpFs2[3]);challenger_field_fs.add(cpFs3[3]);
															
															recipient_total.add(rpFs1[0]);recipient_total.add(rpFs2[0]);recipient_total.add(rpFs3[0]);
															recipient_bowl_fs.add(rpFs1[1]);recipient_bowl_fs.add(rpFs2[1]);recipient_bowl_fs.add(rpFs3[1]);
															recipient_bat_fs.add(rpFs1[2]);recipient_bat_fs.add(rpFs2[2]);recipient_bat_fs.add(rpFs3[2]);
															recipient_field_fs.add(rpFs1[3]);recipient_field_fs.add(rpFs2[3]);recipient_field_fs.add(rpFs3[3]);
															
															// Player 0's values are shown first. They are
															// overwritten with player 1's below when the name
															// and score lists are full.
															player_1_bat_fs.setText((CharSequence) challenger_bat_fs.get(0));
															player_1_bowl_fs.setText((CharSequence) challenger_bowl_fs.get(0));
															player_1_field_fs.setText((CharSequence) challenger_field_fs.get(0));
															player_1_total_funtasy_score.setText((CharSequence) challenger_total.get(0));
															
															player_2_bat_fs.setText((CharSequence) recipient_bat_fs.get(0));
															player_2_bowl_fs.setText((CharSequence) recipient_bowl_fs.get(0));
															player_2_field_fs.setText((CharSequence) recipient_field_fs.get(0));
															player_2_total_funtasy_score.setText((CharSequence) recipient_total.get(0));
														}catch(Exception e){
															e.printStackTrace();
														}
													}
												}
												ArrayList challenger_players_name=new ArrayList();
												// Challenger names need four pipe parts to fill all
												// three entries. Like the recipient names, a shorter
												// list is caught here.
												try{
													challenger_players_name.add(challengerPlayerName[1]);
													challenger_players_name.add(challengerPlayerName[2]);
													challenger_players_name.add(challengerPlayerName[3]);
												}catch(ArrayIndexOutOfBoundsException e){
													e.printStackTrace();
												}
												String [] recipientPlayerName=(jObj1.getString("recipientPlayerNames")).split("\\|");
												ArrayList recipient_players_name=new ArrayList();
												// A short recipient name list, or empty score lists,
												// stops this block at the first failing get. With no
												// scores, both names at index 1 are set, but the
												// score texts keep what they had. When everything is
												// present, the row opens on the middle player of
												// three.
												try{
													recipient_players_name.add(recipientPlayerName[1]);
													recipient_players_name.add(recipientPlayerName[2]);
													recipient_players_name.add(recipientPlayerName[3]);
													player_1_name_txt.setText((CharSequence) challenger_players_name.get(1));
													player_2_name_txt.setText((CharSequence) recipient_players_name.get(1));
													player_1_bat_fs.setText((CharSequence) challenger_bat_fs.get(1));
													player_1_bowl_fs.setText((CharSequence) challenger_bowl_fs.get(1));
													player_1_field_fs.setText((CharSequence) challenger_field_fs.get(1));
													player_1_total_funtasy_score.setText((CharSequence) challenger_total.get(1));
													player_2_bat_fs.setText((CharSequence) recipient_bat_fs.get(1));
													player_2_bowl_fs.setText((CharSequence) recipient_bowl_fs.get(1));
													player_2_field_fs.setText((CharSequence) recipient_field_fs.get(1));
													player_2_total_funtasy_score.setText((CharSequence) recipient_total.get(1));
												}catch(Exception e){
													e.printStackTrace();
												}
												
												// Each slider gets its side's name view and score
												// views, along with the same lists filled above. The
												// team1 pair and the team2 pair use different
												// listener classes for back and next.
												team1_back_player_slider_layout.setOnClickListener(new ReverseCycleListener(this, player_1_name_txt, challenger_players_name, player_1_bat_fs, challenger_bat_fs, player_1_bowl_fs, challenger_bowl_fs, player_1_field_fs, challenger_field_fs, player_1_total_funtasy_score, challenger_total));
												team1_next_player_slider_layout.setOnClickListener(new CycleListener(this, player_1_name_txt, challenger_players_name, player_1_bat_fs, challenger_bat_fs, player_1_bowl_fs, challenger_bowl_fs, player_1_field_fs, challenger_field_fs, player_1_total_funtasy_score, challenger_total));
												team2_back_player_slider_layout.setOnClickListener(new CycleForwardClickListener(this, player_2_name_txt, recipient_players_name, player_2_bat_fs, recipient_bat_fs, player_2_bowl_fs, recipient_bowl_fs, player_2_field_fs, recipient_field_fs, player_2_total_funtasy_score, recipient_total));
												team2_next_player_slider_layout.setOnClickListener(new CycleBackwardClickListener(this, player_2_name_txt, recipient_players_name, player_2_bat_fs, recipient_bat_fs, player_2_bowl_fs, recipient_bowl_fs, player_2_field_fs, recipient_field_fs, player_2_total_funtasy_score, recipient_total));
												// The row's click listener is built with this task,
												// and the row's tag is the full 13-entry
												// challengeTag.
												ongoing_challenge_list_item_layout.setOnClickListener(new NewDashBoardChallengeDetailsClickListener(this));
												// Challengerinnings "0" means no powerplay has been
												// chosen. Otherwise the range runs from start to
												// start + duration − 1, so innings 2, start 5 and
												// duration 5 read "Inn-2, 5-  9 Overs". Non-integer
												// start or duration throws NumberFormatException,
												// which misses the JSONException catch, reaches the
												// outer catch and ends the refresh.
												if(!jObj1.getString("Challengerinnings").equalsIgnoreCase("0")){
													team1_power_play_txt.setText(Html.fromHtml("PP: <font color='#5e5e5e'>Inn-"+jObj1.getString("Challengerinnings")+", "+jObj1.getString("ChallengerPowerplayStart")+"-  "+(Integer.parseInt(jObj1.getString("ChallengerPowerplayStart"))+(Integer.parseInt(jObj1.getString("ChallengerPowerplayDuration"))-1))+" Overs</font>"));
												}else{
													team1_power_play_txt.setText("Add Powerplay");
												}
												
												team1_power_play_txt.setOnClickListener(new OwnPowerplayClickListener(this));
		  										team2_power_play_txt.setOnClickListener(new OpponentPowerplayClickListener(this));
		  										// Applies the same range rule to the recipient, with
		  										// one space after the dash. It shows "No Powerplay
		  										// selected yet" when Recipientinnings is "0".
		  										if(!jObj1.getString("Recipientinnings").equalsIgnoreCase("0")){
		  											team2_power_play_txt.setText(Html.fromHtml("PP: <font color='#5e5e5e'>Inn-"+jObj1.getString("Recipientinnings")+", "+jObj1.getString("RecipientPowerplayStart")+"- "+ (Integer.parseInt(jObj1.getString("RecipientPowerplayStart"))+(Integer.parseInt(jObj1.getString("RecipientPowerplayDuration"))-1))+" Overs</font>"));
		  										}else{
		  											team2_power_play_txt.setText("No Powerplay selected yet");
		  										}
		  	                        } catch (JSONException e1) {
		  								e1.printStackTrace();
		  							}
									// The row and divider are added even if parsing threw, so a
									// bad entry leaves a partly filled row in place.
									mainLayout.addView(ongoing_challenge_list_item_layout);
									mainLayout.addView(divider);
								}
							}else if(jObj != null){
								HeaderView=new View(NewDashBoard.activity);
								if(HeaderView != null){
								  ViewGroup parent = (ViewGroup) HeaderView.getParent();
								  if(parent != null)
								    parent.removeView(HeaderView);
								}
								View No_challenge_Ongoing_layout=inflater.inflate(R.layout.no_ongoing_challenge_txt_layout,null,false);
								LinearLayout no_challenge_txt_layout=(LinearLayout)No_challenge_Ongoing_layout.findViewById(R.id.no_challenge_txt_layout);
								LinearLayout no_challenge_layout=(LinearLayout)No_challenge_Ongoing_layout.findViewById(R.id.no_challenge_layout);
								List challengeTag=new ArrayList();
								challengeTag.add(jObj.getString("Challengeid"));
								challengeTag.add(jObj.getString("FixtureID"));
								no_challenge_layout.setTag(challengeTag);
								no_challenge_layout.setOnClickListener(new PlayFuntasyClickListener(this));
								mainLayout.addView(no_challenge_txt_layout);
							}
							// The ScrollView wraps the whole card: the header, then the rows or
							// the prompt.
							sv.addView(mainLayout);
							// Each match gets its own ScrollView, added in the same order as
							// ongoingChallenges.
							NewDashBoard.ongoingLayout.addView(sv);
						}
					}
					// The loading indicators are hidden only after every card is built. The
					// empty-list path leaves them as they are while its request runs.
					NewDashBoard.progressDrawable.setVisible(false,false);
					NewDashBoard.loadingImage.setVisibility(View.GONE);
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}
