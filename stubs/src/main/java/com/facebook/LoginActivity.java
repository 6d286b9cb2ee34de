/*
 * Stand-in for the Facebook Android SDK 3 LoginActivity, part of a sign-in service that can't be
 * had here: it opens the active session for the account in stubs/data/facebook.json and finishes,
 * with RESULT_OK when the session opened.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {
				session.removeCallback(this);
				setResult(state.isOpened() ? RESULT_OK : RESULT_CANCELED);
				finish();
			}
		});
	}
}
