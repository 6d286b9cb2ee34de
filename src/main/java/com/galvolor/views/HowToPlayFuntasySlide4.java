package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;

import com.galvolor.android.R;

/**
 * HowToPlayFuntasySlide4 will display last screen(screen number 4) of how to play funtasy,
 */
public class HowToPlayFuntasySlide4 extends Activity {
	
	/**
	 * onCreate() for HowToPlayFuntasySlide4 will initialize it's values and contain the logic for screen components.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to_play_funtasy);
		
	}
	
}
