/*
 * Holds the auto-logon endpoint; both fields are fixed once, when the class first loads.
 */
package com.fenmenix.mycall.net;

public class AutoLogonApi extends BaseApi{

    public static String autoLogonUrl = ServerUrlConfig.currentApiUrl + "/muser/autoLogon";
    /** autoLogonUrl under the name GroupNetRequestUtils uses. */
    public static String URL = autoLogonUrl;

}
