/*
 * Pairs an AsyncTask with the values it posts, so a single message carries both to
 * InternalHandler.
 */
package com.fenmenix.mycall.common.tools;

@SuppressWarnings({"RawUseOfParameterizedType"})
class AsyncTaskResult<Data> {
	final AsyncTask task;
	final Data[] data;

	AsyncTaskResult(AsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
