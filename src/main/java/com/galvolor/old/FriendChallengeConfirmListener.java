/*
 * On a dialog button press, and only if the network check passes, starts a ChallengeActionTask
 * with the bet points captured at construction. Every other task argument comes from
 * SubmitChallengeActivity's static fields, not from the activity passed in.
 */
package com.galvolor.old;

import android.content.Context;
import android.content.DialogInterface;

import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.tasks.ChallengeActionTask;

class FriendChallengeConfirmListener implements DialogInterface.OnClickListener
{
	private final String points;
    final SubmitChallengeActivity activity;
	FriendChallengeConfirmListener(SubmitChallengeActivity activity, String points)
	{
        this.activity = activity;
		this.points = points;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			if(NetworkChecker.isOnline(SubmitChallengeActivity.activity, true))
			{
				// For example, "300" becomes 300, while "abc" throws NumberFormatException, which
				// is logged below, and no request starts.
				int betPoint=Integer.parseInt(points);
                new ChallengeActionTask(SubmitChallengeActivity.challengeType, 0, SubmitChallengeActivity.activity,
                        SubmitChallengeActivity.submitStatus, SubmitChallengeActivity.appData, betPoint).execute(new Context[]{SubmitChallengeActivity.activity});

			}
		}
		catch (NumberFormatException e)
		{
			AppLogger.logError(SubmitChallengeActivity.TAG,"showPopupForFriendChallengeConfirmation","",e);
		}
		catch (Exception e)
		{
			AppLogger.logError(SubmitChallengeActivity.TAG,"showPopupForFriendChallengeConfirmation","",e);
		}

	}

}
