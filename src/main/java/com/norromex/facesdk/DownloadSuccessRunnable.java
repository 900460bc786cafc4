/*
 * Posted to the UI thread by StickerDownloadTask after the package is downloaded, unpacked and its
 * library copied; broadcasts kDownloadStatusUpdated with status "0" for id "download_app".
 */
package com.norromex.facesdk;

import com.norromex.show.sticker.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

class DownloadSuccessRunnable implements Runnable
{
    final StickerDownloadTask task;

    DownloadSuccessRunnable(StickerDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Map userInfo = new HashMap();
        userInfo.put("id", "download_app");
        userInfo.put("status", "0");
        // The status "0" is the value FaceSdkDownloadObserver tests to report success and go on to
        // makeSticker().
        NotificationCenter.getInstance().postNotification("kDownloadStatusUpdated", userInfo);
    }
}
