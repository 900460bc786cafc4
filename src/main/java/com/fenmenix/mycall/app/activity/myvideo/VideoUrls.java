/*
 * Video endpoint URLs for saving, fetching, listing by owner, other users, subject or
 * recommendation, and deleting videos. Each is built once, when the class loads, by appending a
 * path to MyVideoUrls.apiBaseUrl.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public class VideoUrls {
    public static String saveVideoUrl = MyVideoUrls.apiBaseUrl + "/video/saveVideo";
    public static String findOneUrl = MyVideoUrls.apiBaseUrl + "/video/findOne";
    public static String findMyVideosUrl = MyVideoUrls.apiBaseUrl + "/video/findMyVideos";
    public static String findOtherVideosUrl = MyVideoUrls.apiBaseUrl + "/video/findOtherVideos";
    public static String findBySubjectIdUrl = MyVideoUrls.apiBaseUrl + "/video/findBySubjectId";
    public static String findRecommendVideosUrl = MyVideoUrls.apiBaseUrl + "/video/findRecommendVideos";
    public static String deleteVideosUrl = MyVideoUrls.apiBaseUrl + "/video/deleteVideos";
}
