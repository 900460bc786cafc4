/*
 * Delivers loader events on the handler's own thread, dispatching on msg.what. Codes 1 to 3 carry
 * a LoadResult and fan out to every DownloadCallback queued for that URL in loadCallbacks. Codes 4
 * to 7 carry a ViewListenerEntity for a single view. Cases that touch a view first check that its
 * first tag still starts with the URL and that it is visible, so a view reused for another image
 * is left alone.
 */
package com.fenmenix.mycall.app.module.cache;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.callback.DownloadCallback;

import java.util.ArrayList;

class ImageMessageHandler extends Handler {
	
	final CacheImageLoader owner;

	ImageMessageHandler(CacheImageLoader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The URL's queue is removed after its last callback, here and in code 1, so a later
		// request starts a new queue. Progress (code 3) leaves the queue in place because more
		// events follow.
		case 2: { // 加载出错队列中的回调
			LoadResult lr =  (LoadResult) msg.obj;
			String url = lr.getUrl();
			ArrayList<DownloadCallback> list = CacheImageLoader.loadCallbacks.get(url);
			for (DownloadCallback dcb : list) {
				dcb.onError(url, lr.getException(), lr.getExMsg());
			}
			CacheImageLoader.loadCallbacks.remove(url);
			break;
		}
		case 1: { // 加载结束队列中的回调
			LoadResult lr =  (LoadResult) msg.obj;
			String url = lr.getUrl();
			ArrayList<DownloadCallback> list = CacheImageLoader.loadCallbacks.get(url);
			for (DownloadCallback dcb : list) {
				dcb.onComplete(url, lr.getFile());
			}
			CacheImageLoader.loadCallbacks.remove(url);
			break;
		}
		case 3: { // 进度信息
			LoadResult lr =  (LoadResult) msg.obj;
			String url = lr.getUrl();
			ArrayList<DownloadCallback> list = CacheImageLoader.loadCallbacks.get(url);
			for (DownloadCallback dcb : list) {
				dcb.onProgress(url, lr.getCurrent(), lr.getTotal());
			}
			break;
		}
		case 4: { // 加载一般的加载结束的回调
			ViewListenerEntity vle = (ViewListenerEntity) msg.obj;
			ImageView imageView = vle.getImageView();
			String url = vle.getUrl();
			// An unset tag becomes the string "null" here, so the startsWith test normally fails
			// and the message is dropped for that view.
			String tag = imageView.getTag(R.id.imageview_tag_first) + "";
			if (tag == null || !tag.startsWith(url)) { // 强制判断一下，防止加载错误
				break;
			}
			if (imageView.getVisibility() == View.VISIBLE) {
				// The view shows getBitmap while the listener receives getOriginalBitmap. The tag
				// is cleared so that a later message for this URL no longer matches the view.
				imageView.setImageBitmap(vle.getBitmap());
				imageView.setTag(R.id.imageview_tag_first, null);
				ImageLoadListener listener = vle.getLoadImageListener();
				if (listener != null) {
					listener.onComplete(imageView, url, true, vle.getOriginalBitmap());
				}
			}
			break;
		}
		case 5: { // 加载一般的加载失败时的回调
			ViewListenerEntity vle = (ViewListenerEntity) msg.obj;
			ImageView imageView = vle.getImageView();
			String url = vle.getUrl();
			String tag = imageView.getTag(R.id.imageview_tag_first) + "";
			if (tag == null || !tag.startsWith(url)) {
				break;
			}
			if (imageView.getVisibility() == View.VISIBLE) {
				int failed = vle.getFailedResId();
				int before = vle.getBeforeResId();
				// A failure image takes priority over the before-load image. Zero or a negative
				// value means none is set.
				if (failed > 0) {
					imageView.setImageResource(failed);
				} else if (before > 0) {
					imageView.setImageResource(before);
				}
				ImageLoadListener listener = vle.getLoadImageListener();
				if (listener != null) {
					listener.onComplete(imageView, url, false, null);
				}
				// The tag is cleared only after the listener runs, so the listener still sees it.
				imageView.setTag(R.id.imageview_tag_first, null);
			}
			break;
		}
		case 6: { // 加载一般的加载进度
			// Progress skips the tag and visibility checks and goes only to this entity's own
			// listener.
			ViewListenerEntity vle = (ViewListenerEntity) msg.obj;
			ImageLoadListener listener = vle.getLoadImageListener();
			if (listener != null) {
				listener.onProgress(vle.getImageView(), vle.getUrl(), vle.getTotal(), vle.getCurrent());
			}
			break;
		}
		case 7: { // 显示空白或失败图片
			ViewListenerEntity vle = (ViewListenerEntity) msg.obj;
			ImageLoadListener listener = vle.getLoadImageListener();
			ImageView imageView = vle.getImageView();
			String url = vle.getUrl();
			String tag = imageView.getTag(R.id.imageview_tag_first) + "";
			if (tag == null || !tag.startsWith(url)) { // 强制判断一下，防止加载错误
				break;
			}
			if (imageView.getVisibility() == View.VISIBLE) {
				// Only positive ids count, tried in the order empty, failed, before. For example,
				// with no empty id and both the others set, the failure image is shown.
				int empty = vle.getEmptyResId();
				int failed = vle.getFailedResId();
				int before = vle.getBeforeResId();
				if (empty > 0) {
					imageView.setImageResource(empty);
				} else if (failed > 0) {
					imageView.setImageResource(failed);
				} else if (before > 0) {
					imageView.setImageResource(before);
				}
				if (listener != null) {
					listener.onComplete(imageView, url, false, null);
				}
				imageView.setTag(R.id.imageview_tag_first, null);
			}
			break;
		}
		}
	}

}
