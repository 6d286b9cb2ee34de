package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This activity will display 7th screen for help of application
 *
 */
public class HelpScreen7 extends Activity 
{
	public static Activity currentActivity;
	private GestureDetector gestureDetector;
	
	/**
	 * It will dispatches touch event to gesture detector
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent evt)
	{
		// Pass on touch events to the gesture detector
		if (gestureDetector != null)
		{
			if (gestureDetector.onTouchEvent(evt))
				return true;
		}
		else
			return super.dispatchTouchEvent(evt);
		return super.dispatchTouchEvent(evt);
	}
	
	/* This onCreate() method will initialize it's values and contain the logic for each graphical screen 
	 * components.*/
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen_7_layout);
			// Swipe handling for this screen lives in HelpScreen7SwipeListener.
			gestureDetector = new GestureDetector(new HelpScreen7SwipeListener(this));
			currentActivity = HelpScreen7.this;
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen7NextListener(this));
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * It will pass touch event for detector class
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Throws if gestureDetector is null, which happens when onCreate failed before creating
		// it.
		return gestureDetector.onTouchEvent(event);
	}
}
