/*
 * Wraps a video entity in an UploadTask, appends it to the shared UploadQueue and asks the queue
 * to start its worker when none is recorded or the recorded one is no longer alive.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

/**
 * 上传启动类
 */
public class UploadLauncher {

	/**
	 * @param entity 视频实体对象
	 */
	@SuppressLint("NewApi")
	public static void submit(Context context, MyVideoUploadEntity entity) {
		UploadTask task = new UploadTask(context, entity);

		UploadQueue queue = UploadQueue.getInstance();
		queue.addTask(task);

		Thread worker = queue.getWorkerThread();
		if (worker == null || !worker.isAlive()) {
			queue.startWorker();
		}
	}
}
