/*
 * Opens the seventh help screen when the user taps, using the trans_left slide animations; any
 * error from starting it is only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen6NextListener implements View.OnClickListener {

	final HelpScreen6 activity;

	HelpScreen6NextListener(HelpScreen6 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen7 = new Intent(activity, HelpScreen7.class);
			activity.startActivity(helpScreen7);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
