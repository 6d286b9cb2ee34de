/*
 * On click, opens the dashboard in a new task with the existing task cleared, so the back stack no
 * longer holds this screen.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

class DashboardRedirectClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(ConfirmChallenge.activity, NewDashBoard.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ConfirmChallenge.activity.startActivity(i);

		} catch (Exception e) {	e.printStackTrace();}
	}
}
