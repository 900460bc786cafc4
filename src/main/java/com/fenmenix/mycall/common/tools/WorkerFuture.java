/*
 * Completion hook for a task's FutureTask, run once the work ends or is cancelled.
 */
package com.fenmenix.mycall.common.tools;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class WorkerFuture extends FutureTask{
	final AsyncTask task;
	WorkerFuture(AsyncTask task, Callable callable) {
		super(callable);
		this.task = task;
	}

	@Override protected void done() {
		try {
			// get() does not block here because the work has ended; a cancellation sends null
			// instead, a doInBackground exception is rethrown wrapped in RuntimeException, and an
			// interrupt is only logged.
			task.postResultIfNotInvoked(get());
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occured while executing doInBackground()",
					e.getCause());
		} catch (CancellationException e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
