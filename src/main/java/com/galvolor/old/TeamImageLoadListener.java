package com.galvolor.old;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.FailReason;
import com.d.a.b.f.SimpleImageLoadingListener;

/**
 * All three callbacks are empty, so image load start, completion and failure are ignored.
 */
class TeamImageLoadListener extends SimpleImageLoadingListener {
    final TeamPlayersActivity activity;

    TeamImageLoadListener(TeamPlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {
    }
}
