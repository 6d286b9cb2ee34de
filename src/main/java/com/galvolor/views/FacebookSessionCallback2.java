package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Waits for the Facebook session to open before inviting friends.
 */
class FacebookSessionCallback2 implements Session.StatusCallback {
	final NewDashBoard dashboard;

	FacebookSessionCallback2(NewDashBoard loader) {
		dashboard = loader;
	}

	@Override
	public void call(Session session, SessionState state, Exception e) {
		try {
			if (state.isOpened()) {
				dashboard.inviteFriends();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
