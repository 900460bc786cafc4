/*
 * Converts the cumulative byte count into a whole percentage of the task's totalLength and
 * publishes it through the task.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

class UploadTaskProgressListener implements ProgressListener {
    final UploadTask task;

    UploadTaskProgressListener(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
        // For example 2,500 of 10,000 bytes gives 25.0, published as 25; the int cast truncates,
        // so 99.9 becomes 99.
        float percentage = (float) progress / task.totalLength * 100;
        task.publishProgress((int) percentage);
    }
}
