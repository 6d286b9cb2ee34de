package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This activity will display 5th screen for help of application
 *
 */
public class HelpScreen5 extends Activity
{
	public static Activity currentActivity;
	private GestureDetector gestureDetector;
	/**
	 * It will dispatch touch event to gesture detector 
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

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen5_layout);
			// Fling handling for this screen lives in HelpScreen5FlingListener.
			gestureDetector = new GestureDetector(new HelpScreen5FlingListener(this));
			currentActivity = HelpScreen5.this;
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen5NextListener(this));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * It will pass touch event to gesture detector
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Throws if gestureDetector is null, which happens when onCreate failed before it was
		// created.
		return gestureDetector.onTouchEvent(event);
	}
}
