package com.galvolor.old;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Click handler for the credits screen's third tab. It sets only the head-to-head flag, shows its
 * indicator and the friend grid, and hides the transactions list, account details and progress
 * image. It then highlights the third label in white and starts loading Facebook friends through
 * the activity. Each click repeats the friends load.
 */
class SelectThirdTabListener implements View.OnClickListener {
	
	private final TextView firstLabel;
	private final TextView secondLabel;
	private final TextView thirdLabel;
	
	final BuyCreditsActivity activity;	
	SelectThirdTabListener(BuyCreditsActivity activity, TextView pFirstText,
			 								TextView psecondText,TextView pthirdText){
		this.activity = activity;		
		this.firstLabel = pFirstText;
		this.secondLabel = psecondText;
		this.thirdLabel = pthirdText;
	}

	@Override
	public void onClick(View v) {
		try{
			// This is the only tab that disables and removes the scroll view; the other two tab
			// listeners turn it back on, so switching away restores it.
			activity.scrollView.setEnabled(false);
			activity.scrollView.setVisibility(View.GONE);
			BuyCreditsActivity.progressDrawable.setVisible(false, false);
			BuyCreditsActivity.progressImage.setVisibility(View.GONE);
			activity.isOverviewTab = false;
			activity.isTransactionsTab = false;
			activity.isHeadToHeadTab = true;
			activity.overviewImage.setVisibility(View.INVISIBLE);
			activity.historyImage.setVisibility(View.INVISIBLE);
			activity.headToHeadImage.setVisibility(View.VISIBLE);
			activity.friendGridLayout.setVisibility(View.VISIBLE);
			activity.transactionsListView.setVisibility(View.GONE);
			activity.accountDetailsLayout.setVisibility(View.GONE);
			firstLabel.setTextColor(Color.parseColor("#424b4b"));
			secondLabel.setTextColor(Color.parseColor("#424b4b"));		
			thirdLabel.setTextColor(Color.parseColor("#ffffff"));	
			activity.loadFacebookFriends();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
	}

}
