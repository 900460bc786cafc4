/*
 * Handles the avatar upload response started by RanCallSettingActivity.uploadHead. It first hides
 * the loading indicator and clears the uploading flag, so the head area accepts taps again. On
 * action 0 it casts obj to BaseEntity without a check, stores its data as the random call avatar
 * and shows a success toast. On any other action it reloads the profile mini picture over the
 * local preview and shows the failure toast.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.RandomCallPrefs;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

class HeadUploadCallback implements ApiCallback {
    final RanCallSettingActivity activity;

    HeadUploadCallback(RanCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(int action, HttpRequest2 request, Object obj) {
        this.activity.dismissLoading();
        this.activity.uploading = false;
        if (action == 0) {
            BaseEntity entity = (BaseEntity) obj;
            RandomCallPrefs.setRandomCallAvatar(this.activity,
                    entity.getData());
            ToastUtil.showSuccessToast(this.activity, this.activity.getResources().getString(R.string.setting_tupianhuoquchenggong), 1000);
        } else {
            CacheImageLoader.getInstance(this.activity).loadImageWithOptions(
                    this.activity.headImage,
                    this.activity.userInfo.getHeadPicObj()
                            .getMiniPic_IMG(),
                    RanCallSettingActivity.buildHeadOptions(15));
            ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.setting_tupianhuoqushibai), 1000);
        }
    }
}
