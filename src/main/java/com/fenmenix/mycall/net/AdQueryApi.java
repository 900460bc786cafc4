/*
 * Holds the ad query endpoint, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

/**
 * 客户端查看公告接口
 */
public class AdQueryApi extends BaseApi {
    public static String adQueryUrl = NetConfig.currentApiUrl + "/mconfig/queryad";
}
