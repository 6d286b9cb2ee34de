/*
 * Opens the Bragging screen when a recent-challenge share button is tapped, passing the button's
 * tag as the fbsharemsg extra; for a drawn challenge that tag is the empty string.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
	final RecentChallengesPopulator parent;
	
	ShareClickListener(RecentChallengesPopulator parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(View view) 
	{
		try 
		{
			 Intent intent = new Intent(MyChallengesActivity.activity, Bragging.class);
			 intent.putExtra("fbsharemsg", String.valueOf(view.getTag()));
			 MyChallengesActivity.activity.startActivity(intent);
			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
