package com.fenmenix.mycall.app.module.cache;

import android.widget.ImageView;

import com.fenmenix.mycall.app.callback.DownloadCallback;

class ImageLoadThread extends Thread {

	final CacheImageLoader owner;

	final String url;
	final ImageView imageView;
	final ImageLoadListener listener;
	final int reqWidth;
	final boolean cacheable;
	final CacheConsts.ImageShowType showType;
	final int reqHeight;
	final int maxSize;
	final String tag;

	ImageLoadThread(CacheImageLoader owner, String url, ImageView imageView,
			ImageLoadListener listener, int reqWidth, boolean cacheable,
			CacheConsts.ImageShowType showType, int reqHeight, int maxSize, String tag) {
		super();
		this.owner = owner;
		this.url = url;
		this.imageView = imageView;
		this.listener = listener;
		this.reqWidth = reqWidth;
		this.cacheable = cacheable;
		this.showType = showType;
		this.reqHeight = reqHeight;
		this.maxSize = maxSize;
		this.tag = tag;
	}

	@Override
	public void run() {
		if (url.startsWith("file://")) {
			owner.loadLocalImage(imageView, url, listener, reqWidth, cacheable, showType, reqHeight, maxSize);
			return;
		}
		
		String dirPath = url;
		// 不需要生成文件
		if (owner.loadPathBitmap(dirPath, listener, reqWidth, cacheable, showType, reqHeight, maxSize)) {
			return;
		}
		FileCacheUtils.logMessage("LoadUtils", "开始加载：" + dirPath);
		CacheConfig task = new CacheConfig(dirPath);
		// The view's tag is stored as the task's directory path.
		task.setDirPath(tag);
		HttpDownloader hd = HttpDownloader.getInstance();
		DownloadCallback callback = new ImageFileCallback(this);
		task.setListener(callback);
		hd.download(task, true);
	}
	
}
