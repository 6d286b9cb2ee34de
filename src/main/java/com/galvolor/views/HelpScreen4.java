package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This activity will display Fourth screen for help of application
 *
 */
public class HelpScreen4 extends Activity 
{
	String headerText;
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen_4_layout);
			// Created before the button setup, so flings work even if the later lookup fails.
			gestureDetector = new GestureDetector(new HelpScreen4FlingListener(this));
			currentActivity = HelpScreen4.this;
			LinearLayout next_Btn_Layout = (LinearLayout) findViewById(R.id.next_btn_layout);
			next_Btn_Layout.setOnClickListener(new HelpScreen4NextListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will pass touch e event to gesture detector 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Throws if gestureDetector was never created.
		return gestureDetector.onTouchEvent(event);
	}
}
