package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * This activity will display 8th screen for help of application.
 *
 */
public class HelpScreen8 extends Activity 
{
	private GestureDetector gestureDetector;
	public static Activity currentActivity;
	
	/**
	 * This method will dispatch touch event to gesture detector 
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) 
	{
		if (gestureDetector != null) 
		{				
			if (gestureDetector.onTouchEvent(evt))
				return true;
		}
		else
			return super.dispatchTouchEvent(evt);
		
		return super.dispatchTouchEvent(evt);
	}
	
	/* This onCreate() method will initialize it's values and contain the logic for each graphical screen components.*/
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen_8_layout);
			// Swipe handling for this screen lives in HelpScreen8SwipeListener.
			gestureDetector = new GestureDetector(new HelpScreen8SwipeListener(this));
			currentActivity = HelpScreen8.this;
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen8NextListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will pass touch event to gesture detector class 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Throws if gestureDetector is null, which happens when onCreate failed before creating
		// it.
		return gestureDetector.onTouchEvent(event);
	}
	
	
}
