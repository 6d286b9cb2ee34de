/*
 * Counterpart of HideLoadingRunnable: it shows the loading drawable and image, but only while
 * ChallengeDetails.isRunning is true.
 */
package com.galvolor.views;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

	@Override
	public void run() {

		try {

			if (ChallengeDetails.isRunning) {

				ChallengeDetails.progressDrawable.setVisible(true, true);
				ChallengeDetails.loadingImage.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
