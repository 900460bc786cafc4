package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's WXWebpageObject: a web page to share.
 */
public class WXWebpageObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }
}
