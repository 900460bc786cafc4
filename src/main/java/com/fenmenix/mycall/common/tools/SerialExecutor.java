/*
 * Runs submitted tasks one at a time, in submission order, on AsyncTask's thread pool.
 */
package com.fenmenix.mycall.common.tools;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SerialExecutor implements Executor {
	/**
	 * Pending wrapped tasks; active is the one now running, or null when idle.
	 */
	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	Runnable active;

	protected synchronized void scheduleNext() {
		// An empty queue leaves active null, so the next execute call starts its task at once.
		if ((active = tasks.poll()) != null) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}

	@Override
	public synchronized void execute(Runnable r) {
		tasks.offer(new SerialRunnable(this, r));
		// Starts a task only when idle; otherwise the running task's wrapper calls scheduleNext
		// when it ends.
		if (active == null) {
			scheduleNext();
		}
	}
}
