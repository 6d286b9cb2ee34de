/*
 * Stand-in for the Facebook Android SDK 3 FacebookAuthorizationException, part of a sign-in service
 * that can't be had here: sign-in was refused (the stand-in's account file is missing).
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
	/**
	 * Only the message constructor here; the SDK class has more.
	 */
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
