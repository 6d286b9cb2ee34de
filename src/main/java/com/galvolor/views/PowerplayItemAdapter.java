package com.galvolor.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

/**
 * Wheel adapter for the start-over wheel. It reads startOverItems on each call, so replacing that
 * list changes what the wheel shows.
 */
public class PowerplayItemAdapter extends antistatic.spinnerwheel.a.b {

	public PowerplayItemAdapter(final Context context) {
		super(context, R.layout.country_item, 0);
		a(R.id.country_name);
	}

	@Override
	public int a() {
		// Throws if startOverItems has not been created yet.
		return PowerplayActivity.startOverItems.size();
	}

	@Override
	public View a(final int index, final View cachedView, final ViewGroup parent) {
		final View view = super.a(index, cachedView, parent);

		return view;
	}

	@Override
	protected CharSequence b(final int index) {
		return (CharSequence) PowerplayActivity.startOverItems.get(index);
	}
}
