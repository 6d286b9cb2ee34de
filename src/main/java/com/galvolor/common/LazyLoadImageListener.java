package com.galvolor.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callbacks are empty, so a load that fails falls back to the placeholder alone.
 */
class LazyLoadImageListener extends com.d.a.b.f.c {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
	}

}
