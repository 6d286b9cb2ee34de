/*
 * Hides the challenges screen's loading spinner by making the drawable invisible and removing the
 * image from layout with GONE.
 */
package com.galvolor.views;

import android.view.View;

class HideProgressRunnable2 implements Runnable {

	@Override
	public void run() {
		try {
			MyChallengesActivity.progressDrawable.setVisible(false, false);
			MyChallengesActivity.progressImage.setVisibility(View.GONE);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
