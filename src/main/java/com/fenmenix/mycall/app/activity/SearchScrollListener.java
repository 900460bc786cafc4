/*
 * Hides the keyboard on every scroll-state change and turns the adapter's circle-option flag on
 * only while the list is idle.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchContactActivity activity;

    SearchScrollListener(SearchContactActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.hideKeyboard();
        switch (scrollState) {
            // 0 is SCROLL_STATE_IDLE. The refresh redraws the visible rows with the flag on, while
            // moving states only clear the flag without a redraw.
            case 0:
                this.activity.friendAdapter.setUseCircleOptions(true);
                this.activity.friendAdapter.notifyDataSetChanged();
                return;
            default:
                this.activity.friendAdapter.setUseCircleOptions(false);
                return;
        }
    }
}
