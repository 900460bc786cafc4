/*
 * Callback for request results, with a request code, result code, data, two positions and an extra
 * object.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.net.HttpRequest2;

public interface RequestResultListener {
	void onResult(int requestedCode, int resultCode, HttpRequest2 request, Object data, int position, int subPosition, Object extra);
}
