/*
 * Facebook session status callback for Bragging: once the session reports an opened state it calls
 * shareFeedDialog, while any other state and the exception argument are ignored.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class ShareSessionCallback implements Session.StatusCallback {

	final private Bragging owner;
	
	ShareSessionCallback(Bragging owner) {
		this.owner = owner;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		try {

			if (state.isOpened()) {
				owner.shareFeedDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
