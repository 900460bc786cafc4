/*
 * Holds the endpoint for querying the app version.
 */
package com.fenmenix.mycall.net;

public class QueryAppVersionApi extends BaseApi {
    // 查询app版本号

    public static String queryAppVersionUrl = ServerUrlConfig.currentApiUrl + "/mconfig/queryAppVersion";

}
