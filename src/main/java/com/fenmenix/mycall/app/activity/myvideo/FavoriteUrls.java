/*
 * Favorite endpoint URLs for saving, deleting and listing, each appended to
 * MyVideoUrls.apiBaseUrl.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public class FavoriteUrls {
    public static String saveFavoriteUrl = MyVideoUrls.apiBaseUrl + "/favorite/saveFavorite";
    public static String deleteFavoriteUrl = MyVideoUrls.apiBaseUrl + "/favorite/deleteFavorite";
    public static String findFavoriteListUrl = MyVideoUrls.apiBaseUrl + "/favorite/findFavoriteList";
}
