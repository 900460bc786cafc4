/*
 * Holds the one key registration endpoint, built on NetConfig.currentApiUrl.
 */
package com.fenmenix.mycall.net;

/**
 * 一键注册接口
 */
public class OneKeyRegisterApi extends BaseApi {
    public static String oneKeyRegUrl = NetConfig.currentApiUrl + "/muser/oneKeyReg2";
}
