/*
 * Stand-in for the popup-notice library's Notice (com.popup.notice), a small notice widget no
 * registry serves: shows a line of text in a bar over the activity's content (or inside the view
 * group set by setViewGroupId, when not 0), and removes it after the style's duration, with the
 * given in and out animations.
 */
package com.popup.notice;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Notice {
	private final Activity activity;
	private final String text;
	private final NoticeStyle style;
	private int viewGroupId;
	private int inAnimation;
	private int outAnimation;

	private Notice(Activity activity, String text, NoticeStyle style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
	}

	public static Notice make(Activity activity, String text, NoticeStyle style) {
		return new Notice(activity, text, style);
	}

	public void setViewGroupId(int viewGroupId) {
		this.viewGroupId = viewGroupId;
	}

	public void setAnimations(int inAnimation, int outAnimation) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
	}

	public void show() {
		final ViewGroup parent = (ViewGroup) activity.findViewById(viewGroupId != 0 ? viewGroupId : android.R.id.content);
		final TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setPadding(16, 16, 16, 16);
		view.setBackgroundColor(activity.getResources().getColor(style.colorRes));
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		if (inAnimation != 0) {
			view.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
		}
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (outAnimation != 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, outAnimation));
				}
				parent.removeView(view);
			}
		}, style.durationMs);
	}
}
