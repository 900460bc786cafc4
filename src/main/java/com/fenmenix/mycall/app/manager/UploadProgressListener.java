/*
 * Listener for upload progress and for upload failure, both keyed by message mid.
 */
package com.fenmenix.mycall.app.manager;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {
    void onStatusChanged(final String mid, int progress);

    void onFailed(final String mid);

}
