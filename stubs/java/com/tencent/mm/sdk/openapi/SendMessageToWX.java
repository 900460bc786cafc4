/*
 * Stand-in for the WeChat SDK's SendMessageToWX.Req (short name d): a = transaction id,
 * b = message, c_3 = scene (0 chat, 1 timeline).
 */
package com.tencent.mm.sdk.openapi;

public class d {

    public String a;
    public WXMediaMessage b;
    public int c_3;

    public d() {
    }
}
