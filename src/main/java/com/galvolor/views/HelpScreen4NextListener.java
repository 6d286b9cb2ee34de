/*
 * Opens the fifth help screen when the user taps, using the trans_left slide animations; any error
 * from starting it is only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen4NextListener implements View.OnClickListener {

	final HelpScreen4 activity;

	HelpScreen4NextListener(HelpScreen4 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen5 = new Intent(activity, HelpScreen5.class);
			activity.startActivity(helpScreen5);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
