/*
 * Static entry points for deleting, copying, importing and finding files in the disk cache. Each
 * URL-based method turns the URL and a CacheFileType into a path with FileCacheUtils.getCachePath
 * and then acts on the File there. deleteResizedImage and clearAll also call the CacheImageLoader
 * singleton, obtained with the application context. Every method taking a URL returns false or
 * null for an empty one without touching the disk.
 */
package com.fenmenix.mycall.app.module.cache;

import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallApplication;

import java.io.File;

/*
 * 缓存文件的删除、复制与导入
 */
public class CacheManager {


	public static void init() {

	}

	/**
	 * 删除文件
	 * 
	 * @param url
	 */
	public static boolean deleteFile(String url, CacheConsts.CacheFileType type) {
		if (TextUtils.isEmpty(url))
			return false;

		// getCachePath also creates the type folder when absent; File.delete returns false when
		// there was nothing to delete.
		String filePath = FileCacheUtils.getCachePath(url, type);
		File file = new File(filePath);
		return file.delete();
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteResizedImage(String url,
			CacheConsts.CacheFileType type, int maxWidth, int maxHeight,
			int roundPx) {
		if (TextUtils.isEmpty(url))
			return false;

		// Zero and negative limits and radii are folded to -1, the value scaleBitmap reads as no
		// limit, before they reach removeCache.
		if (maxWidth <= 0)
			maxWidth = -1;

		if (maxHeight <= 0)
			maxHeight = -1;
		
		if (roundPx <= 0)
			roundPx=-1;
		
		String uri = "";
		if (url.startsWith("file://")) {
			uri = url;
		} else {
			uri = FileCacheUtils.formatUrl(url);
		}

		String filePath = FileCacheUtils.getCachePath(uri, type);
		File file = new File(filePath);
		CacheImageLoader loader = CacheImageLoader.getInstance(MyCallApplication
				.getContext());
		// The loader's entry is dropped before the disk file is deleted, and the return value
		// reports only the disk deletion.
		loader.removeCache(uri, type, maxWidth, maxHeight,roundPx);
		
		return file.delete();
	}

	/**
	 * 从缓存中复制文件到另一文件夹，并进行重新命名
	 * 
	 * @param url
	 * @param type
	 * @param toPath
	 * @return
	 */
	public static boolean copyCacheFileTo(String url,
			CacheConsts.CacheFileType type, String toPath) {
		// Copies only when getCachedFilePath finds a non-empty file, looking it up twice; an
		// absent or zero-length cache file gives false without creating toPath.
		return getCachedFilePath(url, type) != null ? FileCacheUtils
				.copyFile(getCachedFilePath(url, type), toPath) : false;
	}

	/**
	 * 新增自定义的文件到缓存中，需要自定义唯一的URL标志
	 * 
	 * @param url
	 * @param fromPath
	 * @param type
	 */
	public static boolean importFileToCache(String url, String fromPath,
			CacheConsts.CacheFileType type) {
		if (TextUtils.isEmpty(url))
			return false;

		// 重新复制文件到缓存目录中
		String saveCachePath = FileCacheUtils.getCachePath(url, type);
		boolean copyResult = FileCacheUtils.copyFile(fromPath, saveCachePath);
		FileCacheUtils.logMessage("CacheManager", "复制文件：  " + fromPath
				+ (copyResult ? "  成功" : "   失败"));
		return copyResult;
	}

	/**
	 * 从缓存中获取已下载好的文件的地址
	 * 
	 * @param url
	 * @param type
	 * @return 缓存文件路径
	 */
	public static String getCachedFilePath(String url,
			CacheConsts.CacheFileType type) {
		if (TextUtils.isEmpty(url))
			return null;

		String cachePath = FileCacheUtils.getCachePath(url, type);
		File cache = new File(cachePath);
		// A zero-length file counts as a miss, so an empty file left at the path is never
		// returned.
		return cache != null && cache.exists() && cache.isFile()
				&& cache.length() > 0 ? cachePath : null;

	}

	/**
	 * 清空所有缓存
	 */
	public static void clearAll() {
		CacheImageLoader.getInstance(MyCallApplication.getContext())
				.clearCaches();
	}

}
