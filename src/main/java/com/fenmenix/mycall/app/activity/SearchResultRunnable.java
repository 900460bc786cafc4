/*
 * Applies a search result on the UI thread, using the dialog and the activity of the callback that
 * created it.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.entity.UserInfoListEntity;

class SearchResultRunnable implements Runnable {
    final SearchResultCallback callback;
    final int requestCode;
    final Object data;
    final String message;

    SearchResultRunnable(SearchResultCallback searchResultCallback, int i, Object obj, String str) {
        this.callback = searchResultCallback;
        this.requestCode = i;
        this.data = obj;
        this.message = str;
    }

    @Override
    public void run() {
        switch (this.requestCode) {
            // Code 1 closes the dialog and shows the results; data must be a UserInfoListEntity,
            // since it is cast before use.
            case 1:
                this.callback.dialog.dismiss();
                this.callback.activity.showResults((UserInfoListEntity) this.data);
                return;
            // Code 2 shows the failure message in the dialog; any other code is ignored and leaves
            // the dialog as it is.
            case 2:
                this.callback.dialog.showResult(false, this.message, 1000);
                return;
            default:
                return;
        }
    }
}
