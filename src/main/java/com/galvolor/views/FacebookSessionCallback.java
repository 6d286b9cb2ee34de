/*
 * Session callback that posts to Facebook through ConfirmChallenge once the session state is
 * opened; other states and the exception argument are ignored.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		try
		{
			if (state.isOpened()) {
				ConfirmChallenge.postToFacebook();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
