/*
 * Works as the WebView client of SettingDetailActivity and reaches straight into that activity's
 * progressBar field, which must be set before the first page finishes.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the help page inside the WebView and hides the progress bar once a page is
 * loaded.
 */
class HelpWebViewClient extends WebViewClient {
    private final SettingDetailActivity activity;

    HelpWebViewClient(SettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url in the same view and returning true keeps every navigation inside this
        // WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
