package com.galvolor.common;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/**
 * The loading animation: plays a GIF (R.raw.progress) as an AnimationDrawable. The first frame is
 * decoded at once so the drawable can be shown straight away; GifFrameLoader decodes the rest on a
 * background thread and appends them, then sets decoded and drops the decoder.
 */
public class ProgressDrawable extends AnimationDrawable {
	GifDecoder decoder;
	Bitmap currentFrame;
	boolean decoded;

	public ProgressDrawable(InputStream gif) {
		decoder = new GifDecoder();
		decoder.read(gif);
		// Only frame 0 is decoded here, so the drawable can be shown as soon as the constructor
		// returns.
		currentFrame = decoder.getFrame(0);
		addFrame(new BitmapDrawable(currentFrame), decoder.getDelay(0));
		// The loader gets this drawable so it can append the later frames to it.
		new Thread(new GifFrameLoader(this)).start();
	}
}
