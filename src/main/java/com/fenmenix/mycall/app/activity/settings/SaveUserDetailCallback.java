/*
 * Handles the reply to saving edited user details and reports every outcome through
 * loadingDialog8. Success means request code 0 with a non-null response whose code is "200": it
 * shows success, passes the request to updateUserInfo and finishes the activity 1000 ms later
 * through DelayedFinishRunnable. Another response code shows the server's message, and a null
 * response shows a generic failure. A nonzero request code dismisses the dialog and toasts obj.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Handler;
import android.widget.Toast;

import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class SaveUserDetailCallback implements ApiCallback {
    final EditUserDetailActivity activity;

    SaveUserDetailCallback(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj) {
        if (i == 0) {
            if (obj != null) {
                BaseEntity baseentity = (BaseEntity) obj;
                if (baseentity.getCode().equals("200")) {
                    activity.loadingDialog8.showResult(true, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaichenggong), 1000);
                    // Finishing is delayed by the same 1000 ms the result is shown for, so the
                    // message is seen before the screen closes.
                    activity.updateUserInfo(httprequest2);
                    (new Handler()).postDelayed(new DelayedFinishRunnable(this), 1000L);
                } else {
                    activity.loadingDialog8.showResult(false, baseentity.getMessage(), 1000);
                }
            } else {
                activity.loadingDialog8.showResult(false, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaishibai), 1000);
            }
        } else {
            activity.loadingDialog8.dismiss();
            // On failure obj is expected to hold an error string; any other type throws
            // ClassCastException here.
            Toast.makeText(activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
    }

}
