/*
 * Reacts to Facebook session status changes by calling dashboard.inviteFriends once the session
 * reports opened. Other states are ignored, and exceptions are printed.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class NewDashBoardInviteSessionCallback implements Session.StatusCallback {
	final NewDashBoard dashboard;

	NewDashBoardInviteSessionCallback(NewDashBoard loader) {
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
