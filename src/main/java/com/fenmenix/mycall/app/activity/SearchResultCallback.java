/*
 * Forwards a search result to the UI thread through runOnUiThread. It wraps the code, message and
 * data in a SearchResultRunnable, which also uses the loading dialog held here.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ResultListener;
import com.fenmenix.mycall.widget.LoadingDialog;

class SearchResultCallback implements ResultListener {
    final LoadingDialog dialog;
    final SearchContactActivity activity;

    SearchResultCallback(SearchContactActivity activity2, LoadingDialog loadingDialog) {
        this.activity = activity2;
        this.dialog = loadingDialog;
    }

    @Override
    public void onResult(int requestCode, String message, Object data) {
        this.activity.runOnUiThread(new SearchResultRunnable(this, requestCode, data, message));
    }
}
