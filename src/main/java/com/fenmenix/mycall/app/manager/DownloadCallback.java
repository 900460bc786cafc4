/*
 * Status, progress and cancellation are keyed by video id; errors carry only a message and code.
 */
package com.fenmenix.mycall.app.manager;

/**
 * 视频下载回调，status为3时下载完毕
 */
public interface DownloadCallback {

	void onStatus(String videoId, int status);

	void onProgress(String videoId, long current, long total);

	void onError2(String msg, int code);

	void onCancel2(String videoId);
}
