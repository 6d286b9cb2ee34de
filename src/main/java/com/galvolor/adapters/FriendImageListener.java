package com.galvolor.adapters;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image-load callback subclass whose overrides are all empty, so load results are ignored.
 */
class FriendImageListener extends com.d.a.b.f.c {
	
	final TeamPlayerGridAdapter teamPlayerGridAdapter;
	
	FriendImageListener(TeamPlayerGridAdapter adapter){
		teamPlayerGridAdapter = adapter;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
		
	}
	
	
	
	
}
