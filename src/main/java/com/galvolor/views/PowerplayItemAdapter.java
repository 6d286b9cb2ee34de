/*
 * Supplies the rows of the start-over wheel from PowerplayActivity.startOverItems and shows each
 * row in the country_name view of the country_item layout. The count and text are read on each
 * call, and every element must be a CharSequence for the cast in getItemText.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

public class PowerplayItemAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {

	public PowerplayItemAdapter(final Context context) {
		super(context, R.layout.country_item, 0);
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		return PowerplayActivity.startOverItems.size();
	}

	@Override
	public View getItem(final int index, final View cachedView, final ViewGroup parent) {
		final View view = super.getItem(index, cachedView, parent);

		return view;
	}

	@Override
	protected CharSequence getItemText(final int index) {
		return (CharSequence) PowerplayActivity.startOverItems.get(index);
	}
}
