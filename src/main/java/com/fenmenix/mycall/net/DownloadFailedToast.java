/*
 * Shows a long toast of the download's title followed by 下载失败, using the DownloadTask's context;
 * as a Toast, it must run on a Looper thread.
 */
package com.fenmenix.mycall.net;

import android.widget.Toast;

class DownloadFailedToast implements Runnable {
    final DownloadTask owner;

    DownloadFailedToast(DownloadTask downloadTask) {
        this.owner = downloadTask;
    }

    public void run() {
        Toast.makeText(owner.context, String.valueOf(owner.entity.getDownloadTitle() + " 下载失败"), Toast.LENGTH_LONG).show();
    }
}
