/*
 * Next-button handler for HelpScreen7 that starts HelpScreen8 with a left-slide transition; the
 * current screen is not finished, so a back press or right swipe on HelpScreen8 returns to it.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen7NextListener implements View.OnClickListener {
	final HelpScreen7 helpScreen7;
	
	HelpScreen7NextListener(HelpScreen7 helpScreen7){
		
		this.helpScreen7 = helpScreen7;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			Intent intent = new Intent(helpScreen7, HelpScreen8.class);
			helpScreen7.startActivity(intent);
			helpScreen7.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
