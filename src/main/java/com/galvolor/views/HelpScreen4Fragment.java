/*
 * Supplies the fourth help page by inflating help_screen_4_layout without attaching it, so the
 * fragment manager can place it in the container.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

public class HelpScreen4Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View screen = inflater.inflate(R.layout.help_screen_4_layout,
				container, false);

		return screen;
	}

}
