package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * This activity will display 6th screen for help of application
 *
 */
public class HelpScreen6 extends Activity 
{
	private GestureDetector gestureDetector;
	public static Activity currentActivity;
	
	/**
	 * It will dispatches touch event to gesture detector
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) 
	{
		if (gestureDetector != null)
		{			
			if (gestureDetector.onTouchEvent(evt)) 
			{
				return true;
			}
		}
		else
		{
			return super.dispatchTouchEvent(evt);
		}
		return super.dispatchTouchEvent(evt);
	}
	
	/* This onCreate() method will initialize it's values and contain the logic for each graphical screen components.*/
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen_6_layout);
			// The detector is built before the view lookups, so swipes work even if the button
			// lookup throws.
			gestureDetector = new GestureDetector(new HelpScreen6FlingListener(this));
			currentActivity = HelpScreen6.this;
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen6NextListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * It will pass touch event to detector class
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Throws if gestureDetector is null, which happens when onCreate failed early.
		return gestureDetector.onTouchEvent(event);
	}
	
}
