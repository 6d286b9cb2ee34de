package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This activity will display 3 screen from help screens
 *
 */
public class HelpScreen3 extends Activity
{
	String headerText;
	
	public static Activity currentActivity;
	private GestureDetector gestureDetector;
	
	/**
	 * This method will dispatch touch event to gesture detector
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
	
	/* This onCreate() method will initialize it's values and contain the logic for each graphical screen components.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen3_layout);
			// Throws if there are no extras, which leaves gestureDetector null; dispatchTouchEvent
			// then falls back to default handling.
			headerText = this.getIntent().getExtras().getString("header");
			gestureDetector = new GestureDetector(new HelpScreen3FlingListener(this));
			currentActivity = HelpScreen3.this;
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen3NextListener(this));
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method will pass touch event to gesture detector 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Throws if onCreate failed before gestureDetector was set.
		return gestureDetector.onTouchEvent(event);
	}
}
