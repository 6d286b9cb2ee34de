package com.galvolor.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

/**
 * Wheel adapter for the end-over wheel. It reads endOverItems on each call, so replacing that list
 * changes what the wheel shows.
 */
public class PowerplayAltItemAdapter extends antistatic.spinnerwheel.a.b {

	protected PowerplayAltItemAdapter(final Context context) {
		super(context, R.layout.country_item, 0);
		a(R.id.country_name);
	}

	@Override
	public int a() {
		// Throws if endOverItems has not been created yet.
		return PowerplayActivity.endOverItems.size();
	}

	@Override
	public View a(final int index, final View cachedView, final ViewGroup parent) {
		final View view = super.a(index, cachedView, parent);

		return view;
	}

	@Override
	protected CharSequence b(final int index) {
		return (CharSequence) PowerplayActivity.endOverItems.get(index);
	}
}
