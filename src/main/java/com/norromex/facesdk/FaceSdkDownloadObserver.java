/*
 * Reacts to a download-status payload by telling the SDK listener whether the install succeeded
 * and, on success, starting sticker creation through FaceSDK.makeSticker().
 */
package com.norromex.facesdk;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FaceSdkDownloadObserver implements Observer
{
    final FaceSDK sdk;

    public FaceSdkDownloadObserver(FaceSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void update(Observable o, Object data)
    {
        // Non-map or null payloads are ignored, so nothing is reported for them.
        if ((data == null) || (!(data instanceof Map)))
            return;
        Map obj = (Map) data;
        String status = (String) obj.get("status");
        // The listener is optional; makeSticker still runs on success even when no listener is
        // set.
        if (FaceSDK.getListener(sdk) != null)
            FaceSDK.getListener(sdk).sdkDownloadFinish("0".equals(status));
        if ("0".equals(status))
            sdk.makeSticker();
    }
}
