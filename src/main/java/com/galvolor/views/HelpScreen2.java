package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This class will display second screen for help of application
 *
 */
public class HelpScreen2 extends Activity 
{
	String headerText = "";
	public static Activity currentActivity;
	/**
	 * This method will do initialization for screen , it will call when activity is created 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helpscreen2_layout);
			currentActivity = HelpScreen2.this;
			LinearLayout helpScreenLayout = (LinearLayout) findViewById(R.id.helpscreen_layout);
			// Throws if the intent has no extras; the catch then leaves the button and touch
			// handlers unset.
			headerText = this.getIntent().getExtras().getString("header");
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			nextBtnLayout.setOnClickListener(new HelpScreen2NextListener(this));
			// Touching anywhere on the layout is handled by HelpScreen2NavAction.
			helpScreenLayout.setOnTouchListener(new HelpScreen2NavAction(this, currentActivity));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
