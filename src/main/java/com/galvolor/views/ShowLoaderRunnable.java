/*
 * Shows the loader image and restarts its animation on the confirm screen, but only while that
 * screen is marked active.
 */
package com.galvolor.views;

import android.view.View;

class ShowLoaderRunnable implements Runnable {
	@Override
	public void run() {
		try {
			if(ConfirmChallenge.isActive) {

				ConfirmChallenge.progressAnimation.setVisible(true, true);
				ConfirmChallenge.progressImage.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
