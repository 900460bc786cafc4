/*
 * Image-load listener for the social circle screen. It ignores start and progress events. When a
 * load completes, it notifies uiHandler with what 50.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.fenmenix.mycall.app.module.cache.ImageLoadListener;
import com.fenmenix.mycall.widget.ContactHeaderCircularView;

/**
 * 头像加载事件监听
 */
class SocialCircleImageLoadListener implements ImageLoadListener {
	private final SocialCircleActivity activity;
	
	SocialCircleImageLoadListener(SocialCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart(ImageView view, String imageUrl) {
	}

	@Override
	public void onProgress(ImageView view, String imageUrl, long loadedBytes, long totalBytes) {
	}

	@Override
	public void onComplete(ImageView view, String imageUrl, boolean isFailure, Bitmap bitmap) {
		// Only successful loads into a ContactHeaderCircularView are reported. The view's content
		// description is sent as obj and read as a uid.
		if (!isFailure && view instanceof ContactHeaderCircularView) {
			Message msg = new Message();
			msg.what = 50;
			CharSequence uid =view.getContentDescription();
			msg.obj = uid;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
