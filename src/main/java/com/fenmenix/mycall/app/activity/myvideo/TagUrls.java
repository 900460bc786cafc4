/*
 * Holds the tag list endpoint URL, built from MyVideoUrls.apiBaseUrl.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public class TagUrls {
    public static String tagListUrl = MyVideoUrls.apiBaseUrl + "/tag/tagList";
}
