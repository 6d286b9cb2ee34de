/*
 * Stand-in for the slider-menu library's SliderMenu (com.menu), a side menu widget no registry
 * serves: the menu layout is inflated into a panel laid over the activity's content view, hidden
 * until toggle() shows it (and toggle() again hides it).
 */
package com.menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SliderMenu {
	private final Activity activity;
	private View panel;

	public SliderMenu(Activity activity) {
		this.activity = activity;
	}

	public void setMenuLayout(int layoutId) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (panel != null) {
			content.removeView(panel);
		}
		panel = LayoutInflater.from(activity).inflate(layoutId, content, false);
		if (panel.getBackground() == null) {
			panel.setBackgroundColor(Color.WHITE);
		}
		panel.setClickable(true);
		panel.setVisibility(View.GONE);
		content.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View findViewById(int id) {
		return panel.findViewById(id);
	}

	public void toggle() {
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
