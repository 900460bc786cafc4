/*
 * Handles the dialog button that begins the sticker package download, then records an analytics
 * event against the SDK's activity.
 */
package com.norromex.facesdk;

import android.content.DialogInterface;

import com.norromex.show.sticker.StickerConfig;

import java.util.HashMap;

public class StartDownloadClickListener implements DialogInterface.OnClickListener
{

    final FaceSDK sdk;

    public StartDownloadClickListener(FaceSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The download starts before tracking, so a tracking failure cannot keep the download from
        // starting.
        FaceSDK.startDownloadOf(sdk);
        HashMap event = new HashMap();
        // The event name string is passed as it stands; trackEvent forwards it to StatsManager.
        StickerConfig.trackEvent(FaceSDK.getActivity(sdk), "制作-制作按钮-下载开始", event, 0);
    }
}
