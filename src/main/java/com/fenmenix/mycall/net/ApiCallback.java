package com.fenmenix.mycall.net;

/**
 * 网络请求回调
 */
public interface ApiCallback {
    /**
     * HttpRequest2访问接口回调
     */
    public void callBack(int what, HttpRequest2 request, Object result);
}
