/*
 * Handles a tap on a challenge row: it copies the player name and id from the view's tag into the
 * shared ChallengeDetails.appConfig, shows the loading indicator and starts a PlayerInfoTask on
 * the shared activity.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Tag index 0 is the player name and index 1 the player id; an id of "null" or empty ignores
 * the click.
 */
class ChallengeClickListener implements View.OnClickListener{
		
		final FullScoreCardTask adapter;
		
	
		ChallengeClickListener(FullScoreCardTask adapter ){
			this.adapter = adapter ;
		}
			
		
		public void onClick(View comingView) {
				try {		
					// The id test ignores case, so "NULL" is skipped too. A tag that is not a
					// List, or has fewer than two entries, throws and is only printed.
					if(!(((List)comingView.getTag()).get(1).toString().equalsIgnoreCase("null") || 
							((List)comingView.getTag()).get(1).toString().equalsIgnoreCase(""))){
						ChallengeDetails.appConfig.setUserId((((List)comingView.getTag()).get(0).toString()));
		    			ChallengeDetails.appConfig.setPlayerId((((List)comingView.getTag()).get(1).toString()));
		    			
		    			ChallengeDetails.progressDrawable.setVisible(true, true);
		    			ChallengeDetails.loadingImage.setVisibility(LinearLayout.VISIBLE);            			            		            	
		            	new PlayerInfoTask(ChallengeDetails.activity,ChallengeDetails.appConfig).execute(ChallengeDetails.activity);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		

	}
