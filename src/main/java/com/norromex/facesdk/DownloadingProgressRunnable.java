/*
 * Carries a download fraction from a worker thread to the UI thread and publishes it as a
 * kDownloadProgressUpdated notification. The id, a whole-number percent string and the stage name
 * "download" go in the payload that FaceSdkProgressObserver reads.
 */
package com.norromex.facesdk;

import com.norromex.show.sticker.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

public class DownloadingProgressRunnable implements Runnable
{
    final FaceSDK sdk;
    private final String packageId;
    private final float progress;

    public DownloadingProgressRunnable(FaceSDK sdk, String packageId, float progress)
    {
        this.sdk = sdk;
        this.packageId = packageId;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        Map userInfo = new HashMap();
        userInfo.put("id", this.packageId);
        // The fraction is scaled to a percent and truncated toward zero, so 0.456 becomes "45" and
        // 1.0 becomes "100".
        userInfo.put("progress", new StringBuilder(String.valueOf((int) (this.progress * 100.0F))).toString());
        // The status tells listeners which stage this is; the other runnables use "unzip" and
        // "install" on the same notification.
        userInfo.put("status", "download");
        NotificationCenter.getInstance().postNotification("kDownloadProgressUpdated", userInfo);
    }
}
