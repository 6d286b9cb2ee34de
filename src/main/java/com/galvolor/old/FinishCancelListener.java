/*
 * Finishes the activity held in SubmitChallengeActivity's static field when a dialog is cancelled.
 */
package com.galvolor.old;

import android.content.DialogInterface;

class FinishCancelListener implements DialogInterface.OnCancelListener 
{
	@Override
	public void onCancel(DialogInterface dialog)
	{
		SubmitChallengeActivity.activity.finish();
	}
}
