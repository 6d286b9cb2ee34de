/*
 * Supplies the rows of the end-over wheel. The row count and each row's text come from
 * PowerplayActivity.endOverItems and appear in the country_name view of the country_item layout.
 * The list is read again on every call, so replacing it changes what the wheel shows the next time
 * the wheel asks.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

public class PowerplayAltItemAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {

	protected PowerplayAltItemAdapter(final Context context) {
		super(context, R.layout.country_item, 0);
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		return PowerplayActivity.endOverItems.size();
	}

	@Override
	public View getItem(final int index, final View cachedView, final ViewGroup parent) {
		final View view = super.getItem(index, cachedView, parent);

		return view;
	}

	@Override
	protected CharSequence getItemText(final int index) {
		// Each element must be a CharSequence, or the cast throws.
		return (CharSequence) PowerplayActivity.endOverItems.get(index);
	}
}
