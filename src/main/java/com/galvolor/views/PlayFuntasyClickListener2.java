/*
 * Opens the schedule list in PlayFuntasy mode when the network check passes and the saved token is
 * not "4". With token "4" it shows the login popup instead, and offline it does nothing more.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

class PlayFuntasyClickListener2 implements View.OnClickListener{
		
		final ScoreboardUpdater task;
		
	
		PlayFuntasyClickListener2(ScoreboardUpdater task ){
			this.task = task ;
		}
			
		
		public void onClick(View comingView) {
				try {
					boolean flag = NetworkChecker.isOnline(ChallengeDetails.activity, true);	
					
					if(flag){
						// Token "4" is treated as logged out, the same test ScoreboardUpdater uses
						// to show its login text.
						if (ChallengeDetails.userSession.getSavedToken().equalsIgnoreCase("4")){
			    			PopupHelper.showLoginPopup(ChallengeDetails.activity, "","");
			    		}else{
							Intent eeplayFuntasy = new Intent(ChallengeDetails.activity, ScheduleListActivity.class);
							eeplayFuntasy.putExtra("ScreenType", "PlayFuntasy");
							ChallengeDetails.activity.startActivity(eeplayFuntasy);
			    		}	
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		

	}
