/*
 * Praise endpoint URLs for saving and deleting, each appended to MyVideoUrls.apiBaseUrl.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public class PraiseUrls {
    public static String savePraiseUrl = MyVideoUrls.apiBaseUrl + "/praise/savePraise";
    public static String deletePraiseUrl = MyVideoUrls.apiBaseUrl + "/praise/deletePraise";
}
