/*
 * Hides the challenge screen's loading drawable and image, but only while
 * ChallengeDetails.isRunning is set.
 */
package com.galvolor.views;

import android.view.View;

class HideLoadingRunnable implements Runnable {

	@Override
	public void run() {

		try {

			if (ChallengeDetails.isRunning) {

				ChallengeDetails.progressDrawable.setVisible(false, false);
				ChallengeDetails.loadingImage.setVisibility(View.GONE);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
