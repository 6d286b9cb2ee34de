/*
 * Image loading listener whose started, complete and failed callbacks do nothing, so a load given
 * this listener runs with no side effects from these events.
 */
package com.galvolor.common;

import android.graphics.Bitmap;
import android.view.View;

class NoOpImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

}
