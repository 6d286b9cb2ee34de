package com.galvolor.common;

import android.graphics.Bitmap;

//a single frame
class GifFrame {
	/**
	 * One composited full-canvas frame and its delay in milliseconds.
	 */
	public GifFrame(Bitmap image, int delay) {
		this.image = image;
		this.delay = delay;
	}
	public int delay; //delay in milliseconds
	public Bitmap image; //decoded form of frame
}
