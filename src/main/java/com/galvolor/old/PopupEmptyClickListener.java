/*
 * Click listener for the notification popup whose onClick does nothing; it keeps the activity
 * reference but never reads it.
 */
package com.galvolor.old;

import android.view.View;

class PopupEmptyClickListener implements View.OnClickListener {

    PopupEmptyClickListener(NotificationPopupActivity activity) {
        this.owner = activity;
    }

    final NotificationPopupActivity owner;

    @Override
    public void onClick(View v) {
    }
}
