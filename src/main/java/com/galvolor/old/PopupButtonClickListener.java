/*
 * Button handler for the event notification popup, which finds the event in the store by the
 * activity's time and event name.
 */
package com.galvolor.old;

import android.view.View;

/**
 * Deletes the popup's event and then shows the next event popup.
 */
class PopupButtonClickListener implements View.OnClickListener {

    final NotificationPopupActivity owner;

    PopupButtonClickListener(NotificationPopupActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.notificationStore.deleteEventNotification(owner.time, owner.eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try block, so a failed delete still lets the next popup appear.
        try {
            LocalNotifier.showEventPopup(owner.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
