/*
 * Handles a click on the second account tab. It colours this tab white, sets the static
 * pendingReload and active flags, and asks MyAccount to load notification settings. Of the three
 * marker images, it leaves only notificationImage visible.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class AccountSecondTabListener implements View.OnClickListener {

	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	final MyAccount account;

	AccountSecondTabListener(MyAccount account, TextView firstTab, TextView secondTab, 
			TextView thirdTab) {
		this.account = account;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onClick(View view) {
		try {
			firstTab.setTextColor(Color.parseColor("#424b4b"));
			secondTab.setTextColor(Color.parseColor("#ffffff"));
			thirdTab.setTextColor(Color.parseColor("#424b4b"));
			// Both flags are set before the load call, so anything that reads them during that
			// call already sees true.
			MyAccount.pendingReload = true;
			MyAccount.active = true;
			MyAccount.loadNotificationSettings();
			account.notificationImage.setVisibility(View.VISIBLE);
			account.profileImage.setVisibility(View.INVISIBLE);
			account.otherImage.setVisibility(View.INVISIBLE);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
