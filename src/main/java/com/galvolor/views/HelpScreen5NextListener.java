/*
 * Opens the sixth help screen when the user taps, using the trans_left slide animations; any error
 * from starting it is only printed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen5NextListener implements View.OnClickListener {

	final HelpScreen5 activity;

	HelpScreen5NextListener(HelpScreen5 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen6 = new Intent(activity, HelpScreen6.class);
			activity.startActivity(helpScreen6);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
