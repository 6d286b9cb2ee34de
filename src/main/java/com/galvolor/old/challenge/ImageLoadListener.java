package com.galvolor.old.challenge;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Load callbacks for row images; every callback is left empty, so results need no handling here.
 */
class ImageLoadListener extends com.d.a.b.f.c {
	final ImageSimpleAdapter adapter;


	ImageLoadListener(ImageSimpleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}


}
