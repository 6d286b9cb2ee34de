/*
 * Turns a left swipe on the first help screen into a move to the second screen, passing on the
 * header text under the "header" key.
 */
package com.galvolor.views;

import android.content.Context;
import android.content.Intent;

import com.galvolor.android.R;
import com.galvolor.common.SwipeTouchListener;

class HelpScreen1NextAction extends SwipeTouchListener {

	final HelpScreen1 activity;

	HelpScreen1NextAction(HelpScreen1 activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onSwipeLeft() {
		try {
			super.onSwipeRight();
			Intent helpScreen2 = new Intent(activity, HelpScreen2.class);
			helpScreen2.putExtra("header", activity.headerText);
			activity.startActivity(helpScreen2);
			// This must follow startActivity to replace the default animation for that transition;
			// any failure in this method is only printed.
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
