/*
 * Share button handler: when online, it opens Bragging with the view's tag text as the fbsharemsg
 * extra.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

class RecentGamesShareClickListener implements View.OnClickListener {
	final RecentGamesLoader loader;
	
	RecentGamesShareClickListener(final RecentGamesLoader loaderInstance) {
		this.loader = loaderInstance;
	}
	
	
	@Override
	public void onClick(final View v) {
		try {
			if (NetworkChecker.isOnline(RecentGames.activity, true)) {
				Intent intent = new Intent(RecentGames.activity, Bragging.class);
				// RecentGamesLoader stores the share message as the tag. A null tag would pass the
				// text "null".
				intent.putExtra("fbsharemsg", String.valueOf(v.getTag()));
				RecentGames.activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
