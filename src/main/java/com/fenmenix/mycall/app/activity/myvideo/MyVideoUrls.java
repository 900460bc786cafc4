package com.fenmenix.mycall.app.activity.myvideo;

import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.common.tools.PrefsHelper;

/**
 * Base addresses for the API, HLS playback and upload; other URL classes build on apiBaseUrl.
 * Each is read from the app's settings, the compiled-in address being the default.
 */
public class MyVideoUrls {

    public static String apiBaseUrl = setting("myvideo_api", "http://10.18.20.164:8081/restwww");
    public static String playUrlBase = setting("myvideo_play", "http://10.18.20.164:63880/hls/play");
    public static String hlsSuffix = ".m3u8";
    public static String thumbSuffix = ".jpg";
    public static String uploadUrl = setting("myvideo_upload", "http://10.18.20.164:63880/hls/upload/formpostmultipart");

    private static String setting(String key, String defaultUrl) {
        String url = PrefsHelper.getString(MyCallApplication.context, key);
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }
}
