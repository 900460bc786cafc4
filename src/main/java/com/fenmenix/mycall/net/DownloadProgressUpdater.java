/*
 * Copies a DownloadTask's byte counts into its notification's progress bar and percentage text. It
 * then posts the notification again under the entity id, so the same notification updates in
 * place.
 */
package com.fenmenix.mycall.net;

import com.fenmenix.mycall.R;

class DownloadProgressUpdater implements Runnable {
    final DownloadTask owner;

    DownloadProgressUpdater(DownloadTask downloadTask) {
        this.owner = downloadTask;
    }

    public void run() {
        owner.notification.contentView.setProgressBar(R.id.rc_progress_bar, (int) owner.totalBytes, (int) owner.downloadedBytes, false);
        // Integer percentage: 512 of 2048 bytes gives 512*100/2048 = 25%; totalBytes must be
        // nonzero.
        owner.notification.contentView.setTextViewText(R.id.rc_progress_text, owner.downloadedBytes * 100L / owner.totalBytes + "%");
        owner.notificationManager.notify(owner.entity.getId(), owner.notification);
    }
}
