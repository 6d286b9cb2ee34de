/*
 * Lazily created singleton that hands Facebook invitation requests to a background
 * FacebookInviteTask, sharing the application context and login session with it.
 */
package com.galvolor.data;

import android.content.Context;

public class FacebookInviteController {
	private static FacebookInviteController instance = null;
	static Context appContext;

	LoginController userSession;

	private FacebookInviteController(Context context) {

		FacebookInviteController.appContext = context;
		userSession = LoginController.getInstance(
				FacebookInviteController.appContext);

	}
	/**
	 * Only the first call builds the instance; later contexts are ignored, and the application
	 * context is kept so no activity is held.
	 */
	public static FacebookInviteController getInstance(Context context) {
		if (instance == null) {
			instance = new FacebookInviteController(context
					.getApplicationContext());
		}
		return instance;
	}

	public void sendInvitations(String socialUserIds) {
		try {
			FacebookInviteTask setInvitations = new FacebookInviteTask(
                    FacebookInviteController.this, FacebookInviteController.appContext,
                    socialUserIds);
			// The context goes in a Context array because the task's doInBackground casts its
			// parameters to that type.
			setInvitations.execute(new Context[]{FacebookInviteController.appContext});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
