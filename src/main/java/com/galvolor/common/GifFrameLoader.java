/*
 * Finishes loading a ProgressDrawable's GIF. It reads every frame after the first from the
 * drawable's decoder and appends each one as a BitmapDrawable with its own delay. It then flags
 * the drawable as decoded and releases the decoder.
 */
package com.galvolor.common;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

class GifFrameLoader implements Runnable{
	
	final ProgressDrawable animation;
	
	GifFrameLoader(final ProgressDrawable animation){
		this.animation = animation;
	}

	@Override
	public void run()
	{
		animation.decoder.close();			
		
		int frameCount = animation.decoder.getFrameCount();
		
		// The first frame is already added, so start from the second one
		for (int i = 1; i < frameCount; i++) {
			GifDecoder gd = animation.decoder;
			animation.currentFrame = gd.getFrame(i);
			int delay = gd.getDelay(i);
			Log.v("GifAnimationDrawable", "===>Frame " + i + ": "
					+ delay + "]");

			animation.addFrame(new BitmapDrawable(animation.currentFrame),
					delay);
		}
		
		animation.decoded = true;
		animation.decoder = null;
	}
}
