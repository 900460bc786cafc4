/*
 * Reports a file download's progress, finished file or failure, each tagged with its url.
 */
package com.fenmenix.mycall.app.callback;

import java.io.File;

/**
 * 文件下载回调，url为下载地址
 */
public interface DownloadCallback {

	void onProgress(String url, long current, long total);

	void onComplete(String url, File file);

	void onError(String url, Exception e, String msg);
}
