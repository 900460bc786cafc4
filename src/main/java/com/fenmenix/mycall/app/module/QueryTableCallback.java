/*
 * Turns the reply to a single friend-info request into one ResultListener call. It gives flag 1
 * with the query-success string and the UserInfoTable when the code is "200", and flag 2
 * otherwise.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class QueryTableCallback implements ApiCallback {

	final ResultListener callback;
	final Context context;

	QueryTableCallback(ResultListener callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void callBack(int opt, HttpRequest2 request, Object obj) {
		// When opt is non-zero the request failed in transport, and the listener is told so
		// with flag 2.
		if (opt == 0) {
			if (null != obj) {
				// The reply object is cast straight to UserInfoTable, so the parser behind this
				// request has to deliver that type here.
				UserInfoTable result = (UserInfoTable) obj;
				if (result.getCode().equals("" + 200)) {
					callback.onResult(1, context
							.getResources().getString(R.string.dialog_query_success),
							result);
				} else {
					// A non-200 code passes the server message and the record itself through for
					// the caller to inspect.
					callback.onResult(2, result.getMessage(),
							result);
				}
			} else {
				callback.onResult(2, context.getResources().getString(
						R.string.dialog_query_fail), null);
			}
		} else {
			callback.onResult(2, context.getResources().getString(
					R.string.dialog_query_fail), null);
		}
	}
}
