/*
 * Shows the RecentGames spinner image and restarts its drawable; any exception, such as an unset
 * image, is only printed.
 */
package com.galvolor.views;

import android.view.View;

class RecentGamesShowProgressRunnable implements Runnable {

	@Override
	public void run() {
		try {

			RecentGames.progressImage.setVisibility(View.VISIBLE);
			RecentGames.progressDrawable.setVisible(true, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
