/*
 * Shows one toast with a stored context, message and duration when run; ToastUtil posts it to the
 * main looper.
 */
package com.galvolor.common;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {

	private final String message;
	private final Context context;
	private final int duration;

	ToastRunnable(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		// Any failure while building or showing the toast is printed rather than thrown, so it
		// does not propagate out of the handler's message loop.
		try {
			Toast.makeText(context, message, duration).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
