/*
 * Runs one unit of background work per instance. executeOnExecutor marks the task running, calls
 * onPreExecute on the caller's thread and hands mFuture, which wraps mWorker and its params, to an
 * executor. Results and progress travel back as messages through the main-looper handler, where
 * finish picks onPostExecute or onCancelled. The cancel flag is shared between threads and is
 * checked before progress is posted and again at finish. Each instance can run only once; a second
 * execute throws.
 */
package com.fenmenix.mycall.common.tools;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 后台任务：doInBackground 在线程池中执行，onPreExecute、onProgressUpdate、onPostExecute
 * 和 onCancelled 在主线程执行。默认按提交顺序逐个执行（SERIAL_EXECUTOR）。
 */
public abstract class AsyncTask<Params, Progress, Result> {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 128;
	private static final int KEEP_ALIVE = 1;

	/**
	 * The queue holds at most 10 tasks. Threads beyond the 5 core ones start only when the queue
	 * is full, and once 128 threads are busy with a full queue, further submissions are rejected
	 * with RejectedExecutionException.
	 */
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);

	/** 可并行执行任务的线程池 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
			MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, new AsyncTaskThreadFactory());

	/** 按提交顺序逐个执行任务 */
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	private static final int MESSAGE_POST_RESULT = 1;
	private static final int MESSAGE_POST_PROGRESS = 2;

	/**
	 * Bound to the main looper at class load, so callbacks reach the main thread whichever thread
	 * first uses this class.
	 */
	private static final InternalHandler sHandler = new InternalHandler(Looper.getMainLooper());

	/**
	 * Volatile so that a change of default executor is seen by every thread that calls execute.
	 */
	private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

	private final WorkerCallable mWorker;
	private final WorkerFuture mFuture;

	private volatile Status mStatus = Status.PENDING;

	private final AtomicBoolean mCancelled = new AtomicBoolean();
	/**
	 * Package-private and read by postResultIfNotInvoked, so a result is posted there only if
	 * nothing has marked the task invoked.
	 */
	final AtomicBoolean mTaskInvoked = new AtomicBoolean();

	/**
	 * 任务状态
	 */
	public enum Status {
		/** 尚未执行 */
		PENDING,
		/** 正在执行 */
		RUNNING,
		/** onPostExecute 已结束 */
		FINISHED,
	}

	public AsyncTask() {
		mWorker = new WorkerCallable(this);
		mFuture = new WorkerFuture(this, mWorker);
	}

	void postResultIfNotInvoked(Result result) {
		final boolean wasTaskInvoked = mTaskInvoked.get();
		if (!wasTaskInvoked) {
			postResult(result);
		}
	}

	Result postResult(Result result) {
		@SuppressWarnings("unchecked")
		Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
				new AsyncTaskResult<Result>(this, result));
		// Delivery happens later on the main thread; returning result lets the background side
		// pass it straight on.
		message.sendToTarget();
		return result;
	}

	public final Status getStatus() {
		return mStatus;
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the future is cancelled. A finish that has not run yet then
		// routes to onCancelled and later progress is dropped, even when the future's cancel
		// returns false.
		mCancelled.set(true);
		return mFuture.cancel(mayInterruptIfRunning);
	}

	@SuppressWarnings("unchecked")
	public final Result get() throws InterruptedException, ExecutionException {
		return (Result) mFuture.get();
	}

	@SuppressWarnings("unchecked")
	public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
			TimeoutException {
		return (Result) mFuture.get(timeout, unit);
	}

	/**
	 * 用默认（顺序）执行器执行
	 */
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(sDefaultExecutor, params);
	}

	/**
	 * 在主线程调用；一个任务只能执行一次
	 */
	public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		if (mStatus != Status.PENDING) {
			// The default branch covers PENDING, which the outer check already excludes.
			switch (mStatus) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
						+ "(a task can be executed only once)");
			default:
				break;
			}
		}

		// Set before onPreExecute so that a nested execute from inside it hits the RUNNING check.
		mStatus = Status.RUNNING;

		onPreExecute();

		// params must be stored before submission, since the worker may start as soon as execute
		// is called.
		mWorker.params = params;
		exec.execute(mFuture);

		return this;
	}

	/**
	 * 用默认执行器执行一个Runnable
	 */
	public static void execute(Runnable runnable) {
		// A plain Runnable gets no lifecycle callbacks and, with the serial default, waits behind
		// the tasks already queued.
		sDefaultExecutor.execute(runnable);
	}

	/**
	 * 在 doInBackground 中调用，在主线程回调 onProgressUpdate
	 */
	protected final void publishProgress(Progress... values) {
		if (!isCancelled()) {
			sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult<Progress>(this, values))
					.sendToTarget();
		}
	}

	void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		// Set after the callback, so getStatus still reads RUNNING while onPostExecute or
		// onCancelled runs.
		mStatus = Status.FINISHED;
	}
}
