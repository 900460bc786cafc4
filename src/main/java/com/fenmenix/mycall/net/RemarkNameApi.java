/*
 * Holds the set remark name endpoint and the form key used for the name.
 */
package com.fenmenix.mycall.net;

public class RemarkNameApi extends BaseApi {
    public static final String setRemarkNameUrl = NetConfig.currentApiUrl + "/muser/setRemarkName";
    /**
     * 备注名提交标识
     */
    public static String remarkNameKey = "remarkName";
}
