/*
 * Closes the whole help sequence: it finishes each earlier help screen, one to eight, whose static
 * currentActivity is set, then the HelpScreen9 it belongs to. Null checks skip screens with no
 * stored reference; because all calls share one try block, an exception part way stops the
 * remaining finishes.
 */
package com.galvolor.views;

import android.view.View;

class HelpScreen9CloseListener implements View.OnClickListener {
	final HelpScreen9 helpScreen9;
	
	HelpScreen9CloseListener(HelpScreen9 helpScreen9){
		
		this.helpScreen9 = helpScreen9;
		
	}

	@Override
	public void onClick(View v) {
		
		try{
			
			if (HelpScreen2.currentActivity != null) {
				HelpScreen2.currentActivity.finish();
			}
			
			if (HelpScreen1.currentActivity != null) {
				HelpScreen1.currentActivity.finish();
			}
			
			if (HelpScreen3.currentActivity != null) {
				HelpScreen3.currentActivity.finish();
			}
			
			if (HelpScreen4.currentActivity != null) {
				HelpScreen4.currentActivity.finish();
			}

			if (HelpScreen5.currentActivity != null) {
				HelpScreen5.currentActivity.finish();
			}

			if (HelpScreen6.currentActivity != null) {
				HelpScreen6.currentActivity.finish();
			}

			if (HelpScreen7.currentActivity != null) {
				HelpScreen7.currentActivity.finish();
			}

			if (HelpScreen8.currentActivity != null) {
				HelpScreen8.currentActivity.finish();
			}
			
			helpScreen9.finish();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
