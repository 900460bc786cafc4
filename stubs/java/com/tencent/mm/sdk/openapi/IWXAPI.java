/*
 * Stand-in for the WeChat SDK's IWXAPI (short name b): a(appId) = registerApp, a() =
 * isWXAppInstalled, b() = isWXAppSupportAPI, a(req) = sendReq.
 */
package com.tencent.mm.sdk.openapi;

public interface b {

    boolean a(String appId);

    boolean a();

    boolean b();

    boolean a(d req);
}
