/*
 * Receives start, progress and completion events for loading an image into an ImageView. On
 * failure, onComplete gets complete false and a null bitmap.
 */
package com.fenmenix.mycall.app.module.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onStart(ImageView imageView, String url);

    void onProgress(ImageView imageView, String uri, long total, long current);

    void onComplete(ImageView imageView, String uri, boolean complete, Bitmap result);
}
