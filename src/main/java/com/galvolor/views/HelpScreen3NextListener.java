/*
 * Opens the fourth help screen when the user taps, using the trans_left slide animations; any
 * error from starting it is only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen3NextListener implements View.OnClickListener {

	final HelpScreen3 activity;

	HelpScreen3NextListener(HelpScreen3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen4 = new Intent(activity, HelpScreen4.class);
			activity.startActivity(helpScreen4);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
