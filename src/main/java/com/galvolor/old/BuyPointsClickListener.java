package com.galvolor.old;

import android.content.Intent;
import android.view.View;

import com.galvolor.simpleinappbillingv3.ui.StartUpActivity;

/**
 * A tap on the balance buys credits; the billing screen answers in onActivityResult (request 2014).
 */
class BuyPointsClickListener implements View.OnClickListener {

	final BuyCreditsActivity activity;
	BuyPointsClickListener(BuyCreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try{
			// If the billing screen fails to start, the error is only printed and the tap does
			// nothing.
			activity.startActivityForResult(new Intent(activity, StartUpActivity.class), 2014);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
