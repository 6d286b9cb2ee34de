/*
 * Supplies a help page's content view by inflating help_screen_7_layout, using the container only
 * for layout parameters, since the fragment manager attaches the returned view itself.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

public class HelpScreen7Fragment extends Fragment {
	
	public HelpScreen7Fragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.help_screen_7_layout, container, false);
		
		return rootView;
	}

}
