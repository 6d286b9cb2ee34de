/*
 * Listens to image loading for ImageLoaderHelper, with its started, complete and failed callbacks
 * all left empty, so loading events trigger no extra work.
 */
package com.galvolor.common;

import android.graphics.Bitmap;
import android.view.View;

class LazyLoadImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

}
