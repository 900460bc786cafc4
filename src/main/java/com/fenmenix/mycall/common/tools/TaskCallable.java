/*
 * Base Callable holding the params array, which must be set before call runs because
 * WorkerCallable passes it to doInBackground.
 */
package com.fenmenix.mycall.common.tools;

import java.util.concurrent.Callable;

/**
 * Callable that carries the params passed to doInBackground.
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
	@SuppressWarnings({"RawUseOfParameterizedType"})
	Params[] params;
}
