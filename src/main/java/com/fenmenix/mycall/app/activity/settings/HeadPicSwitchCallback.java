/*
 * Applies the result of changing the head picture visibility switch on the user info screen. Only
 * request code 0 together with a response code of "200" counts as success. In that case the icon
 * and its tag are set from the new value, the value is cached under isShowHeadPicUpdate, and a
 * success toast is shown. Every path dismisses loadingDialog11, and each failure shows an error
 * toast.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

class HeadPicSwitchCallback implements ApiCallback
{
    final UserinfoActivity activity;
    final String switchValue;

    HeadPicSwitchCallback(UserinfoActivity userinfoactivity, String s)
    {
        super();
        activity = userinfoactivity;
        switchValue = s;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj)
    {
        if (i == 0)
        {
            // A response code other than "200" is handled the same way as a failed request.
            if (((BaseEntity)obj).getCode().equals("200"))
            {
                // "0" shows the on image with tag "0". Any other value shows off with tag "1", so
                // "1" and also e.g. "2" both give off.
                if (switchValue.equals("0"))
                {
                    activity.headStateIcon.setImageResource(com.fenmenix.mycall.R.drawable.activity_userinfo_switch_on);
                    activity.headStateIcon.setTag("0");
                } else
                {
                    activity.headStateIcon.setImageResource(com.fenmenix.mycall.R.drawable.activity_userinfo_switch_off);
                    activity.headStateIcon.setTag("1");
                }
                // Cached only after the server accepted the change, whereas HeadPicCacheCallback
                // writes the same key without checking.
                UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(), "isShowHeadPicUpdate", switchValue);
                activity.loadingDialog11.dismiss();
                ToastUtil.showSuccessToast(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaichenggong), 1000);
            } else
            {
                activity.loadingDialog11.dismiss();
                ToastUtil.showErrorToast(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaishibai), 1000);
            }
        } else
        {
            activity.loadingDialog11.dismiss();
            ToastUtil.showErrorToast(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaishibai), 1000);
        }
    }
}
