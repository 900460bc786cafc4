/*
 * Holds the endpoint that marks a friend as a common contact, and the parameter key it takes.
 */
package com.fenmenix.mycall.net;

public class SetCommonContactApi extends BaseApi {
    //设置账户好友常用联系人

    public static final String setCommonContactUrl = ServerUrlConfig.currentApiUrl + "/muser/setIsCommonContact";
    public static String commonContactParam = "isCommonContact";

}
