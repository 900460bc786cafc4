/*
 * Forwards progress payloads to the SDK listener's sdkShowProgress, passing the percent and stage
 * strings unchanged.
 */
package com.norromex.facesdk;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FaceSdkProgressObserver implements Observer
{
    final FaceSDK sdk;

    public FaceSdkProgressObserver(FaceSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Non-map or null payloads are dropped before any cast is attempted.
        if ((data == null) || (!(data instanceof Map)))
            return;
        Map param = (Map) data;
        String progress = (String) param.get("progress");
        String status = (String) param.get("status");
        // Both values may be null if the map lacks those keys; they are handed on as they are.
        if (FaceSDK.getListener(this.sdk) != null)
            FaceSDK.getListener(this.sdk).sdkShowProgress(progress, status);
    }
}
