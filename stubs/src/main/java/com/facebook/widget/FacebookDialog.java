/*
 * Stand-in for the Facebook Android SDK 3 FacebookDialog, part of a sign-in service that can't be
 * had here: only the callback types that activities hand to UiLifecycleHelper. The stand-in opens
 * no native share dialogs, so these callbacks are never called.
 */
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

	public static class PendingCall {
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}
}
