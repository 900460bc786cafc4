/*
 * Image load callback for the random call screen that ignores start and progress events. When an
 * image finishes loading from a non-local source, it reloads the user's own small avatar into
 * myHeadImage.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

/**
 * Image avatar load callback
 */
class AvatarLoadCallback implements ImageLoadListener {

    final RandomCallActivity activity;

    AvatarLoadCallback(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(ImageView iv, String imageUrl) {
        // NOP
    }

    @Override
    public void onProgress(ImageView iv, String imageUrl, long current, long total) {
        // NOP
    }

    @Override
    public void onComplete(ImageView iv, String imageUrl, boolean local,
            Bitmap bitmap) {
        // Reload the user's own avatar when the flag is not set
        if (!local && activity.selfInfo != null) {
            // head_default_icon is shown as the error image if the user's mini picture cannot be
            // loaded.
            CacheImageLoader.getInstance(activity).loadImageWithError(activity.myHeadImage, 
                    activity.selfInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon, 100);
        }
    }
}
