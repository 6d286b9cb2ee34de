/*
 * Reloads the ongoing challenges and rebinds the dashboard gallery to the given item list, keeping
 * the gallery's saved state across the adapter swap. It then toggles the empty-status text and
 * rebuilds one page dot per item, with the current one red. Finally it attaches item click and
 * item selection listeners, both built with this runnable.
 */
package com.galvolor.views;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.old.challenge.ImageSimpleAdapter;

import java.util.List;

class OngoingChallengesUpdater implements Runnable {
	/**
	 * Rows bound to the gallery; the same list is also handed to the item click listener.
	 */
	private final List items;
	
	OngoingChallengesUpdater(List items) {
		this.items = items;
	}
	
	@Override
	public void run() {
		DashboardActivity.dataManager.loadOngoingChallenges(DashboardActivity.userSession.getUserId(), "5");
		
		// The state is saved before setAdapter and restored after it, so that the gallery keeps
		// its previous position across the adapter change.
		Parcelable state = DashboardActivity.pagerGallery.onSaveInstanceState();
		// Row-map keys and target view ids are paired by index, so both arrays must keep the same
		// length and order. For example, TotalBetPoints at index 10 fills bet_points_txt.
		String[] imoffrom = new String[] { "ChallengerUserName", "RecipientUserName", 
				"fixture_loc_date", "note", "score_team1_name", "score_team2_name", 
				"team1_score", "team2_score", "ChallengerPicture", "RecipientPicture", 
				"TotalBetPoints", "ChallengerFunScore", "RecipientFunScore", "challengerResult" };
		
		int[] imoffto = new int[] { R.id.team1_name, R.id.team2_name, R.id.fixture_loc_date_txt, 
				R.id.fixture_note_txt, R.id.versus_team1_name_txt, R.id.versus_team2_name_txt, 
				R.id.versus_team1_score_txt, R.id.versus_team2_score_txt, R.id.team1_img, R.id.team2_img, 
				R.id.bet_points_txt, R.id.team1_funtasy_score, R.id.team2_funtasy_score, 
				R.id.challenger_result_text_txt };
		
		ImageSimpleAdapter challengeList = new ImageSimpleAdapter(DashboardActivity.activity, items, 
				R.layout.live_schedule_list_item, imoffrom, imoffto, 0, 1, 1, DashboardActivity.activity.getResources().getString(R.string.ongoing_challenges));
		DashboardActivity.pagerGallery.setAdapter(challengeList);
		DashboardActivity.pagerGallery.onRestoreInstanceState(state);
		
		// selectedIndex holds the item count, not a selection. A count of 0 shows the status text
		// instead of the gallery, and the dot row appears only for 2 or more items.
		DashboardActivity.selectedIndex = DashboardActivity.pagerGallery.getAdapter().getCount();
		if(DashboardActivity.selectedIndex == 0) {
			DashboardActivity.statusText.setVisibility(View.VISIBLE);
			DashboardActivity.pagerGallery.setVisibility(View.GONE);
		} else {
			DashboardActivity.statusText.setVisibility(View.GONE);
			DashboardActivity.pagerGallery.setVisibility(View.VISIBLE);
		}
		
		if(DashboardActivity.selectedIndex <= 1) {
			DashboardActivity.layoutContainer.setVisibility(View.GONE);
		} else {
			DashboardActivity.layoutContainer.setVisibility(View.VISIBLE);
		}
		// The dots are rebuilt on every run, and removeAllViews drops the old ones before the new
		// ones are added.
		DashboardActivity.pageDots = new TextView[DashboardActivity.selectedIndex];
		DashboardActivity.layoutContainer.removeAllViews();

		for (int i = 0; i < DashboardActivity.selectedIndex; i++) {
			DashboardActivity.pageDots[i] = new TextView(DashboardActivity.activity);
			DashboardActivity.pageDots[i].setBackgroundResource(R.drawable.gray_dot);
			DashboardActivity.pageDots[i].setTypeface(null, Typeface.BOLD);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(14, 14);
			lp.setMargins(8, 4, 0, 3);
			
			DashboardActivity.pageDots[i].setLayoutParams(lp);
			DashboardActivity.layoutContainer.addView(DashboardActivity.pageDots[i]);
			// Every dot starts gray; only the dot whose index equals the gallery's selected
			// position turns red.
			if (DashboardActivity.pagerGallery.getSelectedItemPosition() == i) {
				DashboardActivity.pageDots[i].setBackgroundResource(R.drawable.red_dot);
			}
		}
		DashboardActivity.pagerGallery.setOnItemClickListener(new DashboardItemClickListener(this, items));
		
		DashboardActivity.pagerGallery.setOnItemSelectedListener(new DashboardDotSelectedListener(this));
	}
}
