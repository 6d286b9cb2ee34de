/*
 * When a watched wheel changes, it moves endOverWheel to the same index and records the
 * startOverItems text at that index as selectedStart. An index past the end of the list throws,
 * and the exception is printed.
 */
package com.galvolor.views;

import antistatic.spinnerwheel.AbstractWheel;

class PowerplayWheelChangeListener implements antistatic.spinnerwheel.OnWheelChangedListener {
	final PowerplayActivity activity;

	PowerplayWheelChangeListener(final PowerplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue) {
		try {
			PowerplayActivity.endOverWheel.setCurrentItem(newValue);
			PowerplayActivity.selectedStart = (String) PowerplayActivity.startOverItems.get(newValue);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
