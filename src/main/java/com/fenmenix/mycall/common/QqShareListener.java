/*
 * Callback for the Qzone share started by ShareUtils.shareToQq when isTimeline is true; it ignores
 * success and cancel and shows the SDK's error message as a short toast.
 */
package com.fenmenix.mycall.common;

import android.app.Activity;
import android.widget.Toast;

final class QqShareListener implements com.tencent.tauth.IUiListener {

    final Activity activity;

    QqShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(com.tencent.tauth.UiError e) {
        Toast.makeText(activity, e.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {

    }
}
