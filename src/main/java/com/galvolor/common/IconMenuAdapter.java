/*
 * Supplies the rows of a DialogFactory's icon menu. Items are added with addItem, and getView
 * shows each as a TextView built in code with the title and the icon on its left. getItemId
 * returns the item's own id rather than its position.
 */
package com.galvolor.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for dialog items with icon and title.
 */
public class IconMenuAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Filled only through addItem, so each element is an IconMenuItem and positions follow the
	 * order of the addItem calls.
	 */
	private ArrayList items = new ArrayList();
	final DialogFactory menu;

	public IconMenuAdapter(DialogFactory menu, Context context) {
		super();
		this.menu = menu;
		this.context = context;
	}

	/**
	 * Converts dp to pixels with the density from res; for example, 15 dp at density 2.0 gives
	 * 30.0, which callers cut to an int.
	 */
	private float dpToPixels(Resources res, int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				res.getDisplayMetrics());
	}

	public void addItem(IconMenuItem item) {
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((IconMenuItem) this.getItem(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final IconMenuItem item = (IconMenuItem) this.getItem(position);
		View view = null;
		final Resources res = menu.activity.getResources();
		// A row is built only when none is given for reuse. The tag, title, colour and icon below
		// are set on reused rows too, so each row shows its current item.
		if (convertView == null) {
			view = new TextView(context);
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			((TextView) view).setPadding((int) this.dpToPixels(res, 15), 0,
					(int) this.dpToPixels(res, 15), 0);
			((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
			Resources.Theme theme = context.getTheme();
			TypedValue textAppearance = new TypedValue();
			// The large inverse text appearance is used only if the theme defines it. The minimum
			// height of 65 is in pixels, not dp.
			if (theme.resolveAttribute(android.R.attr.textAppearanceLargeInverse,
					textAppearance, true)) {
				((TextView) view).setTextAppearance(context,
						textAppearance.resourceId);
			}
			((TextView) view).setMinHeight(65);
			((TextView) view).setCompoundDrawablePadding((int) this
					.dpToPixels(res, 14));
		} else {
			view = convertView;
		}
		((TextView) view).setTag(item);
		((TextView) view).setText(item.title);
		((TextView) view).setTextColor(Color.parseColor("#000000"));
		((TextView) view).setCompoundDrawablesWithIntrinsicBounds(item.icon,
				null, null, null);
		return view;
	}
}
