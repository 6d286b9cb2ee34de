/*
 * Stand-in for the Facebook Android SDK 3 SessionState, part of a sign-in service that can't be
 * had here: the states a stand-in Session goes through.
 */
package com.facebook;

/**
 * The SDK also has CREATED_TOKEN_LOADED; this stub does not.
 */
public enum SessionState {
	CREATED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED || this == CLOSED;
	}
}
