/*
 * Closes the head-to-head screen on click by calling finish on the stored activity, printing any
 * exception instead of rethrowing it.
 */
package com.galvolor.views;

import android.view.View;

class HeadToHeadCloseListener implements View.OnClickListener {
    final HeadToHeadActivity activity;

    HeadToHeadCloseListener(HeadToHeadActivity headToHeadActivity) {
        activity = headToHeadActivity;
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
