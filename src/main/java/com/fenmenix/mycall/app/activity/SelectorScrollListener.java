/*
 * Hides the selector's soft keyboard on every change of the contact list's scroll state, including
 * the return to idle; per-frame onScroll calls are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class SelectorScrollListener implements AbsListView.OnScrollListener {
    final ChatSelectorActivity selectorActivity;

    SelectorScrollListener(ChatSelectorActivity activity) {
        this.selectorActivity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.selectorActivity.hideKeyboard();
    }
}
