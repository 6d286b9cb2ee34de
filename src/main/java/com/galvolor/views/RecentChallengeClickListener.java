/*
 * Shows MyChallengesActivity's progress dialog and then opens RecentChallengeDetails for a tapped
 * recent-challenge row, passing the two ids from its tag.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import java.util.List;

class RecentChallengeClickListener implements View.OnClickListener{
	final RecentChallengesPopulator parent;
	
	RecentChallengeClickListener(RecentChallengesPopulator parent)
	{
		this.parent=parent;
	}
	
		@Override
		public void onClick(View view) 
		{
			try 
			{
				MyChallengesActivity.showProgressDialog();
				
				Intent intent = new Intent(MyChallengesActivity.activity, RecentChallengeDetails.class);
				 // The tag is the list set by the populator just before this listener is attached:
				 // challenge id first, fixture id second.
				 intent.putExtra("challengeID", ((List) view.getTag()).get(0).toString());
				 intent.putExtra("fixtureID", ((List) view.getTag()).get(1).toString());
				 MyChallengesActivity.activity.startActivity(intent);
				 
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	
}
