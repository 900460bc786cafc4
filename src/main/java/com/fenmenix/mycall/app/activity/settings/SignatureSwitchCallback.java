/*
 * Applies the result of changing the signature visibility switch on the user info screen. On
 * request code 0 with response code "200" it sets the icon and tag from the new value, caches the
 * value under isShowSignatrueUpdate and reports success. Every other case reports failure. All
 * outcomes go through loadingDialog11.showResult rather than a toast.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class SignatureSwitchCallback implements ApiCallback
{
    final UserinfoActivity activity;
    final String switchValue;

    SignatureSwitchCallback(UserinfoActivity userinfoactivity, String s)
    {
        super();
        activity = userinfoactivity;
        switchValue = s;
    }

    public void callBack(int i, HttpRequest2 httprequest2, Object obj)
    {
        if (i == 0)
        {
            // A response code other than "200" ends in the same failure result as a failed
            // request.
            if (((BaseEntity)obj).getCode().equals("200"))
            {
                // "1" gives off with tag "1", and any other value gives on with tag "0". So "2"
                // shows on here but off in HeadPicSwitchCallback, which tests for "0" instead.
                if (switchValue.equals("1"))
                {
                    activity.signStateIcon.setImageResource(com.fenmenix.mycall.R.drawable.activity_userinfo_switch_off);
                    activity.signStateIcon.setTag("1");
                } else
                {
                    activity.signStateIcon.setImageResource(com.fenmenix.mycall.R.drawable.activity_userinfo_switch_on);
                    activity.signStateIcon.setTag("0");
                }
                // Cached only once the server has accepted the change.
                UserInfoPrefs.updateUserInfoField(activity.getApplicationContext(), "isShowSignatrueUpdate", switchValue);
                activity.loadingDialog11.showResult(true, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaichenggong), 1000);
            } else
            {
                activity.loadingDialog11.showResult(false, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaishibai), 1000);
            }
        } else
        {
            activity.loadingDialog11.showResult(false, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_xiugaishibai), 1000);
        }
    }
}
