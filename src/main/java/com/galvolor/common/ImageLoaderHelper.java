package com.galvolor.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.galvolor.android.R;

public class ImageLoaderHelper {
	private static String tag = "CustomImageLoader";

	/**
	 * One shared options object. The same placeholder drawable is used for loading, empty URL and
	 * failure, and images decode as RGB_565.
	 */
	static d_2 displayOptions = new f_2()
			.a(R.drawable.placeholder)
			.b(R.drawable.placeholder)
			.c(R.drawable.placeholder).a(true).b(true).c(true)
			.a(Bitmap.Config.RGB_565).a();

	 
	public static void displayLazyLoadedImage(Activity activity,
			ImageView imageView, String url) {
		try {
			g_2 imageLoader = g_2.a();
			// The loader is configured again from the activity on every call. Any failure is
			// logged instead of reaching the caller.
			imageLoader.a(com.d.a.b.h.a(activity));
			imageLoader.a(
					url, imageView, displayOptions, new LazyLoadImageListener());
		} catch (Exception ex) {
			AppLogger.logError(tag, "displayLazyLoadedImage", "", ex);
		}
	}
}
