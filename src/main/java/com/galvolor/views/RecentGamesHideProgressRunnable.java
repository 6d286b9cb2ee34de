/*
 * Hides the RecentGames spinner image and stops its drawable, doing nothing while the image has
 * not been created yet.
 */
package com.galvolor.views;

import android.view.View;

class RecentGamesHideProgressRunnable implements Runnable {

	@Override
	public void run() {
		try {
			if (RecentGames.progressImage != null) {
				RecentGames.progressImage.setVisibility(View.GONE);
				RecentGames.progressDrawable.setVisible(false, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
