/*
 * Facebook session status callback that calls Bragging.resetState whenever the reported state is
 * opened; other states and any passed exception are ignored.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements  Session.StatusCallback {

	@Override
	public void call(Session paramSession, SessionState paramSessionState, Exception paramException) {
		try {
			if (paramSessionState.isOpened()) {
				Bragging.resetState();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

};
