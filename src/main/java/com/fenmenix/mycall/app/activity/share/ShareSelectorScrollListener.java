/*
 * Hides the soft keyboard of a ShareSelectorActivity whenever its list's scroll state changes,
 * including when scrolling starts; per-frame onScroll callbacks are ignored.
 */
package com.fenmenix.mycall.app.activity.share;

import android.widget.AbsListView;

class ShareSelectorScrollListener implements AbsListView.OnScrollListener {
    final ShareSelectorActivity activity;

    ShareSelectorScrollListener(ShareSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.hideKeyboard();
    }
}
