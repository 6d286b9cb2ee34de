package com.galvolor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.galvolor.android.R;

/**
 * RadioGroup whose buttons are drawn as joined segments.
 */
public class SegmentedRadioGroup extends RadioGroup {
	/**
	 * Also used as the log tag when setting backgrounds fails.
	 */
	public static String tag = "SegmentedRadioGroup";

	public SegmentedRadioGroup(Context context) {
		super(context);
	}

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Backgrounds are applied once, after inflation, so children added later keep whatever
		// background they have.
		applyButtonBackgrounds();
	}

	/**
	 * Gives the first child the left segment background, the last one the
	 * right one and all children in between the middle one; a single child
	 * gets the plain segment background.
	 */
	private void applyButtonBackgrounds() {
		try {
			int count = super.getChildCount();
			// With two or more children, first gets left, last gets right, the rest middle; for
			// example four children give left, middle, middle, right.
			if (count > 1) {
				View segButton = null;

				segButton = super.getChildAt(0);
				segButton.setBackgroundResource(R.drawable.segment_radio_left);

				for (int i = 1; i < count - 1; i++) {
					segButton = super.getChildAt(i);
					segButton
							.setBackgroundResource(R.drawable.segment_radio_middle);
				}

				segButton = super.getChildAt(count - 1);
				segButton
						.setBackgroundResource(R.drawable.segment_radio_right);
			} else if (count == 1) {
				View segButton = null;
				segButton = super.getChildAt(0);
				segButton.setBackgroundResource(R.drawable.segment_button);
			}
		} catch (Exception exception) {
			AppLogger.logError(tag, "changeButtonsImages", "", exception);
		}
	}
}
