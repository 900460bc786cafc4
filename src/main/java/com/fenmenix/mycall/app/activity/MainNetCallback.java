/*
 * API callback for MainActivity whose callBack ignores the code, the request and the result.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class MainNetCallback implements ApiCallback {
	final MainActivity activity;

	MainNetCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void callBack(int code, HttpRequest2 request, Object result) {
	}
}
