/*
 * Reports the result of submitting a settings detail page. On code 0 it shows
 * setting_ganxienindebaoguiyijian when pageType is 4 and setting_baocunchenggong otherwise, then
 * closes the screen. Any other code shows setting_tijiaoshibai.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.widget.Toast;

import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class SaveSettingCallback implements ApiCallback {
    final SettingDetailActivity activity;

    SaveSettingCallback(SettingDetailActivity settingdetailactivity) {
        super();
        activity = settingdetailactivity;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj) {
        if (i == 0) {
            if (activity.pageType == 4) {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(com.fenmenix.mycall.R.string.setting_ganxienindebaoguiyijian), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(com.fenmenix.mycall.R.string.setting_baocunchenggong), Toast.LENGTH_SHORT).show();
            }
            // Only success finishes the activity. On failure the page stays open with its
            // contents.
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(com.fenmenix.mycall.R.string.setting_tijiaoshibai), Toast.LENGTH_SHORT).show();
        }
    }

}
