/*
 * Rebuilds the challenge scoreboard card from the JSON text that rows holds under
 * ChallengeDetails.challengeId, and rewires the shared powerplay button to match. For a real
 * challenge it fills in both sides' names, three players' score columns and the powerplay
 * summaries. It also stores the current inning and over on ChallengeDetails and tags the button
 * with the list that PowerplayClickListener reads by index. A "Dummy" status shows a follow-only
 * card whose button goes through PlayFuntasyClickListener2 instead. All views come from static
 * ChallengeDetails fields, so run() needs them set and, since it changes views, must run on the UI
 * thread.
 */
package com.galvolor.views;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreboardUpdater implements Runnable {
	
	   /**
	    * Raw list whose entries are cast to HashMap in run(). Any other entry type throws
	    * ClassCastException, which the outer catch prints before anything on screen has changed.
	    */
	   private final  List rows; 

	   ScoreboardUpdater(List rows) {  
		   
	       this.rows = rows;
	   }       

	public void run() {
		try {
        	// Stays empty when no row holds the challenge id. The check below then skips all work
        	// and leaves the loading indicator visible.
        	String playerScoreBord = "";        	
        	// Scans every row without breaking, so if several maps hold the challenge id, the last
        	// one wins. A value whose text is "null" is rejected like an empty one.
        	for (int i = 0; i < rows.size(); i++) {
                if (((HashMap) rows.get(i)).get(ChallengeDetails.challengeId) != null)
                	playerScoreBord = String.valueOf(((HashMap) rows.get(i)).get(ChallengeDetails.challengeId));
            }    	
        	if(!(playerScoreBord.equalsIgnoreCase("null")) && !(playerScoreBord.equalsIgnoreCase(""))	){
        		try {

	        		// Old card content is cleared before the new card is attached at the end. A
	        		// JSONException in between leaves the layout empty instead of showing the
	        		// previous card.
	        		ChallengeDetails.scoreCardDetailsLayout.removeAllViews();
	    			LayoutInflater inflater = (LayoutInflater)ChallengeDetails.activity.getSystemService(ChallengeDetails.activity.LAYOUT_INFLATER_SERVICE);	    			
	        		View addView = new View(ChallengeDetails.activity);	    			
	    			if( addView != null){  // if the view has already been added, remove it
	    			    ViewGroup parent = (ViewGroup)addView.getParent();  
	    			    if( parent !=null )  
	    			        parent.removeView(addView);
	    			}	    			
	    			// Inflated with no parent, so nothing appears until layoutCard is added to
	    			// scoreCardDetailsLayout after the branches below.
	    			View scoreboard = inflater.inflate(R.layout.funtasy_scoreboard, null,false);    			
	    	        // The font is loaded from assets on every run but is used only for the
	    	        // no-powerplay text in the Dummy branch.
	    	        Typeface fontRegular =Typeface.createFromAsset(ChallengeDetails.activity.getAssets(), "Roboto-Medium.ttf");      	       		        
	    			final LinearLayout layoutCard = (LinearLayout)scoreboard.findViewById(R.id.funtasy_score_card_layout);
	    			final LinearLayout layoutCardDetails =  (LinearLayout)scoreboard.findViewById(R.id.funtasy_score_card_details_layout);
	    			final TextView challengrName = (TextView)scoreboard.findViewById(R.id.challenger_name_txt);
	    			final TextView noPlaypower = (TextView)scoreboard.findViewById(R.id.no_powerplay_txt);
	    			final TextView challengrPlayer1Name = (TextView)scoreboard.findViewById(R.id.challengr_player1_text);
	    			final TextView challengrPlayer1BatScore	= (TextView)scoreboard.findViewById(R.id.challengr_player1_bat_score_text);
	    			final TextView challengrPlayer1BowlScore	= (TextView)scoreboard.findViewById(R.id.challengr_player1_bowl_score_text);
	    			final TextView challengrPlayer1FieldScore	= (TextView)scoreboard.findViewById(R.id.challengr_player1_field_score_text);
	    			final TextView challengrPlayer1TotalScore	= (TextView)scoreboard.findViewById(R.id.challengr_player1_total_score_text);
	    			final TextView challengrPlayer2Name = (TextView)scoreboard.findViewById(R.id.challengr_player2_text);
	    			final TextView challengrPlayer2BatScore	= (TextView)scoreboard.findViewById(R.id.challengr_player2_bat_score_text);
	    			final TextView challengrPlayer2BowlScore	= (TextView)scoreboard.findViewById(R.id.challengr_player2_bowl_score_text);
	    			final TextView challengrPlayer2FieldScore	= (TextView)scoreboard.findViewById(R.id.challengr_player2_field_score_text);
	    			final TextView challengrPlayer2TotalScore	= (TextView)scoreboard.findViewById(R.id.challengr_player2_total_score_text);
	    			final TextView challengrPlayer3BatScore	= (TextView)scoreboard.findViewById(R.id.challengr_player3_bat_score_text);
	    			final TextView challengrPlayer3BowlScore	= (TextView)scoreboard.findViewById(R.id.challengr_player3_bowl_score_text);
	    			final TextView challengrPlayer3FieldScore	= (TextView)scoreboard.findViewById(R.id.challengr_player3_field_score_text);
	    			final TextView challengrPlayer3TotalScore	= (TextView)scoreboard.findViewById(R.id.challengr_player3_total_score_text);
	    			final TextView challengrPlayer3Name = (TextView)scoreboard.findViewById(R.id.challengr_player3_text);
	    			final TextView recipientName = (TextView)scoreboard.findViewById(R.id.recipient_name_txt);
	    			final TextView recipientPlayer1BatScore	= (TextView)scoreboard.findViewById(R.id.recipient_player1_bat_score_text);
	    			final TextView recipientPlayer1BowlScore	= (TextView)scoreboard.findViewById(R.id.recipient_player1_bowl_score_text);
	    			final TextView recipientPlayer1FieldScore	= (TextView)scoreboard.findViewById(R.id.recipient_player1_field_score_text);
	    			final TextView recipientPlayer1TotalScore	= (TextView)scoreboard.findViewById(R.id.recipient_player1_total_score_text);
	    			final TextView challengrPlayer2NameOpp = (TextView)scoreboard.findViewById(R.id.recipient_player2_text);
	    			final TextView challengrPlayer1NameOpp = (TextView)scoreboard.findViewById(R.id.recipient_player1_text);
	    			final TextView recipientPlayer2BatScore	= (TextView)scoreboard.findViewById(R.id.recipient_player2_bat_score_text);
	    			final TextView recipientPlayer2BowlScore	= (TextView)scoreboard.findViewById(R.id.recipient_player2_bowl_score_text);
	    			final TextView recipientPlayer2FieldScore	= (TextView)scoreboard.findViewById(R.id.recipient_player2_field_score_text);
	    			final TextView recipientPlayer2TotalScore	= (TextView)scoreboard.findViewById(R.id.recipient_player2_total_score_text);
	    			final TextView recipientPlayer3BatScore	= (TextView)scoreboard.findViewById(R.id.recipient_player3_bat_score_text);
	    			final TextView recipientPlayer3BowlScore	= (TextView)scoreboard.findViewById(R.id.recipient_player3_bowl_score_text);
	    			final TextView recipientPlayer3FieldScore	= (TextView)scoreboard.findViewById(R.id.recipient_player3_field_score_text);
	    			final TextView recipientPlayer3TotalScore	= (TextView)scoreboard.findViewById(R.id.recipient_player3_total_score_text);
	    			final TextView challengrPlayer3NameOpp = (TextView)scoreboard.findViewById(R.id.recipient_player3_text);
	    			final TextView batText = (TextView)scoreboard.findViewById(R.id.bat_txt);
	    			final TextView bowlText = (TextView)scoreboard.findViewById(R.id.bowl_txt);
	    			final TextView totalText = (TextView)scoreboard.findViewById(R.id.total_txt);
	    			final TextView playerText = (TextView)scoreboard.findViewById(R.id.player_txt);
	    			final TextView fieldText = (TextView)scoreboard.findViewById(R.id.field_txt);	    			
	    			final TextView txtPPDetailsCha = (TextView)scoreboard.findViewById(R.id.challenger_pp_details);	    			
	    			final TextView txtPPDetailsRec = (TextView)scoreboard.findViewById(R.id.recipient_pp_details);
	    			
	    			
	    					// A parse error here, or a missing key in any getString below, jumps
	    					// to the JSONException catch. That catch skips attaching the card but
	    					// still hides the loading indicator.
	    					JSONObject jObjscoreboard = new JSONObject(playerScoreBord);
			    			
			    			if(!(jObjscoreboard.getString("Status").equalsIgnoreCase("Dummy"))){
			    				String opponentName = "";
			    				// The opponent is whichever side the session user is not. If
			    				// ChallengerUserID matches the user id, the recipient's name is
			    				// used; otherwise the challenger's, including when the user is on
			    				// neither side.
			    				if (jObjscoreboard.getString("ChallengerUserID")
										.equalsIgnoreCase(ChallengeDetails.userSession.getUserId())) {
			    					opponentName = jObjscoreboard.getString("RecipientUserName");
			    				}else {
			    					opponentName = jObjscoreboard.getString("ChallengerUserName");
			    				}
								// Shared text built from the session's homePhone, the opponent and
								// both trimmed team names, e.g. "X is playing Funtasy cricket with
								// Y for A B game".
								ChallengeDetails.pendingMessage = ChallengeDetails.userSession.homePhone
		    							+ " is playing Funtasy cricket with "+opponentName+" for "+jObjscoreboard.getString("FirstTeamName").trim()+" "+
		    							jObjscoreboard.getString("SecondTeamName").trim()+" game";
			    				noPlaypower.setVisibility(View.GONE);
			    				layoutCardDetails.setVisibility(View.VISIBLE);
			    			challengrName.setText(jObjscoreboard.getString("ChallengerUserName"));
			    			recipientName.setText(jObjscoreboard.getString("RecipientUserName"));
			    			// Split on a literal "|", escaped because split takes a regex. Only
			    			// entries 1 to 3 are shown later, so a shorter array throws inside the
			    			// names try block and leaves the later names unset.
			    			String[] serverIntPlayerNames = jObjscoreboard.getString("challengerPlayerNames").split("\\|"); 
			    			
			    			ArrayList<String> chal1Scores = new ArrayList<String>();
			    			ArrayList<String> chal2Scores = new ArrayList<String>();
			    			ArrayList<String> chal3Scores = new ArrayList<String>();
			    			ArrayList<String> chaltotalScores = new ArrayList<String>();
			    			ArrayList<String> rec1Scores = new ArrayList<String>();
			    			ArrayList<String> rec2Scores = new ArrayList<String>();
			    			ArrayList<String> rec3Scores = new ArrayList<String>();
			    			ArrayList<String> rectotalScores = new ArrayList<String>();			    							    		
			    			
			    			
		    				// PowerplayClickListener reads this list by position: 0 challenge id,
		    				// 1 fixture, 2 max powerplay over, 3 duration, 4 current inning, 5
		    				// current over, 6 adjustment over, 7 recipient id, 8 challenger id, 9
		    				// and 10 the two powerplay starts, 11 and 12 the two innings. Adding
		    				// or reordering entries shifts every index that listener uses.
		    				List<String> PPCha =new ArrayList<String>();			    				
		    				
		    				PPCha.add(jObjscoreboard.getString("Challengeid"));
		    				PPCha.add(jObjscoreboard.getString("FixtureID"));
		    				PPCha.add(jObjscoreboard.getString("maxpowerplayover"));
		    				PPCha.add(jObjscoreboard.getString("Powerplayduration"));
		    								    				
		    				// Stays "1" when innings 2 to 4 all have empty team names.
		    				ChallengeDetails.currentInning = "1";
		    				ChallengeDetails.powerplayAdjustmentOver = jObjscoreboard.getString("PowerplayAdjustmentOver");
			    			
			    			ChallengeDetails.currentOver = 1;	
			    			
			    			// The checks run from inning 4 downward and stop at the first non-empty
			    			// team name, so the latest inning with a team name is chosen.
			    			// getString throws JSONException on a missing key rather
			    			// than returning null.
			    			if(jObjscoreboard.getString("Inn4TeamName")!=null && !jObjscoreboard.getString("Inn4TeamName").equalsIgnoreCase("")){
			    				ChallengeDetails.currentInning = "4";
			    			}else if(jObjscoreboard.getString("Inn3TeamName")!=null && !jObjscoreboard.getString("Inn3TeamName").equalsIgnoreCase("")){
			    				ChallengeDetails.currentInning = "3";
			    			}else if(jObjscoreboard.getString("Inn2TeamName")!=null && !jObjscoreboard.getString("Inn2TeamName").equalsIgnoreCase("")){
			    				ChallengeDetails.currentInning = "2";
			    			}
			    			
			    			
			    			
			    			// Overs are rounded up to a whole over: "12.3" gives 13, "12.0" gives
			    			// 12. A non-numeric value throws NumberFormatException into the outer
			    			// catch, so the card is not attached and the loading indicator stays
			    			// visible.
			    			if(ChallengeDetails.currentInning.equalsIgnoreCase("1")){
			    				ChallengeDetails.currentOver = (int) Math.ceil(Double.parseDouble(String.valueOf(jObjscoreboard.getString("Inn1OVERS"))));
		    				}else if(ChallengeDetails.currentInning.equalsIgnoreCase("2")){	    					
		    					ChallengeDetails.currentOver = (int) Math.ceil(Double.parseDouble(String.valueOf(jObjscoreboard.getString("Inn2OVERS"))));
		    				}else if(ChallengeDetails.currentInning.equalsIgnoreCase("3")){
		    					ChallengeDetails.currentOver = (int) Math.ceil(Double.parseDouble(String.valueOf(jObjscoreboard.getString("Inn3OVERS"))));		    					
		    				}else if(ChallengeDetails.currentInning.equalsIgnoreCase("4")){			    					
		    					ChallengeDetails.currentOver= (int) Math.ceil(Double.parseDouble(String.valueOf(jObjscoreboard.getString("Inn4OVERS"))));
		    				}			    			
			    			
		    				
		    				PPCha.add(ChallengeDetails.currentInning);
		    				PPCha.add(String.valueOf(ChallengeDetails.currentOver));		    				
		    				PPCha.add(ChallengeDetails.powerplayAdjustmentOver);			    				
		    				PPCha.add(jObjscoreboard.getString("RecipientUserID"));
		    				PPCha.add(jObjscoreboard.getString("ChallengerUserID"));
		    				PPCha.add(jObjscoreboard.getString("ChallengerPowerplayStart"));
		    				PPCha.add(jObjscoreboard.getString("RecipientPowerplayStart"));
		    				PPCha.add(jObjscoreboard.getString("Challengerinnings"));
		    				PPCha.add(jObjscoreboard.getString("Recipientinnings"));
		    				
			    			// The button now carries this run's inning and over, so
			    			// PowerplayClickListener's window check uses fresh values on the next
			    			// tap.
			    			ChallengeDetails.addPowerplayButton.setTag(PPCha);
			    			ChallengeDetails.addPowerplayButton.setClickable(true);
			    			
			    			txtPPDetailsCha.setVisibility(View.VISIBLE);
			    			txtPPDetailsRec.setVisibility(View.VISIBLE);
			    			
			    			// Shows the powerplay as an inclusive over range: innings 2, start 6
			    			// and duration 5 print "Inn-2, 6-  10 Overs", since 6 + (5 - 1) = 10.
			    			// An innings value of "0" means none has been chosen. A non-integer
			    			// start or duration throws into the outer catch and skips the card.
			    			if(!jObjscoreboard.getString("Challengerinnings").equalsIgnoreCase("0")){
			    				txtPPDetailsCha.setText(Html.fromHtml("PP: <font color='#5e5e5e'>"+"Inn-"+jObjscoreboard.getString("Challengerinnings")+", "+jObjscoreboard.getString("ChallengerPowerplayStart")+"-  "+((Integer.parseInt(jObjscoreboard.getString("ChallengerPowerplayStart")))+((Integer.parseInt(jObjscoreboard.getString("ChallengerPowerplayDuration")))-1)) +" Overs"+"</font>"));
			    			}else{
			    				txtPPDetailsCha.setText("No Powerplay selected yet");
			    			}
			    			
			    			// Applies the same range rule for the recipient, with one space after
			    			// the dash.
			    			if(!jObjscoreboard.getString("Recipientinnings").equalsIgnoreCase("0")){
			    				txtPPDetailsRec.setText(Html.fromHtml("PP: <font color='#5e5e5e'>"+"Inn-"+jObjscoreboard.getString("Recipientinnings")+", "+jObjscoreboard.getString("RecipientPowerplayStart")+"- "+((Integer.parseInt(jObjscoreboard.getString("RecipientPowerplayStart")))+((Integer.parseInt(jObjscoreboard.getString("RecipientPowerplayDuration")))-1)) +" Overs"+"</font>"));
			    			}else{
			    				txtPPDetailsRec.setText("No Powerplay selected yet");
			    			}
			    			
			    			// Without challengerPlayersScore, no scores or player names are filled
			    			// in, but the powerplay listener is still attached below.
			    			if(jObjscoreboard.has("challengerPlayersScore")){
				    			
				    			String[] chal1PlayerScores = jObjscoreboard.getString("challengerPlayersScore").split("\\|");
				    			// This is read before the inner try, so a missing
				    			// recipientPlayersScore key throws JSONException to the outer
				    			// handler and the card is not attached.
				    			String[] chal2PlayerScores = jObjscoreboard.getString("recipientPlayersScore").split("\\|");			    			

				    			try {
				    			// All six splits and list fills run before any setText. One short
				    			// segment in either string therefore leaves every score field
				    			// unset; the exception is printed and the names block still runs.
				    			if(!jObjscoreboard.getString("challengerPlayersScore").equalsIgnoreCase("")){
					    			
				    				// Each player segment is "$"-separated: position 0 is the
				    				// total, 1 goes to the bowl column, 2 to bat and 3 to field,
				    				// as the setText calls below map them. Segment 0 of each "|"
				    				// split is never read.
				    				String[] chal11PlayerScores = chal1PlayerScores[1].split("\\$");
				    				String[] chal12PlayerScores = chal1PlayerScores[2].split("\\$");
				    				String[] chal13PlayerScores = chal1PlayerScores[3].split("\\$");
				    				String[] chal21PlayerScores = chal2PlayerScores[1].split("\\$");
				    				String[] chal22PlayerScores = chal2PlayerScores[2].split("\\$");
				    				String[] chal23PlayerScores = chal2PlayerScores[3].split("\\$");
				    				
				    				chaltotalScores.add(chal11PlayerScores[0]);
				    				chaltotalScores.add(chal12PlayerScores[0]);
				    				chaltotalScores.add(chal13PlayerScores[0]);
				    				chal1Scores.add(chal11PlayerScores[1]);
				    				chal1Scores.add(chal12PlayerScores[1]);
				    				chal1Scores.add(chal13PlayerScores[1]);
				    				chal2Scores.add(chal11PlayerScores[2]);
				    				chal2Scores.add(chal12PlayerScores[2]);
				    				chal2Scores.add(chal13PlayerScores[2]);
				    				chal3Scores.add(chal11PlayerScores[3]);
				    				chal3Scores.add(chal12PlayerScores[3]);
				    				chal3Scores.add(chal13PlayerScores[3]);				    				
				    				rectotalScores.add(chal21PlayerScores[0]);
				    				rectotalScores.add(chal22PlayerScores[0]);
				    				rectotalScores.add(chal23PlayerScores[0]);
				    				rec1Scores.add(chal21PlayerScores[1]);
				    				rec1Scores.add(chal22PlayerScores[1]);
				    				rec1Scores.add(chal23PlayerScores[1]);
				    				rec2Scores.add(chal21PlayerScores[2]);
				    				rec2Scores.add(chal22PlayerScores[2]);
				    				rec2Scores.add(chal23PlayerScores[2]);				    				
				    				rec3Scores.add(chal21PlayerScores[3]);
				    				rec3Scores.add(chal22PlayerScores[3]);
				    				rec3Scores.add(chal23PlayerScores[3]);
				    				
				    				
					    			
					    			challengrPlayer1BatScore.setText(chal2Scores.get(0));
					    			challengrPlayer1BowlScore.setText(chal1Scores.get(0));
					    			challengrPlayer1FieldScore.setText(chal3Scores.get(0));
					    			challengrPlayer1TotalScore.setText(chaltotalScores.get(0));				    			
					    			
					    			challengrPlayer2BatScore.setText(chal2Scores.get(1));
					    			challengrPlayer2BowlScore.setText(chal1Scores.get(1));
					    			challengrPlayer2FieldScore.setText(chal3Scores.get(1));
					    			challengrPlayer2TotalScore.setText(chaltotalScores.get(1));	
					    			
					    			challengrPlayer3BatScore.setText(chal2Scores.get(2));
					    			challengrPlayer3BowlScore.setText(chal1Scores.get(2));
					    			challengrPlayer3FieldScore.setText(chal3Scores.get(2));
					    			challengrPlayer3TotalScore.setText(chaltotalScores.get(2));
					    			
					    			recipientPlayer1BatScore.setText(rec2Scores.get(0));
					    			recipientPlayer1BowlScore.setText(rec1Scores.get(0));
					    			recipientPlayer1FieldScore.setText(rec3Scores.get(0));
					    			recipientPlayer1TotalScore.setText(rectotalScores.get(0));
					    			
					    			recipientPlayer2BatScore.setText(rec2Scores.get(1));
					    			recipientPlayer2BowlScore.setText(rec1Scores.get(1));
					    			recipientPlayer2FieldScore.setText(rec3Scores.get(1));
					    			recipientPlayer2TotalScore.setText(rectotalScores.get(1));
									
					    			recipientPlayer3BatScore.setText(rec2Scores.get(2));
					    			recipientPlayer3BowlScore.setText(rec1Scores.get(2));
					    			recipientPlayer3FieldScore.setText(rec3Scores.get(2));
					    			recipientPlayer3TotalScore.setText(rectotalScores.get(2));
					    			
				    			}
					    			
				    			}	catch (Exception e) {
				    				e.printStackTrace();
				    			}
				    			
				    			
				    			// Names have their own try block so a failure in the scores does
				    			// not stop them. A missing recipientPlayerNames key is caught
				    			// here, after the challenger names have already been set.
				    			try {
							    			challengrPlayer1Name.setText(serverIntPlayerNames[1]);
							    			challengrPlayer2Name.setText(serverIntPlayerNames[2]);
							    			challengrPlayer3Name.setText(serverIntPlayerNames[3]);
							    			
							    			
							    			String[] serverIntPlayerNameOpp = jObjscoreboard.getString("recipientPlayerNames").split("\\|"); 
							    			
							    			challengrPlayer1NameOpp.setText(serverIntPlayerNameOpp[1]);
							    			challengrPlayer2NameOpp.setText(serverIntPlayerNameOpp[2]);			    			
							    			challengrPlayer3NameOpp.setText(serverIntPlayerNameOpp[3]);
				    			} catch (Exception e) {
				    				e.printStackTrace();
				    			}
				    			
			    			}
			    			
			    			
			    			// Replaces any earlier click handler, such as the PlayFuntasy one set
			    			// by a previous Dummy run, so the button's role follows the status.
			    			ChallengeDetails.addPowerplayButton.setOnClickListener(new PowerplayClickListener(this));
			    			
			    		}else{
			    			// A Dummy status means the user only follows the match: no scores are
			    			// filled and no tag is set on the button.
			    			ChallengeDetails.pendingMessage = ChallengeDetails.userSession.homePhone
	    							+ " is following "+jObjscoreboard.getString("FirstTeamName").trim()+" "+
	    							jObjscoreboard.getString("SecondTeamName").trim()+" game live on Funtasy Cricket";
			    			noPlaypower.setVisibility(View.VISIBLE);
			    			noPlaypower.setTypeface(fontRegular);
			    			// Token "4" is treated as logged out, matching
			    			// PlayFuntasyClickListener2, which shows the login popup for the same
			    			// value. Other tokens keep the layout's own text.
			    			if(ChallengeDetails.userSession.getSavedToken().equalsIgnoreCase("4")){
			    				noPlaypower.setText("Please Login to Play Funtasy");
			    			}
			    			layoutCardDetails.setVisibility(View.GONE);
			    			// The button text and handler switch to Play Funtasy;
			    			// PlayFuntasyClickListener2 reads only static ChallengeDetails state.
			    			ChallengeDetails.addPowerplayButton.setText(ChallengeDetails.activity.getResources().getString(R.string.play_funtasy_btn));							
							ChallengeDetails.addPowerplayButton.setOnClickListener(new PlayFuntasyClickListener2(this));
							
							ChallengeDetails.progressDrawable.setVisible(false, false);
							ChallengeDetails.loadingImage.setVisibility(LinearLayout.GONE);
			    		}							
					
					//  update the ui after changes to layout
					
					
					ChallengeDetails.scoreCardDetailsLayout.addView(layoutCard);
					
					}catch(JSONException e) {
						e.printStackTrace();
					}
																	
						// Runs after success or a JSONException, but not after other exceptions
						// such as NumberFormatException or ClassCastException. Those jump to the
						// outer catch and leave the loading indicator showing.
						ChallengeDetails.progressDrawable.setVisible(false, false);
						ChallengeDetails.loadingImage.setVisibility(LinearLayout.GONE);
	    			
	        	}
				} catch (Exception e) {
					// Catching everything keeps a bad row from crashing the UI thread. The layout
					// and loader are left in whatever state they had reached.
					e.printStackTrace();
				}
        	}
}
