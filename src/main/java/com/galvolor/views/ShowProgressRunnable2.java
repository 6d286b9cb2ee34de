/*
 * Shows the challenges screen's loading spinner and restarts its animation, but only while the
 * static isActive flag is true; otherwise it does nothing.
 */
package com.galvolor.views;

import android.view.View;

class ShowProgressRunnable2 implements Runnable {

	@Override
	public void run() {
		try {
			if (MyChallengesActivity.isActive) {
				MyChallengesActivity.progressDrawable.setVisible(true, true);
				MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
