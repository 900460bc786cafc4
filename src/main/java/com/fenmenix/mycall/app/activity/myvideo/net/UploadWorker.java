/*
 * Acts as UploadQueue's dispatcher, passing each queued task to queue.executor.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

/**
 * Worker of the upload queue: takes the queued tasks one by one and hands them to the queue's
 * thread pool. It keeps running while the queue is empty, because the queue starts only one
 * worker and later submits rely on it.
 */
class UploadWorker implements Runnable {

	final UploadQueue queue;

	UploadWorker(UploadQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		while (true) {
			// takeTask returns null when nothing is queued; the worker then sleeps 500 ms before
			// polling again.
			UploadTask task = queue.takeTask();
			if (task != null) {
				queue.executor.execute(task);
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
