/*
 * Reacts to Facebook session status changes by loading the activity's friend list once the session
 * reports opened. Other states and the exception argument are ignored.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class FriendListSessionCallback implements Session.StatusCallback {

    final SelectFriendActivity activity;

    FriendListSessionCallback(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        try {
            // Runs on every callback that reports an opened state, not only the first.
            if (state.isOpened()) {
                activity.loadFriends();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
