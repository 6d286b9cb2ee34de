/*
 * Opens the ChallengeDetails screen from MyChallengesActivity when an ongoing-challenge row is
 * tapped, reading the ids that the populator stored in the row's tag.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import java.util.List;

class OngoingChallengeClickListener implements View.OnClickListener {
	
	final OngoingChallengesPopulator parent;
	
	OngoingChallengeClickListener(OngoingChallengesPopulator parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(View view) 
	{
		try 
		{
			 Intent intent = new Intent(MyChallengesActivity.activity, ChallengeDetails.class);
			 // Index 0 is the challenge id and index 1 is the fixture id, matching the order in
			 // which the populator adds them.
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
