package com.fenmenix.mycall.net;

public class AutoLogonApi extends BaseApi{

    public static String autoLogonUrl = ServerUrlConfig.currentApiUrl + "/muser/autoLogon";

}
