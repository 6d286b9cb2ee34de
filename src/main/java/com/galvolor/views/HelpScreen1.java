package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.galvolor.android.R;

/**
 * 
 * This class will display first screen for help of application
 *
 */
public class HelpScreen1 extends Activity 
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
			setContentView(R.layout.helpscreen_1_layout);
			currentActivity = HelpScreen1.this;
			LinearLayout helpScreen1Layout = (LinearLayout) findViewById(R.id.help_screen_1_layout);
			LinearLayout nextBtnLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			// Throws if the intent has no extras; the catch then leaves the screen without
			// listeners.
			headerText = this.getIntent().getExtras().getString("header");
			nextBtnLayout.setOnClickListener(new HelpScreen1NextListener(this));
			// Touching anywhere on the layout is handled by HelpScreen1NextAction, in addition to
			// the Next button.
			helpScreen1Layout.setOnTouchListener(new HelpScreen1NextAction(this, currentActivity));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
