package com.galvolor.old;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Click handler for the credits screen's first tab. It sets only the overview flag and shows its
 * indicator, the transactions list and the account details. It hides the friend grid, highlights
 * the first label in white and asks the activity to show the overview.
 */
class SelectUpcomingTabListener implements View.OnClickListener {
	
	private final TextView firstLabel;
	private final TextView secondLabel;
	private final TextView thirdLabel;
	
	final BuyCreditsActivity activity;
	SelectUpcomingTabListener(BuyCreditsActivity activity, TextView pFirstText,
			 								TextView psecondText,TextView pthirdText){
		this.activity = activity;
		this.firstLabel = pFirstText;
		this.secondLabel = psecondText;
		this.thirdLabel = pthirdText;
	}

	@Override
	public void onClick(View v) {
		try{
			// Unlike the other two tab listeners, this one leaves progressDrawable and
			// progressImage untouched, so they keep whatever state they had when the tab was
			// pressed.
			activity.scrollView.setEnabled(true);
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.isOverviewTab = true;
			activity.isTransactionsTab = false ;
			activity.isHeadToHeadTab = false;
			activity.overviewImage.setVisibility(View.VISIBLE);
			activity.historyImage.setVisibility(View.INVISIBLE);
			activity.headToHeadImage.setVisibility(View.INVISIBLE);
			activity.friendGridLayout.setVisibility(View.GONE);
			activity.transactionsListView.setVisibility(View.VISIBLE);
			activity.accountDetailsLayout.setVisibility(View.VISIBLE);
			firstLabel.setTextColor(Color.parseColor("#ffffff"));
			secondLabel.setTextColor(Color.parseColor("#424b4b"));		
			thirdLabel.setTextColor(Color.parseColor("#424b4b"));	
			
			activity.showOverview();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

}
