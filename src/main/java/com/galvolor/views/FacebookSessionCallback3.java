package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Loads friends once the session reports that it is open; other states are ignored.
 */
class FacebookSessionCallback3 implements Session.StatusCallback {

    final SelectFriendActivity activity;

    FacebookSessionCallback3(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        try {
            if (state.isOpened()) {
                activity.loadFriends();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
