/*
 * GridView that, after setExpanded(true), measures itself at the full height of its content
 * instead of the height its parent offers. When not expanded it measures like a plain GridView.
 */
package com.galvolor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

	boolean expanded = false;

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs,
                                    int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {

			// A very large AT_MOST limit lets the grid report its content's full height. That
			// height is then written into its layout params so the parent keeps that size.
			int expandSpec = MeasureSpec.makeMeasureSpec(16777215,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		}

	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
