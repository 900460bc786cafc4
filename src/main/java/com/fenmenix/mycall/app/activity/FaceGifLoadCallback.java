/*
 * Fallback for the GIF loader on the custom face detail screen. Only onComplete acts, and only on
 * failure. It parses a FaceEntity from the express message content and, if that succeeds, loads
 * its server path into the same view with the default face icon as placeholder. A null entity
 * leaves the view as it is.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.FaceGifListener;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceEntity;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;

class FaceGifLoadCallback implements FaceGifListener {
    final CustomFaceDetailActivity activity;

    FaceGifLoadCallback(CustomFaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(FaceSDKGifView gifView, String gifUrl) {
    }

    @Override
    public void onProgress(FaceSDKGifView gifView, String gifUrl, long total, long current) {
    }

    @Override
    public void onComplete(FaceSDKGifView gifView, String gifUrl, boolean isSuccess, File file) {
        if (!isSuccess) {
            FaceEntity entity = FaceHelper.parseFaceEntity(activity.expressMsg.getContent());
            if (entity != null) {
                CacheImageLoader.getInstance(activity).loadImageWithPlaceholder(gifView,
                        entity.getServerPath(), R.drawable.icon_express_def);
            }
        }
    }
}
