/*
 * Decides whether the powerplay screen may open for a challenge, using the thirteen-entry tag list
 * that ScoreboardUpdater puts on the shared powerplay button. When online, it picks the current
 * user's own powerplay innings. It then either opens PowerplayActivity with every tag entry copied
 * into extras, plus the ongoing-challenge mode and the shared appConfig, or shows a refusal toast.
 * Any error while reading or parsing the tag is caught and printed, so the click then does
 * nothing.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;

import java.util.List;

	class PowerplayClickListener implements View.OnClickListener{
		
		final ScoreboardUpdater task;
		
	
		PowerplayClickListener(ScoreboardUpdater task ){
			this.task = task ;
		}
			
		
		public void onClick(View comingView) {
				try {
					// When this check fails, the method does nothing further.
					boolean flag = NetworkChecker.isOnline(ChallengeDetails.activity, true);	    		
					if(flag){
						String userID = "";
						
						// Picks the current user's own powerplay innings: the challenger (index 8)
						// reads index 11, the recipient index 12, as the dashboard's listeners do.
						if(!(((List)comingView.getTag()).get(8).toString().equalsIgnoreCase(ChallengeDetails.userSession.getUserId()))){
							userID = String.valueOf(((List)comingView.getTag()).get(12).toString());
						}else{
							userID = String.valueOf(((List)comingView.getTag()).get(11).toString());
						}	    		
			    		
			    		// A powerplay already taken (innings not "0") or the first inning goes
			    		// straight to the powerplay screen; otherwise the window check below applies.
			    		if(!userID.equalsIgnoreCase("0") || (String.valueOf(((List)comingView.getTag()).get(4).toString()).equalsIgnoreCase("1"))){
				    		// Each extra copies one tag position, 0 through 12, in the order
				    		// ScoreboardUpdater adds them. Reordering that list changes what each
				    		// key carries here.
				    		Intent intent = new Intent(ChallengeDetails.activity, PowerplayActivity.class);
			    			intent.putExtra("fixtureID", (((List)comingView.getTag()).get(1).toString()));
			    			intent.putExtra("challengeID", (((List)comingView.getTag()).get(0).toString()));
			    			intent.putExtra("maxOver", (((List)comingView.getTag()).get(2).toString()));
			    			intent.putExtra("duration", (((List)comingView.getTag()).get(3).toString()));
			    			intent.putExtra("currentInning", (((List)comingView.getTag()).get(4).toString()));
				    		intent.putExtra("currentOver", (((List)comingView.getTag()).get(5).toString()));
				    		intent.putExtra("PowerplayAdjustmentOver", (((List)comingView.getTag()).get(6).toString()));
				    		intent.putExtra("RecipientUserID", (((List)comingView.getTag()).get(7).toString()));
				    		intent.putExtra("ChallengerUserID", (((List)comingView.getTag()).get(8).toString()));	
				    		intent.putExtra("ChallengerPowerplayStart", (((List)comingView.getTag()).get(9).toString()));	
				    		intent.putExtra("RecipientPowerplayStart", (((List)comingView.getTag()).get(10).toString()));
				    		intent.putExtra("Challengerinnings", (((List)comingView.getTag()).get(11).toString()));
				    		intent.putExtra("Recipientinnings", (((List)comingView.getTag()).get(12).toString()));
					    	intent.putExtra(ChallengeDetails.activity.getResources().getString(R.string.challenge_mode_key), ChallengeDetails.activity.getResources().getString(R.string.ongoing_challenges));
					    	intent.putExtra("AppGetterSetters", ChallengeDetails.appConfig);
			    			ChallengeDetails.activity.startActivity(intent);
		    			}else{
		    				// The powerplay fits only if the current over plus the duration stays
		    				// strictly below the max over. With current over 14, duration 5 and
		    				// max 20, 19 < 20 opens the screen; with current over 15, 20 is not
		    				// below 20 and the toast is shown. A non-numeric entry throws
		    				// NumberFormatException, which the outer catch prints.
		    				if((Integer.parseInt(((List)comingView.getTag()).get(5).toString()) + Integer.parseInt(((List)comingView.getTag()).get(3).toString()))<Integer.parseInt(((List)comingView.getTag()).get(2).toString())){
		    					// Builds the same extras as the branch above, so the two lists
		    					// must stay in step.
		    					Intent intent = new Intent(ChallengeDetails.activity, PowerplayActivity.class);
				    			intent.putExtra("fixtureID", (((List)comingView.getTag()).get(1).toString()));
				    			intent.putExtra("challengeID", (((List)comingView.getTag()).get(0).toString()));
				    			intent.putExtra("maxOver", (((List)comingView.getTag()).get(2).toString()));
				    			intent.putExtra("duration", (((List)comingView.getTag()).get(3).toString()));
				    			intent.putExtra("currentInning", (((List)comingView.getTag()).get(4).toString()));
					    		intent.putExtra("currentOver", (((List)comingView.getTag()).get(5).toString()));
					    		intent.putExtra("PowerplayAdjustmentOver", (((List)comingView.getTag()).get(6).toString()));
					    		intent.putExtra("RecipientUserID", (((List)comingView.getTag()).get(7).toString()));
					    		intent.putExtra("ChallengerUserID", (((List)comingView.getTag()).get(8).toString()));	
					    		intent.putExtra("ChallengerPowerplayStart", (((List)comingView.getTag()).get(9).toString()));	
					    		intent.putExtra("RecipientPowerplayStart", (((List)comingView.getTag()).get(10).toString()));
					    		intent.putExtra("Challengerinnings", (((List)comingView.getTag()).get(11).toString()));
					    		intent.putExtra("Recipientinnings", (((List)comingView.getTag()).get(12).toString()));
						    	intent.putExtra(ChallengeDetails.activity.getResources().getString(R.string.challenge_mode_key), ChallengeDetails.activity.getResources().getString(R.string.ongoing_challenges));
						    	intent.putExtra("AppGetterSetters", ChallengeDetails.appConfig);
				    			ChallengeDetails.activity.startActivity(intent);
		    				}else{
		    					// Shown only when no powerplay is recorded for the user, the
		    					// inning is not "1" and the window check fails.
		    					ToastUtil.showToast(ChallengeDetails.activity, "You can not take Powerplay now", Toast.LENGTH_SHORT);
		    				}
		    			}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		

	}
