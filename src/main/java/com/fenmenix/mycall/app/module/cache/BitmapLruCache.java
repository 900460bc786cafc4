/*
 * An LRU bitmap cache whose capacity is counted in bytes, not entries, because sizeOf reports each
 * bitmap's byte size.
 */
package com.fenmenix.mycall.app.module.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final CacheImageLoader owner;

	BitmapLruCache(CacheImageLoader owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return (int) FileCacheUtils.getBitmapSize(value);
	}
	
}
