/*
 * Resizes a feed picture's ImageView once its bitmap has loaded, fitting it into a 160 dp box
 * chosen by the height-to-width ratio; start and progress events are ignored, as are failed loads.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

/**
 * 图片加载接口实现
 * @param 调用者
 * @param 是否显示图片
 */
class FeedImageLoadListener implements ImageLoadListener {

	final NewsFeedAdapter adapter;
	/**
	 * When false, a loaded bitmap leaves the view's size untouched.
	 */
	final boolean showImage;
	
	/**
	 * 构造方法 初始化调用者和是否显示图片
	 */
	FeedImageLoadListener(NewsFeedAdapter adapter, boolean showImage) {
		this.adapter = adapter;
		this.showImage = showImage;
	}

	@Override
	public void onStart(ImageView view, String imageUri) {
	}

	@Override
	public void onProgress(ImageView view, String imageUri, long length, long total) {
	}

	/**
	 * 完成  根据图片宽高比调整图片控件大小
	 * @param view   图片控件
	 * @param imageUri  图片的url地址
	 * @param success  是否加载成功
	 * @param bitmap   位图
	 */
	@Override
	public void onComplete(ImageView view, String imageUri, boolean success, Bitmap bitmap) {
		if (success && bitmap != null) {
			if (showImage) {
				// 获取图片的实际宽高
				double width = bitmap.getWidth();
				double height = bitmap.getHeight();
				// 根据图片的规格显示图片

				double h = height / width;
				// A ratio up to 0.4 gets a fixed strip 160 dp wide and 64 dp high.
				if (h <= 0.4) {
					// 矮模式
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					layoutParams.height = IUtil.dipToPx(adapter.context, 64.0F);
					layoutParams.width = IUtil.dipToPx(adapter.context, 160.0F);
					view.setLayoutParams(layoutParams);
				} else if (h > 0.4 && h <= 1) { // 横图
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					layoutParams.height = (int) (IUtil.dipToPx(adapter.context, 160.0F) * h);
					layoutParams.width = IUtil.dipToPx(adapter.context, 160.0F);
					view.setLayoutParams(layoutParams);
				} else if (h > 1 && h <= 2.5) { // 竖图
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					layoutParams.height = IUtil.dipToPx(adapter.context, 160.0F);
					layoutParams.width = (int) (((width) / (height)) * IUtil.dipToPx(adapter.context, 160.0F));
					view.setLayoutParams(layoutParams);
				} else {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
					layoutParams.height = IUtil.dipToPx(adapter.context, 160.0F);
					layoutParams.width = IUtil.dipToPx(adapter.context, 64.0F);
					view.setLayoutParams(layoutParams);
				}

				DebugLog.logDebug("NewsFeedAdapter", imageUri + "_" + height + "_" + width + "_height/width:" + h);
			}
		}
	}
}
