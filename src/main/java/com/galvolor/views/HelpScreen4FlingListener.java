/*
 * Reads fling gestures on the fourth help screen: a mostly horizontal right-to-left fling opens
 * the fifth screen with the header text, and a left-to-right fling closes this screen.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galvolor.android.R;

class HelpScreen4FlingListener extends GestureDetector.SimpleOnGestureListener {

	final HelpScreen4 activity;

	HelpScreen4FlingListener(HelpScreen4 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;
		float diffY = e1.getY() - e2.getY();
		// A vertical travel of more than 250 pixels rejects the fling; otherwise a horizontal
		// travel over 120 pixels at a speed over 200 pixels per second counts, so a 150 pixel drag
		// to the right at 300 closes this screen.
		if (Math.abs(diffY) > 250.0F)
			return false;

		// right to left swipe
		if (e1.getX() - e2.getX() > 120.0F
				&& Math.abs(velocityX) > 200.0F) {
			Intent helpScreen5 = new Intent(activity, HelpScreen5.class);
			helpScreen5.putExtra("header", activity.headerText);
			activity.startActivity(helpScreen5);
			activity.overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
			result = true;
		} else if (e2.getX() - e1.getX() > 120.0F
				&& Math.abs(velocityX) > 200.0F) {
			activity.overridePendingTransition(R.anim.trans_right_in,
					R.anim.trans_right_out);
			activity.finish();
			result = true;
		}
		// True marks the fling as handled; a fling that passes neither test returns false.
		return result;
	}
}
