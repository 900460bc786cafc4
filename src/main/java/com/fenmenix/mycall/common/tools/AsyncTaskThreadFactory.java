/*
 * Names each new thread "AsyncTask #n", counting from 1; the atomic counter keeps the numbers
 * unique across concurrent calls.
 */
package com.fenmenix.mycall.common.tools;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
	}
}
