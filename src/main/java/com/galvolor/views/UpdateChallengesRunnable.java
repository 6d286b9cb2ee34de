/*
 * Rebuilds the challenge result board inside RecentChallengeDetails: run finds the JSON text
 * stored under the current challenge id, parses it and inflates a fresh board. For a normal status
 * it fills in both users' names, three players per side with bat, bowl, field and total scores,
 * and a powerplay summary for each side. For the "Dummy" status it hides the board and turns the
 * share button into a play button. Every view and store it touches is a static field of
 * RecentChallengeDetails, and because it changes views it must run on the thread that owns them.
 */
package com.galvolor.views;

import android.content.Context;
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

class UpdateChallengesRunnable implements Runnable {
	/**
	 * Each element is cast to HashMap; an element of any other type throws, and the outer catch
	 * skips the whole rebuild.
	 */
	private final List challengeList;
	
	UpdateChallengesRunnable(List list) {
		challengeList = list;
	}
	
	@Override
	public void run() {
		try{
			// This stays empty when no map holds the challenge id, and in that case the old board
			// is left on screen, because removeAllViews is only reached inside the check below.
			String scoreCardJsonStr = "";
			// the last entry that carries a score card is used
			for ( int index=0; index < challengeList.size(); index++ ) {
	        if(((HashMap)challengeList.get(index)).get(RecentChallengeDetails.challengeId)!=null)
	        scoreCardJsonStr = String.valueOf(((HashMap)challengeList.get(index)).get(RecentChallengeDetails.challengeId));
			}
			
			// A stored JSON null turns into the text "null" through String.valueOf, so it is
			// rejected here the same way as an empty value.
			if((!scoreCardJsonStr.equalsIgnoreCase("null") && !scoreCardJsonStr.equalsIgnoreCase(""))){
		
			try {
			
		 // Clears the previous board before the new one is added at the end, so repeated runs do
		 // not stack boards.
		 RecentChallengeDetails.scoreCardDetailsLayout.removeAllViews();
		 LayoutInflater   mInflater = (LayoutInflater)RecentChallengeDetails.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View  banner_view = new View(RecentChallengeDetails.activity);
		 
		 if(banner_view != null){
		       ViewGroup parent = (ViewGroup) banner_view.getParent();
		       if (null != parent) {
		           parent.removeView(banner_view);
		       }
		     }
		 // The typeface is loaded from assets on every run and is used only for no_powerplay_txt
		 // in the Dummy branch.
		 Typeface mTypeface=Typeface.createFromAsset(RecentChallengeDetails.activity.getAssets(), "Roboto-Medium.ttf");

		View resultDetailsLayout1 = null;
		TextView challengr_player1_bat_score_text,challengr_player1_bowl_score_text,challengr_player1_field_score_text,challengr_player1_total_score_text;
		TextView challengr_player2_bat_score_text,challengr_player2_bowl_score_text,challengr_player2_field_score_text,challengr_player2_total_score_text;
		TextView challengr_player3_bat_score_text,challengr_player3_bowl_score_text,challengr_player3_field_score_text,challengr_player3_total_score_text;
		TextView challengr_player1_bat_score_text3,challengr_player1_bowl_score_text3,challengr_player1_field_score_text3,challengr_player1_total_score_text3;
		TextView challengr_player2_bat_score_text3,challengr_player2_bowl_score_text3,challengr_player2_field_score_text3,challengr_player2_total_score_text3;
		TextView challengr_player3_bat_score_text3,challengr_player3_bowl_score_text3,challengr_player3_field_score_text3,challengr_player3_total_score_text3;
		TextView player1_tv = null,player2_tv = null,player3_tv = null,player1_tv3 = null,player2_tv3 = null,player3_tv3 = null,challenger_name_txt=null,no_powerplay_txt=null,challenger_pp_details=null,recipient_pp_details=null,recipient_name_txt=null;
		TextView bat_txt,bowl_txt,field_txt,total_txt,player_txt;
		LinearLayout inflateScoreBoard=null,inflate_scoreCard=null;
		
		// With a null root and attachToRoot false, the root's XML layout params are not applied,
		// and the board stays detached until it is added to scoreCardDetailsLayout.
		resultDetailsLayout1 = mInflater.inflate(R.layout.recent_funtasy_score_board,null,false);
		inflateScoreBoard = (LinearLayout)resultDetailsLayout1.findViewById(R.id.funtasy_score_card_details_layout);
		inflate_scoreCard=(LinearLayout)resultDetailsLayout1.findViewById(R.id.funtasy_score_card_layout);
		challenger_name_txt=(TextView)resultDetailsLayout1.findViewById(R.id.challenger_name_txt);
		no_powerplay_txt=(TextView)resultDetailsLayout1.findViewById(R.id.no_powerplay_txt);
		player1_tv = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player1_text);
		
		challengr_player1_bat_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player1_bat_score_text);
		challengr_player1_bowl_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player1_bowl_score_text);
		challengr_player1_field_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player1_field_score_text);
		challengr_player1_total_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player1_total_score_text);
		player2_tv = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player2_text);
		challengr_player2_bat_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player2_bat_score_text);
		challengr_player2_bowl_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player2_bowl_score_text);
		challengr_player2_field_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player2_field_score_text);
		challengr_player2_total_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player2_total_score_text);
		challengr_player3_bat_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player3_bat_score_text);
		challengr_player3_bowl_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player3_bowl_score_text);
		challengr_player3_field_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player3_field_score_text);
		challengr_player3_total_score_text = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player3_total_score_text);
		player3_tv = (TextView)resultDetailsLayout1.findViewById(R.id.challengr_player3_text);
		recipient_name_txt=(TextView)resultDetailsLayout1.findViewById(R.id.recipient_name_txt);
		challengr_player1_bat_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player1_bat_score_text);
		challengr_player1_bowl_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player1_bowl_score_text);
		challengr_player1_field_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player1_field_score_text);
		challengr_player1_total_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player1_total_score_text);
		player2_tv3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player2_text);
		player1_tv3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player1_text);
		
		challengr_player2_bat_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player2_bat_score_text);
		challengr_player2_bowl_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player2_bowl_score_text);
		challengr_player2_field_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player2_field_score_text);
		challengr_player2_total_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player2_total_score_text);
		
		challengr_player3_bat_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player3_bat_score_text);
		challengr_player3_bowl_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player3_bowl_score_text);
		challengr_player3_field_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player3_field_score_text);
		challengr_player3_total_score_text3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player3_total_score_text);
		
		player3_tv3 = (TextView)resultDetailsLayout1.findViewById(R.id.recipient_player3_text);
		
		 bat_txt=(TextView)resultDetailsLayout1.findViewById(R.id.bat_txt);
		 bowl_txt=(TextView)resultDetailsLayout1.findViewById(R.id.bowl_txt);
		 total_txt=(TextView)resultDetailsLayout1.findViewById(R.id.total_txt);
		 player_txt=(TextView)resultDetailsLayout1.findViewById(R.id.player_txt);
		 field_txt=(TextView)resultDetailsLayout1.findViewById(R.id.field_txt);

		 challenger_pp_details=(TextView)resultDetailsLayout1.findViewById(R.id.challenger_pp_details);
		 recipient_pp_details=(TextView)resultDetailsLayout1.findViewById(R.id.recipient_pp_details);
		
		// The share listener is set first, before the status is known; the Dummy branch below
		// replaces it with PlayClickListener.
		RecentChallengeDetails.fbShareButton.setOnClickListener(new ShareClickListener2(this));
		
		// Bad JSON or a missing required key throws JSONException, which jumps past addView, so
		// after removeAllViews the details layout is left empty.
		JSONObject resultDetailsStr = new JSONObject(scoreCardJsonStr);

		int challengerscore_total=0,recipientscore_total=0;
		
		// Status "Dummy", compared without case, selects the placeholder branch; if Status is
		// missing, the JSONException aborts the board.
		if(!resultDetailsStr.getString("Status").equalsIgnoreCase("Dummy")){
			no_powerplay_txt.setVisibility(View.GONE);
			inflateScoreBoard.setVisibility(View.VISIBLE);
			challenger_name_txt.setText(resultDetailsStr.getString("ChallengerUserName"));
			recipient_name_txt.setText(resultDetailsStr.getString("RecipientUserName"));
			// Names are split on "|" and only indices 1 to 3 are read, so "|A|B|C" gives ["", "A",
			// "B", "C"] and shows A, B and C.
			String  challengerPlayer[] = resultDetailsStr.getString("challengerPlayerNames").split("\\|");
			
			ArrayList<String> BAT = new ArrayList<String>();
			ArrayList<String> BOWL = new ArrayList<String>();
			ArrayList<String> FIELD = new ArrayList<String>();
			ArrayList<String> TOTAL = new ArrayList<String>();
			ArrayList<String> PP_SCORE = new ArrayList<String>();
			ArrayList<String> BAT1 = new ArrayList<String>();
			ArrayList<String> BOWL1 = new ArrayList<String>();
			ArrayList<String> FIELD1 = new ArrayList<String>();
			ArrayList<String> TOTAL1 = new ArrayList<String>();
			ArrayList<String> PP_SCORE1 = new ArrayList<String>();
			
			// Only the challenger key is tested; if recipientPlayersScore is missing, getString
			// throws outside the inner try and the whole board is dropped.
			if(resultDetailsStr.has("challengerPlayersScore")){
				
				String  challengerScore[] = resultDetailsStr.getString("challengerPlayersScore").split("\\|");
				String  recipientScore[] = resultDetailsStr.getString("recipientPlayersScore").split("\\|");
				try{
					
				// An empty score string leaves the score cells with their layout text and both
				// powerplay totals at 0.
				if(!resultDetailsStr.getString("challengerPlayersScore").equalsIgnoreCase("")){
				// each player entry: total$bowl$bat$field$powerplay score
				String []player1 =challengerScore[1].split("\\$");
				// Entries are read at indices 1 to 3, as with the names; an entry with fewer than
				// five "$" parts throws, and the catch leaves the remaining cells unset and the
				// totals at 0.
				String []player2 =challengerScore[2].split("\\$");
				String []player3 =challengerScore[3].split("\\$");
				String []player11 =recipientScore[1].split("\\$");
				String []player22 =recipientScore[2].split("\\$");
				String []player33 =recipientScore[3].split("\\$");
				
				// Example entry "12$0$10$2$8": total 12, bowl 0, bat 10, field 2 and powerplay 8;
				// the lists only regroup these values by column before they are shown.
				TOTAL.add(player1[0]);
				TOTAL.add(player2[0]);
				TOTAL.add(player3[0]);
				
				PP_SCORE.add(player1[4]);
				PP_SCORE.add(player2[4]);
				PP_SCORE.add(player3[4]);
				
				PP_SCORE1.add(player11[4]);
				PP_SCORE1.add(player22[4]);
				PP_SCORE1.add(player33[4]);
				
				BOWL.add(player1[1]);
				BOWL.add(player2[1]);
				BOWL.add(player3[1]);
				
				BAT.add(player1[2]);
				BAT.add(player2[2]);
				BAT.add(player3[2]);
				
				FIELD.add(player1[3]);
				FIELD.add(player2[3]);
				FIELD.add(player3[3]);
				
				TOTAL1.add(player11[0]);
				TOTAL1.add(player22[0]);
				TOTAL1.add(player33[0]);

				BOWL1.add(player11[1]);
				BOWL1.add(player22[1]);
				BOWL1.add(player33[1]);
				
				BAT1.add(player11[2]);
				BAT1.add(player22[2]);
				BAT1.add(player33[2]);
				
				FIELD1.add(player11[3]);
				FIELD1.add(player22[3]);
				FIELD1.add(player33[3]);
				
				challengr_player1_bat_score_text.setText(BAT.get(0));
				challengr_player1_bowl_score_text.setText(BOWL.get(0));
				challengr_player1_field_score_text.setText(FIELD.get(0));
				challengr_player1_total_score_text.setText(TOTAL.get(0));
				
				challengr_player2_bat_score_text.setText(BAT.get(1));
				challengr_player2_bowl_score_text.setText(BOWL.get(1));
				challengr_player2_field_score_text.setText(FIELD.get(1));
				challengr_player2_total_score_text.setText(TOTAL.get(1));
				
				challengr_player3_bat_score_text.setText(BAT.get(2));
				challengr_player3_bowl_score_text.setText(BOWL.get(2));
				challengr_player3_field_score_text.setText(FIELD.get(2));
				challengr_player3_total_score_text.setText(TOTAL.get(2));
				
				challengr_player1_bat_score_text3.setText(BAT1.get(0));
				challengr_player1_bowl_score_text3.setText(BOWL1.get(0));
				challengr_player1_field_score_text3.setText(FIELD1.get(0));
				challengr_player1_total_score_text3.setText(TOTAL1.get(0));
				
				challengr_player2_bat_score_text3.setText(BAT1.get(1));
				challengr_player2_bowl_score_text3.setText(BOWL1.get(1));
				challengr_player2_field_score_text3.setText(FIELD1.get(1));
				challengr_player2_total_score_text3.setText(TOTAL1.get(1));
				
				challengr_player3_bat_score_text3.setText(BAT1.get(2));
				challengr_player3_bowl_score_text3.setText(BOWL1.get(2));
				challengr_player3_field_score_text3.setText(FIELD1.get(2));
				challengr_player3_total_score_text3.setText(TOTAL1.get(2));
				
				// Sums each side's powerplay scores, for example 8 + 5 + 0 = 13; a part that is
				// not numeric makes parseInt throw, and that side's total stays 0.
				challengerscore_total=(Integer.parseInt(PP_SCORE.get(0)))+(Integer.parseInt(PP_SCORE.get(1)))+(Integer.parseInt(PP_SCORE.get(2)));
				recipientscore_total=(Integer.parseInt(PP_SCORE1.get(0)))+(Integer.parseInt(PP_SCORE1.get(1)))+(Integer.parseInt(PP_SCORE1.get(2)));
				}
				}catch(Exception e){e.printStackTrace();}
				// The names use their own try, so a score parse failure does not stop them; if
				// there are fewer than four segments, the names after the bad index are not set.
				try{
			
				
				player1_tv.setText(challengerPlayer[1]);
				player2_tv.setText(challengerPlayer[2]);
				player3_tv.setText(challengerPlayer[3]);
				// A missing recipientPlayerNames key throws JSONException here, which the local
				// catch handles, so the challenger names already set stay on screen.
				String  recipientPlayer[] = resultDetailsStr.getString("recipientPlayerNames").split("\\|");
				player1_tv3.setText(recipientPlayer[1]);
				player2_tv3.setText(recipientPlayer[2]);
				player3_tv3.setText(recipientPlayer[3]);
				
				
				}catch(Exception e){e.printStackTrace();}
			}
	    	
			// Both summaries are shown whether or not the score block ran, and they then show the
			// totals, which may still be 0.
			challenger_pp_details.setVisibility(View.VISIBLE);
			recipient_pp_details.setVisibility(View.VISIBLE);
			
			// An innings of "0" means the "No Powerplay taken" text is shown; otherwise the last
			// over is start + duration - 1, so a start of 6 and a duration of 5 shows "6-  10
			// Overs".
			if(!resultDetailsStr.getString("Challengerinnings").equalsIgnoreCase("0")){
				challenger_pp_details.setText(Html.fromHtml("PP: <font color='#5e5e5e'>Inn-"+resultDetailsStr.getString("Challengerinnings")+", "+resultDetailsStr.getString("ChallengerPowerplayStart")+"-  "+(Integer.parseInt(resultDetailsStr.getString("ChallengerPowerplayStart")) + (Integer.parseInt(resultDetailsStr.getString("ChallengerPowerplayDuration"))-1))+" Overs, </font><font color='#4fb3f4'>Score: </font><font color='#5e5e5e'>"+challengerscore_total+"</font>"));
		 	}
			else
			{ 
				challenger_pp_details.setText("No Powerplay taken");
			}
			// Same rule for the recipient side; a missing or non-numeric start or duration throws,
			// and the board is then not added.
			if(!resultDetailsStr.getString("Recipientinnings").equalsIgnoreCase("0")){
				recipient_pp_details.setText(Html.fromHtml("PP: <font color='#5e5e5e'>Inn-"+resultDetailsStr.getString("Recipientinnings")+", "+resultDetailsStr.getString("RecipientPowerplayStart")+"- "+(Integer.parseInt(resultDetailsStr.getString("RecipientPowerplayStart")) + (Integer.parseInt(resultDetailsStr.getString("RecipientPowerplayDuration"))-1))+" Overs, </font><font color='#4fb3f4'>Score: </font><font color='#5e5e5e'>"+recipientscore_total+"</font>"));
			}
			else
			{
				recipient_pp_details.setText("No Powerplay taken");
			}
		}
		else {
			// Placeholder branch: the score board is hidden and only the message text is shown.
			no_powerplay_txt.setVisibility(View.VISIBLE);
			no_powerplay_txt.setTypeface(mTypeface);
			// With a saved token of "4" the message becomes a login prompt; any other token keeps
			// the text from the layout.
			if(RecentChallengeDetails.preferenceStore.getSavedToken().equalsIgnoreCase("4")){ no_powerplay_txt.setText("Please Login to Play Funtasy");}
			inflateScoreBoard.setVisibility(View.GONE);
            // Turns the share button into a play button; the new listener replaces the share
            // listener set earlier.
            RecentChallengeDetails.fbShareButton.setText("PLAY FUNTASY");
    		RecentChallengeDetails.fbShareButton.setOnClickListener(new PlayClickListener(this));
		}
			 // Adds the inflated board itself; both branches reach this line.
			 RecentChallengeDetails.scoreCardDetailsLayout.addView(resultDetailsLayout1);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			
				// Hides the progress indicator once the board work is done, including the case
				// where a JSONException was caught.
				RecentChallengeDetails.progressImage.setVisibility(View.GONE);
				RecentChallengeDetails.progressDrawable.setVisible(false, false);
		}catch(Exception e){e.printStackTrace();}
		
		// Runs again outside the try, so the indicator is still hidden when an exception skipped
		// the lines above.
		RecentChallengeDetails.progressImage.setVisibility(View.GONE);
		RecentChallengeDetails.progressDrawable.setVisible(false, false);
	}
	
}
