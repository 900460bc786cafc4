/*
 * Downloads one GIF task to a file on its own thread. It attaches a GifDownloadCallback, which
 * posts progress, completion and errors to the loader's handler and reads this thread's cacheable
 * flag and cacheKey when the file arrives.
 */
package com.fenmenix.mycall.app.module.cache;

import com.fenmenix.mycall.app.callback.DownloadCallback;

class GifLoadThread extends Thread {

    final CacheImageLoader owner;
    final CacheConfig task;
    final boolean cacheable;
    final String cacheKey;

    GifLoadThread(CacheImageLoader owner, CacheConfig task, boolean cacheable, String cacheKey) {
        super();
        this.owner = owner;
        this.task = task;
        this.cacheable = cacheable;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {

        HttpDownloader hd = HttpDownloader.getInstance();
        DownloadCallback callback = new GifDownloadCallback(this);
        task.setListener(callback);
        hd.download(task, true);
    }

}
