/*
 * An LRU file cache whose capacity is counted in bytes, since sizeOf uses each file's length. A
 * file that no longer exists counts as zero.
 */
package com.fenmenix.mycall.app.module.cache;

import android.support.v4.util.LruCache;

import java.io.File;

class FileLruCache extends LruCache<String, File> {

	final CacheImageLoader owner;

	FileLruCache(CacheImageLoader owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}
	
	@Override
	protected int sizeOf(String key, File value) {
		return (int) value.length();
	}
}
