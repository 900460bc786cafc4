/*
 * Delivers posted AsyncTaskResult messages on the thread of the looper it was built with.
 */
package com.fenmenix.mycall.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InternalHandler extends Handler {
	InternalHandler(Looper looper) {
		super(looper);
	}

	@SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
	@Override public void handleMessage(Message msg) {
		AsyncTaskResult result = (AsyncTaskResult) msg.obj;
		// what 1 carries one result, passed as data[0] to finish; what 2 passes the whole data
		// array to onProgressUpdate; other codes are ignored.
		switch (msg.what) {
		case 1: // 结果
			// There is only one result
			//noinspection unchecked
			result.task.finish(result.data[0]);
			break;
		case 2: // 进度
			//noinspection unchecked
			result.task.onProgressUpdate(result.data);
			break;
		}
	}
}
