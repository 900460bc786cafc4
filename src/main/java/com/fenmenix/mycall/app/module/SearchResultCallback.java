/*
 * Maps the reply to an incremental friend-list request into one ResultListener call, passing the
 * whole UserInfoListEntity on a "200" code with the query-success string.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class SearchResultCallback implements ApiCallback {

	final ResultListener callback;
	final Context context;

	SearchResultCallback(ResultListener callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void callBack(int opt, HttpRequest2 request, Object obj) {
		// A transport error (opt non-zero) and a null reply give the same flag 2 result, with the
		// query-failure string and no payload.
		if (opt == 0 && null != obj) {
			UserInfoListEntity result = (UserInfoListEntity) obj;
			if (result.getCode().equals("" + 200)) {
				callback.onResult(1, context.getResources()
						.getString(R.string.dialog_query_success), result);
			} else {
				callback.onResult(2, result.getMessage(),
						result);
			}
		} else {
			callback.onResult(2, context.getResources().getString(
					R.string.dialog_query_fail), null);
		}
	}
}
