/*
 * Maps the reply to a registered-user search into one ResultListener call, using the
 * search-success and search-failure strings rather than the query ones.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class SearchListCallback implements ApiCallback {

	final ResultListener callback;
	final Context context;

	SearchListCallback(ResultListener callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void callBack(int opt, HttpRequest2 request, Object obj) {
		if (opt == 0) {
			if (null != obj) {
				// Only the code is checked, so the whole list entity is handed over on success,
				// even when its list is empty, unlike QueryFirstCallback.
				UserInfoListEntity result = (UserInfoListEntity) obj;
				if (result.getCode().equals("200")) {
					callback.onResult(1, context
							.getResources().getString(R.string.dialog_search_success),
							result);
				} else {
					callback.onResult(2,
							result.getMessage(), result);
				}
			} else {
				callback.onResult(2, context.getResources().getString(
						R.string.dialog_search_fail), null);
			}
		} else {
			callback.onResult(2, context.getResources().getString(
					R.string.dialog_search_fail), null);
		}
	}
}
