/*
 * Background body of an AsyncTask: marks the task invoked, lowers the thread to background
 * priority, runs doInBackground with the stored params and returns what postResult gives back.
 */
package com.fenmenix.mycall.common.tools;

import android.os.Process;

class WorkerCallable extends TaskCallable{
	final AsyncTask task;
	WorkerCallable(AsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {
		// Set first, so it is already true if doInBackground throws.
		task.mTaskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		//noinspection unchecked
		return task.postResult(task.doInBackground(params));
	}
}
