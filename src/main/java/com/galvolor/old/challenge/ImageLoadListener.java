/*
 * Universal Image Loader callback that ImageSimpleAdapter attaches to each image request. It keeps
 * a reference to that adapter, and its start, failure and completion handlers do nothing, so the
 * display options alone decide which images appear.
 */
package com.galvolor.old.challenge;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ImageSimpleAdapter adapter;


	ImageLoadListener(ImageSimpleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}


}
