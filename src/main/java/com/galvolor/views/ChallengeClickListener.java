package com.galvolor.views;

import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.old.tasks.PlayerInfoTask;

import java.util.List;

/**
 * Tag index 0 is the selected id and index 1 its value; a value of "null" or empty ignores the
 * click.
 */
class ChallengeClickListener implements View.OnClickListener{
		
		final ChallengeParams adapter;
		
	
		ChallengeClickListener(ChallengeParams adapter ){
			this.adapter = adapter ;
		}
			
		
		public void onClick(View comingView) {
				try {		
					if(!(((String)((List)comingView.getTag()).get(1)).toString().equalsIgnoreCase("null") || 
							((String)((List)comingView.getTag()).get(1)).toString().equalsIgnoreCase(""))){
						ChallengeDetails.appGetterSetters.setSelectedId((((String)((List)comingView.getTag()).get(0)).toString()));
		    			ChallengeDetails.appGetterSetters.setSelectedValue((((String)((List)comingView.getTag()).get(1)).toString()));
		    			
		    			// The loading view is shown before the task starts; it is hidden again by
		    			// ScoreboardUpdater once the result is drawn.
		    			ChallengeDetails.loadingAnimation.setVisible(true, true);
		    			ChallengeDetails.loadingView.setVisibility(LinearLayout.VISIBLE);            			            		            	
		            	new PlayerInfoTask(ChallengeDetails.activity,ChallengeDetails.appGetterSetters).execute(ChallengeDetails.activity);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		

	}
