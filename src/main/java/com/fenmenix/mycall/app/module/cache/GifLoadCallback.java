/*
 * Fans one GIF download's events out to every view and listener registered for its URL in
 * viewListeners. On completion or error it removes that URL's entry, so a later request starts a
 * new list. A view is only changed when its second tag still equals the URL and it is visible,
 * which leaves views that were reused for another URL alone.
 */
package com.fenmenix.mycall.app.module.cache;

import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;
import java.util.ArrayList;

class GifLoadCallback implements DownloadCallback {

    final CacheImageLoader owner;

    final int failedResId;
    final int beforeResId;

    GifLoadCallback(CacheImageLoader owner, int failedResId, int beforeResId) {
        super();
        this.owner = owner;
        this.failedResId = failedResId;
        this.beforeResId = beforeResId;
    }

    @Override
    public void onProgress(String url, long total, long current) {
        // Progress goes to every registered listener, with no tag or visibility check.
        ArrayList<ViewListenerEntity> list = CacheImageLoader.viewListeners.get(url);
        for (ViewListenerEntity vle : list) {
            ImageView imageView = vle.getImageView();
            FaceGifListener listener = vle.getLoadGifImageListener();
            if (listener != null) {
                listener.onProgress((FaceSDKGifView) imageView, url, total, current);
            }
        }
    }

    @Override
    public void onComplete(String url, File f) {
        ArrayList<ViewListenerEntity> list = CacheImageLoader.viewListeners.get(url);
        for (ViewListenerEntity vle : list) {
            ImageView imageView = vle.getImageView();
            FaceGifListener listener = vle.getLoadGifImageListener();
            // A matching, visible view shows the GIF, has its tag cleared and has the file put
            // into the disk cache. The listener below is told of success whether or not the view
            // matched.
            String tag = (String) imageView.getTag(R.id.imageview_tag_second);
            if (tag != null && tag.equals(url)) { // 强制判断一下，防止加载错误
                if (imageView.getVisibility() == View.VISIBLE) {
                    CustomFaceActivity.showGifFromFile((FaceSDKGifView) imageView, f);
                    imageView.setTag(R.id.imageview_tag_second, null);
                    owner.putDiskCache(url, f);
                }
            }
            if (listener != null) {
                listener.onComplete((FaceSDKGifView) imageView, url, true, f);
            }
        }
        CacheImageLoader.viewListeners.remove(url);
    }

    @Override
    public void onError(String url, Exception ex, String error) {
        ArrayList<ViewListenerEntity> list = CacheImageLoader.viewListeners.get(url);
        for (ViewListenerEntity vle : list) {
            ImageView imageView = vle.getImageView();
            FaceGifListener listener = vle.getLoadGifImageListener();
            // Appending "" turns an unset tag into the string "null". Such a view then fails the
            // equals test and is skipped, along with views tagged for another URL.
            String tag = imageView.getTag(R.id.imageview_tag_second) + "";
            if (tag == null || !tag.equals(url)) {
                continue;
            }
            if (imageView.getVisibility() == View.VISIBLE) {
                // Zero means no resource: the failure image wins over the before-load image, and a
                // view with neither keeps its current image. Unlike onComplete, the listener here
                // is only told when the view matches and is visible.
                if (failedResId != 0) {
                    imageView.setImageResource(failedResId);
                } else if (beforeResId != 0) {
                    imageView.setImageResource(beforeResId);
                }
                imageView.setTag(R.id.imageview_tag_second, null);
                if (listener != null) {
                    listener.onComplete((FaceSDKGifView) imageView, url, false, null);
                }
            }
        }
        CacheImageLoader.viewListeners.remove(url);
    }
}
