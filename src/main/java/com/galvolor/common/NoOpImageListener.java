package com.galvolor.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image-load listener whose start, complete and fail callbacks all do nothing.
 */
class NoOpImageListener extends com.d.a.b.f.c {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void a(String imageUri, View view,
			com.d.a.b.a.b failReason) {
	}

}
