/*
 * Stand-in for the Facebook Android SDK 3 Session, a sign-in service that can't be had here: a
 * session opens for the account in stubs/data/facebook.json (see StubAccount), with no network and
 * no login screen. Opening and permission requests finish on the main looper, where the status
 * callbacks are called.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
		}
	}

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;

	/**
	 * The context is ignored here; the SDK's constructor reads the app id through it.
	 */
	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Opens the active session (a new one when there is none or it is closed) for the stub account;
	 * the callback hears the outcome on the main looper.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = activeSession;
		if (session == null || session.state.isClosed()) {
			session = new Session(activity);
			setActiveSession(session);
		}
		session.addCallback(callback);
		session.open(null);
		return session;
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Opens the session, asking for the given permissions besides the account's basic ones. */
	void open(final List<String> wanted) {
		if (state.isOpened()) {
			StubAccount.post(new Runnable() {
				public void run() {
					notifyState(state, null);
				}
			});
			return;
		}
		state = SessionState.OPENING;
		StubAccount.post(new Runnable() {
			public void run() {
				if (StubAccount.user() == null) {
					state = SessionState.CLOSED_LOGIN_FAILED;
					notifyState(state, new FacebookAuthorizationException("No account in " + StubAccount.DATA_FILE));
					return;
				}
				grant(wanted);
				state = SessionState.OPENED;
				notifyState(state, null);
			}
		});
	}

	/** Grants what the account allows: all its permissions when none are named, else the named ones it has. */
	private void grant(List<String> wanted) {
		JSONArray granted = StubAccount.permissions();
		for (int i = 0; i < granted.length(); i++) {
			String permission = granted.optString(i);
			if ((wanted == null || wanted.contains(permission)) && !permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
	}

	private void notifyState(SessionState newState, Exception exception) {
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, newState, exception);
		}
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		if (!state.isOpened()) {
			throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not open.");
		}
		StubAccount.post(new Runnable() {
			public void run() {
				grant(request.permissions);
				state = SessionState.OPENED_TOKEN_UPDATED;
				notifyState(state, null);
			}
		});
	}

	/** The stand-in starts no login activity, so there is never a result of its own to take. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		if (state != SessionState.CLOSED) {
			state = SessionState.CLOSED;
			StubAccount.post(new Runnable() {
				public void run() {
					notifyState(SessionState.CLOSED, null);
				}
			});
		}
	}
}
