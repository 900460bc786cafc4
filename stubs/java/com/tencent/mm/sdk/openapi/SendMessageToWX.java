/*
 * Stand-in for the WeChat SDK's SendMessageToWX: its Req is a request to share a message; scene
 * is 0 for a chat, 1 for the timeline.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {

        public String transaction;
        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
