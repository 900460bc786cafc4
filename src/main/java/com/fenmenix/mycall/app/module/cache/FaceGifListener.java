/*
 * Receives start, progress and completion events for loading a GIF into a FaceSDKGifView. On
 * failure, onComplete gets success false and a null file.
 */
package com.fenmenix.mycall.app.module.cache;

import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;

public interface FaceGifListener {
	void onStart(FaceSDKGifView imageView, String url);
	void onProgress(FaceSDKGifView imageView, String url, long total, long current);
	void onComplete(FaceSDKGifView imageView, String url, boolean success, File f);
}
