/*
 * Closes the accept/reject challenge details screen when its view is clicked, printing any
 * exception thrown by finish instead of passing it on.
 */
package com.galvolor.views;

import android.view.View;

class AcceptRejectCloseListener implements View.OnClickListener {
    final AcceptRejectChallengeDetails activity;

    AcceptRejectCloseListener(AcceptRejectChallengeDetails details) {
        activity = details;
    }

    public void onClick(View view)
    {
        try
        {
            activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
