/*
 * Serves as the image-loading callback that UpcomingChallengeAdapter.setViewImage passes to the
 * loader. The start, complete and failure overrides are empty, so what the row shows depends only
 * on the loader's display options, including the placeholder.
 */
package com.galvolor.old.challenge;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UpcomingImageListener extends SimpleImageLoadingListener {
    final UpcomingChallengeAdapter adapter;

    UpcomingImageListener(UpcomingChallengeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view){

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }
}
