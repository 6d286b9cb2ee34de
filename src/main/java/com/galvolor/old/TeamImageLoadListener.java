/*
 * Image-loading listener for Universal Image Loader whose start, complete and failure hooks all do
 * nothing, so a load has no extra effect here. The activity reference is stored but not read.
 */
package com.galvolor.old;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TeamImageLoadListener extends SimpleImageLoadingListener {
    final TeamPlayersActivity activity;

    TeamImageLoadListener(TeamPlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
}
