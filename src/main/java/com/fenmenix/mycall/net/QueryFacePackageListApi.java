/*
 * Holds the endpoint for listing the face packages.
 */
package com.fenmenix.mycall.net;

public class QueryFacePackageListApi extends BaseApi {
    //查询表情包列表

    public static String queryFacePackageListUrl = ServerUrlConfig.currentApiUrl + "/mface/queryFacePackageList";

}
