/*
 * Posted to the UI thread by StickerDownloadTask when any stage of the package install fails;
 * broadcasts a kDownloadStatusUpdated notification with status "-1" for the fixed id
 * "download_app".
 */
package com.norromex.facesdk;

import com.norromex.show.sticker.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

class DownloadFailureRunnable implements Runnable
{
    final StickerDownloadTask task;

    DownloadFailureRunnable(StickerDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Map userInfo = new HashMap();
        userInfo.put("id", "download_app");
        userInfo.put("status", "-1");
        // FaceSdkDownloadObserver treats any status other than "0" as a failure, so it reports
        // sdkDownloadFinish(false).
        NotificationCenter.getInstance().postNotification("kDownloadStatusUpdated", userInfo);
    }
}
