/*
 * Runs one media decode on a background thread. The constructor captures every argument, and run()
 * passes each one unchanged, in the same order, to the owner's loadMedia, so the decode blocks
 * this thread rather than the caller's. The work only leaves the caller's thread when start() is
 * used; calling run() directly does it in place.
 */
package com.fenmenix.mycall.app.module.cache;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Runs loadMedia off the calling thread with the captured arguments. The meaning of extra1
 * and extra2 is defined by that method.
 */
class BitmapDecodeThread extends Thread {

	/**
	 * Loader whose loadMedia does the actual decode when the thread runs.
	 */
	final CacheImageLoader owner;

	final ContentResolver resolver;
	final int reqWidth;
	final int reqHeight;
	final BitmapFactory.Options decodeOptions;
	final ImageView imageView;
	final ImageLoadListener listener;
	final int maxSize;
	final boolean cacheable;
	final CacheConsts.ImageShowType showType;
	final int extra1;
	final int extra2;

	BitmapDecodeThread(CacheImageLoader owner, ContentResolver resolver,
			int reqWidth, int reqHeight, BitmapFactory.Options decodeOptions,
			ImageView imageView, ImageLoadListener listener, int maxSize,
			boolean cacheable, CacheConsts.ImageShowType showType, int extra1, int extra2) {
		super();
		this.owner = owner;
		this.resolver = resolver;
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		this.decodeOptions = decodeOptions;
		this.imageView = imageView;
		this.listener = listener;
		this.maxSize = maxSize;
		this.cacheable = cacheable;
		this.showType = showType;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}

	@Override
	public void run() {
		owner.loadMedia(resolver, reqWidth, reqHeight, decodeOptions,
				imageView, listener, maxSize, cacheable, showType, extra1,
				extra2);
	}

}
