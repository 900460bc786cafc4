/*
 * Chrome client for WebActivity that passes progress changes to the default handler and adds
 * nothing of its own.
 */
package com.fenmenix.mycall.app.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientImpl extends WebChromeClient {

	WebChromeClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	private final WebActivity activity;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
