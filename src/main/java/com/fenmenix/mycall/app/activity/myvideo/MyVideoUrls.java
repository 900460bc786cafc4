package com.fenmenix.mycall.app.activity.myvideo;

/**
 * Base addresses for the API, HLS playback and upload; other URL classes build on apiBaseUrl.
 */
public class MyVideoUrls {

    public static String apiBaseUrl = "http://10.18.20.164:8081/restwww";
    public static String playUrlBase = "http://10.18.20.164:63880/hls/play";
    public static String hlsSuffix = ".m3u8";
    public static String thumbSuffix = ".jpg";
    public static String uploadUrl = "http://10.18.20.164:63880/hls/upload/formpostmultipart";

}
