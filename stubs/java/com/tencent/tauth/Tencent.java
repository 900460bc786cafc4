/*
 * Stand-in for the QQ SDK's Tencent (short name c): QQ can't be had here, so a share to QQ
 * (a) or to Qzone (b) ends at once with an error saying that QQ is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class c {

    private c() {
    }

    public static c a(String appId, Context context) {
        return new c();
    }

    public void a(Activity activity, Bundle params, b listener) {
        notInstalled(listener);
    }

    public void b(Activity activity, Bundle params, b listener) {
        notInstalled(listener);
    }

    private static void notInstalled(b listener) {
        if (listener != null) {
            listener.onError(new d(-1, "QQ未安装"));
        }
    }
}
