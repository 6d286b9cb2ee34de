/*
 * Shows a remote image in an ImageView through Universal Image Loader, using one shared set of
 * display options and a listener that ignores loading events.
 */
package com.galvolor.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvolor.android.R;

public class ImageLoaderHelper {
	private static String tag = "CustomImageLoader";

	/**
	 * Shared by every call. The placeholder drawable stands in while an image loads, for an empty
	 * URI, and on failure. Images are cached in memory and on disk, rotated according to their
	 * EXIF data, and decoded as RGB_565 at two bytes per pixel.
	 */
	static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.placeholder)
			.showImageForEmptyUri(R.drawable.placeholder)
			.showImageOnFail(R.drawable.placeholder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	 
	public static void displayLazyLoadedImage(Activity activity,
			ImageView imageView, String url) {
		try {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// init runs on every call with the default configuration; the loader keeps the
			// configuration it first received.
			imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(activity));
			imageLoader.displayImage(
					url, imageView, displayOptions, new LazyLoadImageListener());
		} catch (Exception ex) {
			// Any failure is logged, not thrown, to the caller.
			AppLogger.logError(tag, "displayLazyLoadedImage", "", ex);
		}
	}
}
