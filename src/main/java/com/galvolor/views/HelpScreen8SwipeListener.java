/*
 * Maps horizontal flings on HelpScreen8 to navigation: leftward opens HelpScreen9 with the
 * left-slide pair, and rightward finishes this screen with the right-slide pair.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galvolor.android.R;

class HelpScreen8SwipeListener extends GestureDetector.SimpleOnGestureListener {
	final HelpScreen8 helpScreen8;
	
	HelpScreen8SwipeListener(HelpScreen8 helpScreen8){
		
		this.helpScreen8 = helpScreen8;
		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		
		boolean res = false;
		float deltaY = Math.abs(e1.getY() - e2.getY());
		
		// A fling drifting more than 250 pixels vertically returns false at once and stays
		// unhandled.
		if ( deltaY > 250 )
		{			
			return false;
		}
		
		// Forward needs x to drop by over 120 at a horizontal speed above 200; e.g. 300 to 150 at
		// 400 per second qualifies, while 300 to 200 does not.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200)
		{
			Intent intent = new Intent(helpScreen8, HelpScreen9.class);
			helpScreen8.startActivity(intent);
			helpScreen8.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			res = true;
			
		}
		else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200)
		{
			helpScreen8.overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			helpScreen8.finish();
			res = true;
		}
		return res;
		
	}
	
}
