/*
 * Wraps a task so that the executor moves on to the next queued task even if this one throws.
 */
package com.fenmenix.mycall.common.tools;

class SerialRunnable implements Runnable {
	final SerialExecutor executor;
	final Runnable runnable;

	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			runnable.run();
		} finally {
			executor.scheduleNext();
		}
	}
}
