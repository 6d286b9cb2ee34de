/*
 * Finishes the activity held in SubmitChallengeActivity's static field on a dialog button press,
 * whichever button it is.
 */
package com.galvolor.old;

import android.content.DialogInterface;

class FinishOkClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		SubmitChallengeActivity.activity.finish();
	}

}
