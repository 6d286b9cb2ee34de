/*
 * Finishes the activity in SubmitChallengeActivity's static field when a dialog is cancelled. The
 * activity passed to the constructor is stored but not used.
 */
package com.galvolor.old;

import android.content.DialogInterface;

class SubmitCancelListener implements DialogInterface.OnCancelListener {
    final SubmitChallengeActivity activity;

    SubmitCancelListener(SubmitChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onCancel(DialogInterface dialog)
	{
		SubmitChallengeActivity.activity.finish();
	}
}
