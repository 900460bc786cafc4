/*
 * Stand-in for the WeChat SDK's WXAPIFactory (short name e): WeChat can't be had here, so the API
 * it makes reports WeChat as not installed and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class e {

    private e() {
    }

    public static b a(Context context, String appId) {
        return new b() {
            @Override
            public boolean a(String id) {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean a(d req) {
                return false;
            }
        };
    }
}
