/*
 * Callback that receives a cumulative count, such as bytes written so far.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

public interface ProgressListener {
	void onProgress(long progress);
}
