/*
 * Handles the reply to a head picture request on the user info screen. The progress bar is hidden
 * first. On success the returned head picture JSON is cached and a success toast shown. On failure
 * the small picture from the activity's userInfo is loaded back into the head image and an error
 * toast shown.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

class HeadPicLoadCallback implements ApiCallback
{
    final UserinfoActivity activity;

    HeadPicLoadCallback(UserinfoActivity userinfoactivity)
    {
        super();
        activity = userinfoactivity;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj)
    {
        // Hidden before the branch, so the spinner stops however the request ends.
        activity.headProgressBar.setVisibility(View.GONE);
        if (i == 0)
        {
            // On code 0 the response object is expected to be a UserInfoTable; only its head
            // picture JSON is kept.
            obj = (UserInfoTable)obj;
            UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(), "headPicObjJson", ((UserInfoTable) (obj)).getHeadPicObjJson());
            ToastUtil.showSuccessToast(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_tupianhuoquchenggong), 1000);
        } else
        {
            // Reloads the picture from the activity's current userInfo with the options from
            // defaultImageOptions(15).
            CacheImageLoader.getInstance(activity).loadImageWithOptions(activity.headImageView, activity.userInfo.getHeadPicObj().getMiniPic_IMG(), UserinfoActivity.defaultImageOptions(15));
            ToastUtil.showErrorToast(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_tupianhuoqushibai), 1000);
        }
    }
}
