/*
 * Stand-in for the Facebook Android SDK 3 FacebookOperationCanceledException, part of a sign-in
 * service that can't be had here: the user cancelled a login or dialog.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	/**
	 * Only the message constructor here; the SDK class has more.
	 */
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
