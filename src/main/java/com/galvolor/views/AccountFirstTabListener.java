/*
 * Handles a click on the first account tab. It colours this tab white and the other two grey,
 * clears the static reload flag, and has the account screen load its terms view. Of the three
 * marker images, it leaves only otherImage visible.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class AccountFirstTabListener implements View.OnClickListener {

	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	final MyAccount account;

	AccountFirstTabListener(MyAccount account, TextView firstTab, TextView secondTab, 
			TextView thirdTab) {
		this.account = account;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onClick(View view) {
		try {
			firstTab.setTextColor(Color.parseColor("#ffffff"));
			secondTab.setTextColor(Color.parseColor("#424b4b"));
			thirdTab.setTextColor(Color.parseColor("#424b4b"));
			// This flag is cleared here and set by the second tab's listener, so the shared static
			// records which of those two tabs was picked last.
			MyAccount.pendingReload = false;
			account.loadTermsView();
			account.notificationImage.setVisibility(View.INVISIBLE);
			account.profileImage.setVisibility(View.INVISIBLE);
			account.otherImage.setVisibility(View.VISIBLE);
		} catch (Exception exception) {
			// A failure is only printed, so the colours or markers may stay half switched.
			exception.printStackTrace();
		}
	}
}
