/*
 * Web view client for WebActivity. It keeps link navigation inside the same view. Once a page
 * finishes, it hides the progress bar, shows the page, updates the title and stored URLs, and
 * injects the image-click script.
 */
package com.fenmenix.mycall.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}

	private final WebActivity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this WebView rather than
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.webView.setVisibility(View.VISIBLE);
		// A page without a title leaves the title bar, url and lastUrl unchanged.
		if (!TextUtils.isEmpty(activity.webView.getTitle())) {
			activity.titleView.setText(activity.webView.getTitle());
			activity.url = activity.webView.getUrl();
			activity.lastUrl = activity.webView.getTitle() + "  " + activity.webView.getUrl();
		}
		// Runs on every finished load, titled or not.
		activity.injectImageClickScript();
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}
}
