/*
 * Next-button handler for HelpScreen8: it opens HelpScreen9 with the left-slide animation and
 * leaves HelpScreen8 running underneath, so a right swipe on HelpScreen9 or the back key returns
 * here.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;

class HelpScreen8NextListener implements View.OnClickListener {
	final HelpScreen8 helpScreen8;
	
	HelpScreen8NextListener(HelpScreen8 helpScreen8){
		
		this.helpScreen8 = helpScreen8;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			Intent intent = new Intent(helpScreen8, HelpScreen9.class);
			helpScreen8.startActivity(intent);
			helpScreen8.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
