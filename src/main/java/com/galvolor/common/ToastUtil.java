/*
 * Posts toasts to the main thread through a shared Handler, so callers on any thread can show
 * them.
 */
package com.galvolor.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ToastUtil {
	public static Handler uiHandler;

	public static void showToast(Context context, String message, int duration) {
		try {
			// Empty or whitespace-only messages are skipped; a null message throws inside the try
			// and is logged.
			if (!message.trim().equalsIgnoreCase("")) {
				// The handler is created on the main looper the first time it is missing, and
				// reused after that.
				if (uiHandler == null) {
					Log.e("Funtasy", "UIHandler is null");
					uiHandler = new Handler(Looper.getMainLooper());
				}
				uiHandler.post(new ToastRunnable(context, message, duration));
			}
		} catch (Exception ex) {
			AppLogger.logError("ToastMessage", "show", "", ex);
		}
	}

}
