/*
 * Resizes a news-feed picture's ImageView to suit the image's aspect ratio once the image loader
 * reports a finished load. Only onComplete does any work, and the start and progress callbacks are
 * ignored. The height-to-width ratio picks one of four boxes built around a 160 dp edge. The
 * view's existing LinearLayout params are changed in place and set back on it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;
import com.fenmenix.mycall.common.tools.IUtil;

class NewsFeedImageSizeListener implements ImageLoadListener {

    /** Activity */
    final NewsFeedDetailsActivity activity;
    /** 是否更改大小 */
    final boolean resizeEnabled;

    /**
     * 构造函数
     * @param activity Activity
     * @param resizeEnabled 是否更改大小
     */
    NewsFeedImageSizeListener(NewsFeedDetailsActivity activity, boolean resizeEnabled) {
        this.activity = activity;
        this.resizeEnabled = resizeEnabled;
    }

    @Override
    public void onStart(ImageView imageView, String localPath) {
        // ---do nothing---
    }

    @Override
    public void onProgress(ImageView imageView, String localPath, long size, long average) {
        // ---do nothing---
    }

    @Override
    public void onComplete(ImageView imageView, String localPath, boolean states, Bitmap bitmap) {
        // A failed load, a missing bitmap, or a listener created with resizing turned off leaves
        // the view at its layout size.
        if (!states || bitmap == null || !resizeEnabled) {
            return;
        }
        // 长宽比
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        // rate is height over width, so 1 is square, below 1 is wide and above 1 is tall; an
        // 800x400 image gives 0.5.
        double rate = height / width;
        // rate <= 0.4 特长图
        if (rate <= 0.4) {
            // The cast requires the ImageView's parent to be a LinearLayout.
            LinearLayout.LayoutParams pics_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            pics_params.height = IUtil.dipToPx(activity, 64);
            pics_params.width = IUtil.dipToPx(activity, 160);
            imageView.setLayoutParams(pics_params);
        }
        // 0.4 < rate <= 1 普通图
        else if (rate > 0.4 && rate <= 1) {
            LinearLayout.LayoutParams pics_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Width is fixed at 160 dp and height is scaled by rate, so 800x400 (rate 0.5) gets a
            // box 160 dp wide and 80 dp tall, converted to pixels by dipToPx.
            pics_params.height = (int)(IUtil.dipToPx(activity, 160) * rate);
            pics_params.width = IUtil.dipToPx(activity, 160);
            imageView.setLayoutParams(pics_params);
        }
        // 1< rate <= 2.5 普通图
        else if (rate > 1 && rate <= 2.5) {
            LinearLayout.LayoutParams pics_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            pics_params.height = IUtil.dipToPx(activity, 160);
            // Height is fixed at 160 dp and width is scaled by width/height, so 400x800 (rate 2)
            // gets a box 80 dp wide.
            pics_params.width = (int)((width / height) * IUtil.dipToPx(activity, 160));
            imageView.setLayoutParams(pics_params);
        }
        // rate > 2.5 超长图
        else {
            // Very tall images (rate above 2.5) get a fixed box 64 dp wide and 160 dp tall, the
            // very-wide box turned on its side.
            LinearLayout.LayoutParams pics_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            pics_params.height = IUtil.dipToPx(activity, 160);
            pics_params.width = IUtil.dipToPx(activity, 64);
            imageView.setLayoutParams(pics_params);
        }
        // 日志
        DebugLog.logDebug("NewsFeedDetails", localPath + "_" + height + "_" + width + "_" + rate);
    }

}
