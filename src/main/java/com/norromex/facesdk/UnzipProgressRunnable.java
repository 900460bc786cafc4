/*
 * Publishes unzip progress for a package as a kDownloadProgressUpdated notification with status
 * "unzip", using the same payload shape as DownloadingProgressRunnable.
 */
package com.norromex.facesdk;

import com.norromex.show.sticker.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

public class UnzipProgressRunnable implements Runnable
{
    final FaceSDK sdk;
    private final String packageId;
    private final float progress;

    public UnzipProgressRunnable(FaceSDK sdk, String packageId, float progress)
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
        userInfo.put("status", "unzip");
        // Truncated percent: a fraction of 0.999 becomes "99", not "100".
        userInfo.put("progress", new StringBuilder(String.valueOf((int) (this.progress * 100.0F))).toString());
        NotificationCenter.getInstance().postNotification("kDownloadProgressUpdated", userInfo);
    }
}
