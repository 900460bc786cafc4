/*
 * Shared static settings for the sticker SDK: the SDK storage directory on external storage, the
 * remote locations of the package zip, the sticker JSON and template assets, plus an analytics
 * helper.
 */
package com.norromex.show.sticker;

import android.app.Activity;
import android.os.Environment;

import java.util.Map;

public class StickerConfig
{
    /**
     * Ends with a slash, so callers append relative paths such as "stickers/template/" directly.
     */
    public static String sdkDir = Environment.getExternalStorageDirectory() + "/demo_facesdk/";
    public static String stickersZipUrl = "http://stickers.example/stickers/stickers.zip";
    public static String stickersJsonUrl = "http://cdn.example/StickerSDK/online_android/stickers.json";
    /**
     * Template thumbnails and step images are fetched by appending their relative names to this
     * base.
     */
    public static String baseUrl = "http://cdn.example/StickerSDK/online_android/";

    /**
     * Forwards only the name and attributes to the activity's StatsManager.
     */
    public static void trackEvent(Activity context, String name, Map attributes, int value)
    {
        StatsManager.getInstance(context).recordEvent(name, attributes);
    }

}
