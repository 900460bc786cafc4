/*
 * Applies publish-page updates on the handler's thread as numbered messages. Message 0 shows the
 * generated thumbnail, message 1 shows the tags text, and message 2 hides the promotion layout
 * when the timer fires.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

class PublishHandler extends Handler {
    final MyVideoPublishPageActivity activity;
    PublishHandler(MyVideoPublishPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                // ThumbnailThread sends this message even when no bitmap was made, and the path is
                // recorded on the upload entity either way.
                CacheImageLoader.getInstance(activity).loadImage(activity.photoView, "file://"+activity.thumbPath);
                activity.uploadEntity.setLocalThumbPicPath(activity.thumbPath);
                break;
            case 1:
                activity.locationView.setText(activity.getResources().getString(R.string.myvideo_tags, activity.tags));
                break;
            case 2:
                // Hides the promotion layout with its animation, then cancels the timer and drops
                // it so it fires no more; promoteShown records that the layout is hidden.
                activity.promoteLayout.startAnimation(activity.hideAnimation);
                activity.promoteLayout.setVisibility(View.GONE);
                activity.hideTimer.cancel();
                activity.hideTimer = null;
                activity.promoteShown = false;
                break;
        }
    }
}
