/*
 * Swipe handling for the last help page: a rightward fling finishes HelpScreen9 with the
 * right-slide animation, while a leftward fling is consumed but does nothing, since no page
 * follows.
 */
package com.galvolor.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galvolor.android.R;

class HelpScreen9SwipeListener extends GestureDetector.SimpleOnGestureListener {
	final HelpScreen9 helpScreen9;
	
	HelpScreen9SwipeListener(HelpScreen9 helpScreen9){
		
		this.helpScreen9 = helpScreen9;
		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		
		boolean res = false;
		float deltaY = Math.abs(e1.getY() - e2.getY());
		
		if ( deltaY > 250 )
		{			
			return false;
		}
		
		// Returning true with no action still marks the leftward fling as handled.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200)
		{
			//No more pages
			res = true;
		}
		else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200)
		{
			helpScreen9.overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			helpScreen9.finish();
			res = true;
		}
		return res;
		
	}
	
}
