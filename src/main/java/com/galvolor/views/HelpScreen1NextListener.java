/*
 * Opens the second help screen when the user taps, forwarding the header text under the "header"
 * extra key.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen1NextListener implements View.OnClickListener {

	final HelpScreen1 activity;

	HelpScreen1NextListener(HelpScreen1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent helpScreen2 = new Intent(activity, HelpScreen2.class);
			helpScreen2.putExtra("header", activity.headerText);
			activity.startActivity(helpScreen2);
			// Calling this right after startActivity swaps in the trans_left slide for this move;
			// errors are printed and the tap is ignored.
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
