/*
 * Keeps the indicator dots in step with the selected page: the first liveCount dots turn gray,
 * then the dot at the selected position turns red. An out-of-range index is caught and printed.
 */
package com.galvolor.old;

import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;

class MatchCenterPageListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			for (int i = 0; i < MatchCenterActivity.liveCount; i++) {
				MatchCenterActivity.liveDots[i].setBackgroundResource(R.drawable.gray_dot);
			}
			MatchCenterActivity.liveDots[position].setBackgroundResource(R.drawable.red_dot);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing
	}

}
