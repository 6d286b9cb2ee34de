/*
 * Image-loading callback for Universal Image Loader that keeps the TeamPlayerGridAdapter it was
 * built with; its start, complete and failure overrides take no action, so loading events change
 * nothing through this listener.
 */
package com.galvolor.adapters;

import android.graphics.Bitmap;
import android.view.View;

class FriendImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	final TeamPlayerGridAdapter teamPlayerGridAdapter;
	
	FriendImageListener(TeamPlayerGridAdapter adapter){
		teamPlayerGridAdapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}
	
	
	
	
}
