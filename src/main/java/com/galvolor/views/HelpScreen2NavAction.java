/*
 * Handles swipes on the second help screen: a left swipe opens the third screen and passes the
 * header text along, and a right swipe closes this screen with the trans_right animations.
 */
package com.galvolor.views;

import android.content.Context;
import android.content.Intent;

import com.galvolor.android.R;
import com.galvolor.common.SwipeTouchListener;

class HelpScreen2NavAction extends SwipeTouchListener {

	final HelpScreen2 activity;

	HelpScreen2NavAction(HelpScreen2 activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onSwipeLeft() {
		try {
			super.onSwipeRight();
			Intent helpScreen3 = new Intent(activity, HelpScreen3.class);
			// The same "header" key the first screen uses carries the text on to the third screen.
			helpScreen3.putExtra("header", activity.headerText);
			activity.startActivity(helpScreen3);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSwipeRight() {
		try {
			super.onSwipeRight();
			activity.overridePendingTransition(R.anim.trans_right_in,
					R.anim.trans_right_out);
			// Finishing removes this screen and reveals the screen below it in the task.
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
