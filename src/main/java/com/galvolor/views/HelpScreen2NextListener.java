/*
 * Opens the third help screen when the user taps, forwarding the header text under the "header"
 * key and sliding with the trans_left animations.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen2NextListener implements View.OnClickListener {

	final HelpScreen2 activity;

	HelpScreen2NextListener(HelpScreen2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen3 = new Intent(activity, HelpScreen3.class);
			helpScreen3.putExtra("header", activity.headerText);
			activity.startActivity(helpScreen3);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
