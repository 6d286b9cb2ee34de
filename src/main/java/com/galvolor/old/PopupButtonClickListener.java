package com.galvolor.old;

import android.view.View;

/**
 * Saves the popup's event and then shows the event popup.
 */
class PopupButtonClickListener implements View.OnClickListener {

    final NotificationPopupActivity owner;

    PopupButtonClickListener(NotificationPopupActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.notificationStore.saveEvent(owner.time, owner.eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try means a failed save still lets the popup show.
        try {
            LocalNotifier.showEventPopup(owner.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
