/*
 * Passes context and callback straight through, adding no logic of its own.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

/**
 * The name TabsActivity uses for UserInfoApi.queryIncrFriendList.
 */
public class UpdateChecker {

	public static void check(Context context, ResultListener callback) {
		UserInfoApi.queryIncrFriendList(context, callback);
	}
}
