/*
 * Forwards a GIF thread's download events to the loader's handler as LoadResult messages: what 3
 * for progress, 1 for completion and 2 for errors. The handler then fans each event out to every
 * callback queued for that URL on its own thread.
 */
package com.fenmenix.mycall.app.module.cache;

import android.os.Message;

import com.fenmenix.mycall.app.callback.DownloadCallback;

import java.io.File;
import java.lang.ref.SoftReference;

class GifDownloadCallback implements DownloadCallback {

    final GifLoadThread owner;

    GifDownloadCallback(GifLoadThread owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onProgress(String url, long total, long current) {
        LoadResult lr = new LoadResult();
        lr.setCurrent(total);
        lr.setTotal(current);
        lr.setUrl(url);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = lr;
        owner.owner.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(String url, File f) {
        // Stored before the completion message is sent, so a later lookup by cacheKey can find the
        // file without another download. It is held as a soft reference, which the garbage
        // collector may clear under memory pressure.
        if (owner.cacheable) {
            CacheImageLoader.fileRefs.put(owner.cacheKey, new SoftReference<File>(f));
        }

        LoadResult lr = new LoadResult();
        lr.setFile(f);
        lr.setUrl(url);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = lr;
        owner.owner.handler.sendMessage(msg);
    }

    @Override
    public void onError(String url, Exception ex, String error) {
        LoadResult lr = new LoadResult();
        lr.setException(ex);
        lr.setExMsg(error);
        lr.setUrl(url);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = lr;
        owner.owner.handler.sendMessage(msg);
    }

}
