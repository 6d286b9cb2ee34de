/*
 * Decodes an image file and shows a 70 by 70 pixel centre-cropped thumbnail of it in the given
 * ImageView, logging failures through AppLogger.
 */
package com.galvolor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

public class ThumbnailLoader {

    public static String logTag = "NetworkWatcher";

    public static void loadThumbnail(String path, ImageView imageView) {
        try {
            Bitmap bw = BitmapFactory.decodeFile(path);
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bw, 70, 70);
            imageView.setImageBitmap(thumb);
        } catch (Exception e) {
            AppLogger.logError(logTag, "ShowPicture", "", e);
        }
    }
}
