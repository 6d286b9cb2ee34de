/*
 * Turns horizontal flings on HelpScreen7 into page navigation: a leftward fling opens HelpScreen8,
 * and a rightward one finishes this screen with a right-slide animation.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galvolor.android.R;

class HelpScreen7SwipeListener extends GestureDetector.SimpleOnGestureListener {
	final HelpScreen7 helpScreen7;
	
	HelpScreen7SwipeListener(HelpScreen7 helpScreen7){
		
		this.helpScreen7 = helpScreen7;
		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		
		boolean res = false;
		float deltaY = Math.abs(e1.getY() - e2.getY());
		
		// Flings that move more than 250 pixels vertically are ignored, so vertical drags do not
		// flip pages.
		if ( deltaY > 250 )
		{			
			return false;
		}
		
		// A fling counts when x travels over 120 pixels at a horizontal speed above 200; e.g. 400
		// to 250 at -500 per second goes forward.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200)
		{
			Intent intent = new Intent(helpScreen7, HelpScreen8.class);
			helpScreen7.startActivity(intent);
			helpScreen7.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			res = true;
			
		}
		else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200)
		{
			helpScreen7.overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			helpScreen7.finish();
			res = true;
		}
		return res;
		
	}
	
}
