/*
 * Receives scroll start and scroll finish events from a wheel and takes no action on either one.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class PowerplayWheelScrollListener implements antistatic.spinnerwheel.OnWheelScrollListener {
	final PowerplayActivity activity;

	PowerplayWheelScrollListener(final PowerplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(final AbstractWheel wheel) {
	}

	@Override
	public void onScrollingFinished(final AbstractWheel wheel) {
	}
}
