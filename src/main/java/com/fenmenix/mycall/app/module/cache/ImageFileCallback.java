/*
 * Turns a finished image download into a decoded bitmap for the loader. Progress and errors pass
 * straight to the owner, and a file that decodes to nothing is treated as an error.
 */
package com.fenmenix.mycall.app.module.cache;

import android.graphics.Bitmap;

import com.fenmenix.mycall.app.callback.DownloadCallback;

import java.io.File;

class ImageFileCallback implements DownloadCallback {

    final ImageLoadThread owner;

    ImageFileCallback(ImageLoadThread owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onProgress(String url, long total, long current) {
        owner.owner.notifyProgress(url, total, current);
    }

    @Override
    public void onComplete(String url, File f) {
        Bitmap bitmap = FileCacheUtils.decodeFile(f.getPath());
        // A null or zero-byte bitmap goes through onError with no exception and is never
        // dispatched.
        if (null == bitmap || FileCacheUtils.getBitmapSize(bitmap) == 0) {
            onError(url, null, "file is null");
            return;
        }
        owner.owner.dispatchBitmap(url, bitmap, true);
    }

    @Override
    public void onError(String url, Exception ex, String error) {
        owner.owner.notifyError(url, ex, error, 5);
    }

}
