/*
 * Posted to the UI thread when the downloaded package has been prepared, to announce the "install"
 * stage at progress "0" for the fixed id "download_app".
 */
package com.norromex.facesdk;

import com.norromex.show.sticker.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

class InstallingProgressRunnable implements Runnable
{
    final StickerDownloadTask task;

    InstallingProgressRunnable(StickerDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Map userInfo = new HashMap();
        userInfo.put("id", "download_app");
        userInfo.put("status", "install");
        userInfo.put("progress", "0");
        // It shares kDownloadProgressUpdated with the download and unzip runnables, so one
        // observer sees every stage in order.
        NotificationCenter.getInstance().postNotification("kDownloadProgressUpdated", userInfo);
    }
}
