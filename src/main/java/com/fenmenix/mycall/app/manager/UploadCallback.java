/*
 * Receives upload events keyed by video tag: status changes with the full entity, byte progress,
 * error codes and cancellation.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.entity.VideoUploaderEntity;

/**
 * 视频上传回调，status为1时开始上传（已有视频id），为3时上传完毕
 */
public interface UploadCallback {

	void onStatus(VideoUploaderEntity entity, int status);

	void onProgress(String videoTag, long current, long total);

	void onError(String videoTag, int code);

	void onCancel(String videoTag);
}
