/*
 * Single shared instance holding pending UploadTasks in a list locked on itself, plus a fixed
 * thread pool and one worker thread; addTask appends and takeTask removes one task under that
 * lock, returning null when empty, while startWorker hands this queue to a new UploadWorker.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传文件队列类
 */
public class UploadQueue {

	private static UploadQueue instance;

	public static synchronized UploadQueue getInstance() {
		if (instance == null) {
			instance = new UploadQueue(2);
		}
		return instance;
	}

	// receive task from end or begin of list
	private int mode = 0;
	private Thread workerThread;
	private LinkedList<UploadTask> queue;

	private final int poolSize;
	ExecutorService executor;

	private UploadQueue(int poolSize) {
		// Clamps the pool size, so 0 becomes 1 and 5 becomes 3.
		if (poolSize < 1) {
			poolSize = 1;
		}
		if (poolSize > 3) {
			poolSize = 3;
		}
		this.poolSize = poolSize;
		queue = new LinkedList<UploadTask>();
		executor = Executors.newFixedThreadPool(poolSize);
	}

	final UploadTask takeTask() {
		synchronized (queue) {
			UploadTask task = null;
			if (queue.size() > 0) {
				// Nothing here reassigns mode, so it stays 0 and tasks leave first in, first out.
				switch (mode) {
				case 0:
					task = queue.removeFirst();
					break;
				case 1:
					task = queue.removeLast();
					break;
				default:
					task = queue.removeLast();
					break;
				}
			}
			return task;
		}
	}

	public void addTask(UploadTask task) {
		synchronized (queue) {
			queue.addLast(task);
		}
	}

	public void startWorker() {
		// Creates the thread at most once per instance; while the field holds a thread, later
		// calls do nothing.
		if (workerThread == null) {
			workerThread = new Thread(new UploadWorker(this));
			workerThread.start();
		}
	}

	public Thread getWorkerThread() {
		return workerThread;
	}
}
