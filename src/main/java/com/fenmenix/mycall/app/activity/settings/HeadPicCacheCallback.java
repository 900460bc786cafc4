/*
 * Once a request completes, stores the given switch value under isShowHeadPicUpdate in the cached
 * user info.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class HeadPicCacheCallback implements ApiCallback {
    final UserinfoActivity activity;

    final String switchValue;

    HeadPicCacheCallback(UserinfoActivity userinfoactivity, String s) {
        super();
        activity = userinfoactivity;
        switchValue = s;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj) {
        // The result code and response are not checked, so the value is cached whatever the
        // outcome.
        UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(), "isShowHeadPicUpdate", switchValue);
    }

}
