/*
 * Hides the loader animation and image on the confirm screen, but only while that screen is marked
 * active.
 */
package com.galvolor.views;

import android.view.View;

class HideLoaderRunnable implements Runnable {
	@Override
	public void run() {
		try {
			if(ConfirmChallenge.isActive) {

				ConfirmChallenge.progressAnimation.setVisible(false, false);
				ConfirmChallenge.progressImage.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
