/*
 * Callback that reports a download update as a what code, a success flag and its DownloadEntity.
 */
package com.fenmenix.mycall.net;

import com.fenmenix.mycall.entity.DownloadEntity;

public interface DownloadListener2 {
    /**
     * on DownloadTask Update
     */
    public void onDownloadUpdate(int what, boolean result,
                                 DownloadEntity downloadEntity);
}
