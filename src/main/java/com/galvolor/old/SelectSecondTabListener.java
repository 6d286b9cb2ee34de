/*
 * Click handler for the credits screen's second tab. It sets the activity's three tab flags so
 * only the transactions flag is true, shows the history indicator and account details, and hides
 * the friend grid, transactions list and progress image. It then highlights the second label in
 * white and asks the activity to show its transaction list and fetch a record page for
 * selectedTab. All tab state lives on the activity, so each of the three tab listeners sets every
 * flag and view itself to keep exactly one tab selected.
 */
package com.galvolor.old;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class SelectSecondTabListener implements View.OnClickListener {
	
	private final TextView firstLabel;
	private final TextView secondLabel;
	private final TextView thirdLabel;
	final BuyCreditsActivity activity;
	
	SelectSecondTabListener(BuyCreditsActivity activity, TextView pFirstText,
			 								TextView psecondText,TextView pthirdText){
		this.activity =activity;
		this.firstLabel = pFirstText;
		this.secondLabel = psecondText;
		this.thirdLabel = pthirdText;
	}

	@Override
	public void onClick(View v) {
		try{
			activity.scrollView.setEnabled(true);
			activity.scrollView.setVisibility(View.VISIBLE);
			// progressDrawable and progressImage are static on the activity, so they are reached
			// through the class and are shared by all its instances.
			BuyCreditsActivity.progressDrawable.setVisible(false, false);
			BuyCreditsActivity.progressImage.setVisibility(View.GONE);
			activity.isOverviewTab = false;
			activity.isTransactionsTab = true;
			activity.isHeadToHeadTab = false;
			activity.overviewImage.setVisibility(View.INVISIBLE);
			activity.historyImage.setVisibility(View.VISIBLE);
			activity.headToHeadImage.setVisibility(View.INVISIBLE);
			activity.friendGridLayout.setVisibility(View.GONE);
			activity.transactionsListView.setVisibility(View.GONE);
			activity.accountDetailsLayout.setVisibility(View.VISIBLE);
			// Colors are parsed on every click; the selected label is white and the other two
			// share #424b4b.
			firstLabel.setTextColor(Color.parseColor("#424b4b"));
			secondLabel.setTextColor(Color.parseColor("#ffffff"));
			thirdLabel.setTextColor(Color.parseColor("#424b4b"));
			activity.showTransactionList();
			activity.transactionStore.fetchRecordPage(activity.selectedTab); 
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}	
	}

}
