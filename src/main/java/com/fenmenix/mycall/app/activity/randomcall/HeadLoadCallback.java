/*
 * Watches the load of the stored random call avatar in the settings screen and acts only on
 * completion. When that load fails and the user's profile is available, it loads the profile mini
 * picture into the same head image instead, with the default head icon as the error image. Start
 * and progress events are not handled.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

class HeadLoadCallback implements ImageLoadListener {
    final RanCallSettingActivity activity;

    HeadLoadCallback(RanCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(ImageView imageView, String imageUrl) {

    }

    @Override
    public void onProgress(ImageView imageView, String imageUrl,
                           long totalSize, long currSize) {

    }

    @Override
    public void onComplete(ImageView imageView, String imageUrl,
                           boolean success, Bitmap bitmap) {
        // fall back to the user's own avatar when the random call avatar did not load
        if (!success && this.activity.userInfo != null) {
            CacheImageLoader.getInstance(this.activity).loadImageWithError(
                    this.activity.headImage,
                    this.activity.userInfo.getHeadPicObj()
                            .getMiniPic_IMG(), R.drawable.head_default_icon,
                    10);
        }
    }
}
