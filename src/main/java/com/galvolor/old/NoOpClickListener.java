/*
 * Dialog button handler whose press does nothing itself; the stored activity reference is never
 * read.
 */
package com.galvolor.old;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
    final SubmitChallengeActivity activity;

    NoOpClickListener(SubmitChallengeActivity activity)
    {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface arg0, int arg1)
	{
	}
	
}
